/*
 * Runs before each draw and compares s's rotation with the stored m. When they differ, it stores
 * the new rotation and calls r(), so r runs only on frames where the rotation changed.
 */
package ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class RotationWatcher implements ViewTreeObserver.OnPreDrawListener {

    public final FloatingActionButtonImpl fabImpl;

    public RotationWatcher(FloatingActionButtonImpl fabImpl) {
        this.fabImpl = fabImpl;
    }

    @Override
    public boolean onPreDraw() {
        FloatingActionButtonImpl fabImpl = this.fabImpl;
        float newRotation = fabImpl.s.getRotation();
        if (fabImpl.m != newRotation) {
            fabImpl.m = newRotation;
            fabImpl.r();
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
