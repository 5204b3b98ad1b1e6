/*
 * Sets a floating action button's elevation and translationZ from its view state. On API 21, i
 * writes the values straight onto s whenever the state changes. On other versions, j installs a
 * StateListAnimator whose entries are built by createElevationAnimator. d sizes the shadow padding
 * rect, and o returns true exactly where d does not zero it.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

import shadow.ShadowDelegate;

public class ElevationFabImpl extends FloatingActionButtonImpl {

    public ElevationFabImpl(FloatingActionButton fab, ShadowDelegate shadowViewDelegate) {
        super(fab, shadowViewDelegate);
    }

    @Override
    public void n(ColorStateList rippleColor) {
    }

    @Override
    public float c() {
        return this.s.getElevation();
    }

    @Override
    public void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int i = Build.VERSION.SDK_INT;
        // On API 21 no animator is installed; only the drawable state is refreshed, and i below
        // sets the values for that level.
        if (i == 21) {
            this.s.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first entry whose state set matches, so this order
            // decides priority. The first entry gets pressedTranslationZ, and the next three get
            // hoveredFocusedTranslationZ.
            stateListAnimator.addState(y, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(z, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(A, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(B, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            // For state C, elevation jumps at once (duration 0). On API 22–24 translationZ is then
            // held at its current value for 100 ms before easing to 0 over 100 ms. At API 23 that
            // is 200 ms in total; at API 26 it is 100 ms.
            animators.add(ObjectAnimator.ofFloat(this.s, "elevation", elevation).setDuration(0));
            if (i >= 22 && i <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, this.s.getTranslationZ()).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, 0.0f).setDuration(100));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(x);
            stateListAnimator.addState(C, set);
            // State D drops both elevation and translationZ to 0 at once.
            stateListAnimator.addState(D, createElevationAnimator(0.0F, 0.0F));
            this.s.setStateListAnimator(stateListAnimator);
        }
        if (o()) {
            s();
            throw null;
        }
    }

    @Override
    public void h() {
        s();
        throw null;
    }

    @Override
    public void i(int[] stateSet) {
        if (Build.VERSION.SDK_INT != 21) {
            return;
        }
        // When enabled, elevation is set to d and translationZ to f when pressed, to e when
        // focused or hovered, and to 0 otherwise. When disabled, both values become 0.
        if (this.s.isEnabled()) {
            this.s.setElevation(d);
            if (this.s.isPressed()) {
                this.s.setTranslationZ(f);
            } else if (this.s.isFocused() || this.s.isHovered()) {
                this.s.setTranslationZ(e);
            } else {
                this.s.setTranslationZ(0.0f);
            }
        } else {
            this.s.setElevation(0.0f);
            this.s.setTranslationZ(0.0f);
        }
    }

    @Override
    public void d(Rect rect) {
        // When the delegate's outer flag n is set, the superclass rect is used. Otherwise, if q()
        // is false, every side gets minus half of s's size, with truncating integer division: size
        // 56 gives -28, and 57 also gives -28. If q() is true, every side is 0.
        if (((FloatingActionButton.ShadowDelegateImpl) t).this$0.n) {
            super.d(rect);
        } else if (!q()) {
            int i = (0 - this.s.getSizeDimension()) / 2;
            rect.set(i, i, i, i);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void r() {
    }

    @Override
    public void g() {
    }

    @Override
    public boolean o() {
        // This is the complement of the case in d that zeroes the rect: n is false and q() is
        // true.
        return ((FloatingActionButton.ShadowDelegateImpl) this.t).this$0.n || !q();
    }

    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        // Elevation is set at once while translationZ animates over 100 ms; the two play together
        // with interpolator x.
        set.play(ObjectAnimator.ofFloat(this.s, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(x);
        return set;
    }
}
