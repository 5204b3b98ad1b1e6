/*
 * Main screen with three preset pages in a ViewPager, shown as Home, Popular and Premium, with a
 * MagicIndicator tab strip. A menu slides in from the left over a fading overlay, and clicking the
 * overlay closes it. The public methods that take a View run the menu actions. Most of them first
 * close the menu through overlay.performClick(). Guide and About are opened only after AdManager's
 * interstitial flow calls back through AdManager.listener.
 */
package com.pelbevan.lightroom.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.presets.HomeFragment;
import app.presets.PopularFragment;
import app.presets.PremiumFragment;
import app.ui.MainActivityHolder;

import com.pelbevan.lightroom.R;

import indicator.IndicatorPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import navigator.TabNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Filled in onCreate in the order Home, Popular, Premium, which matches pager positions 0, 1
     * and 2 in PresetPagerAdapter.getItem.
     */
    public List<String> tabTitles = new ArrayList<>();
    public ImageView menuButton,closeMenuButton;
    public LinearLayout menuLayout;
    public View overlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The native ad load starts before any views are looked up.
        AdManager.loadNativeAd(this);


        menuButton = findViewById(R.id.ivMenu);
        closeMenuButton = findViewById(R.id.ivCloseMenu);
        menuLayout = findViewById(R.id.llMenu);
        overlay = findViewById(R.id.view);

        viewPager = findViewById(R.id.view_pager);
        PresetPagerAdapter adapter = new PresetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // There are only three pages, and every page is at most two positions from the current
        // one. A limit of 3 therefore keeps all three fragments alive while swiping.
        viewPager.setOffscreenPageLimit(3);

        tabTitles.add("Home");
        tabTitles.add("Popular");
        tabTitles.add("Premium");

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator6);
        TabNavigator commonNavigator = new TabNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new MainActivityHolder(this));
        magicIndicator.setNavigator(commonNavigator);
        // ViewPager page events are passed to the indicator listener built around magicIndicator.
        IndicatorPageChangeListener pageChangeListener = new IndicatorPageChangeListener(magicIndicator);
        viewPager.addOnPageChangeListener(pageChangeListener);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are made visible before animating, because an animation on a GONE view
                // is not drawn. The overlay fades from 0 to 1 over 300 ms while the menu slides
                // from one parent width off-screen left to 0 over 200 ms.
                menuLayout.setVisibility(View.VISIBLE);
                overlay.setVisibility(View.VISIBLE);
                overlay.setAlpha(0f);
                overlay.animate().alpha(1f).setDuration(300).start();

                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                );
                animation.setDuration(200);
                animation.setInterpolator(new AccelerateInterpolator());

                menuLayout.startAnimation(animation);
            }
        });

        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This reverses the open animation: a 300 ms fade to 0 and a 200 ms slide back to
                // minus one parent width.
                overlay.setAlpha(1f);
                overlay.animate().alpha(0f).setDuration(300).start();

                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                );
                animation.setDuration(200);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The views become GONE only after the slide ends, so they stay visible
                        // while the menu moves out. Once the overlay is GONE it no longer receives
                        // clicks.
                        menuLayout.setVisibility(View.GONE);
                        overlay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

                menuLayout.startAnimation(animation);
            }
        });

        closeMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button reuses the overlay's close path, so both animations and the
                // GONE handling run the same way.
                overlay.performClick();
            }
        });

    }

    public class PresetPagerAdapter extends FragmentPagerAdapter {
        public PresetPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives PopularFragment and 2 gives PremiumFragment. Any other position,
            // including 0, gives HomeFragment, and each call creates a new fragment.
            if (position == 1) {
                return new PopularFragment();
            }
            return position == 2 ? new PremiumFragment() : new HomeFragment();
        }

        @Override
        public int getCount() {
            // Must stay equal to the three titles added in onCreate and to the cases in getItem.
            return 3;
        }
    }
    public void llMore(View view) {

        // The menu starts closing even if no activity can open the link. That case shows a toast
        // instead.
        overlay.performClick();
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }
    public void llShare(View view) {

        overlay.performClick();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Free Presets for Lightroom\nMore than 1000 presets for Lightroom to edit your photos.\n\n https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }
    public void llGuide(View view) {

        // The menu starts closing before the interstitial flow begins.
        overlay.performClick();
        // AdManager.listener is replaced on every call. GuideMeActivity opens from onFlowFinished,
        // not directly, so the listener must be set before showInterstitial().
        AdManager.listener = new AdManager.AdFlowListener() {
            @Override
            public void onFlowFinished() {
                Intent mo = new Intent(MainActivity.this, GuideMeActivity.class);
                startActivity(mo);
            }
        };

        AdManager.showInterstitial(this);

    }
    /**
     * Same flow as llGuide, but the menu is not closed first.
     */
    public void llGuide2(View view) {
        AdManager.listener = new AdManager.AdFlowListener() {
            @Override
            public void onFlowFinished() {
                Intent mo = new Intent(MainActivity.this, GuideMeActivity.class);
                startActivity(mo);
            }
        };

        AdManager.showInterstitial(this);
    }

    public void llAbout(View view) {
        overlay.performClick();
        // The listener is set before showInterstitial(); AboutActivity opens only from onFlowFinished.
        AdManager.listener = new AdManager.AdFlowListener() {
            @Override
            public void onFlowFinished() {
                Intent mo = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(mo);
            }
        };

        AdManager.showInterstitial(this);
    }
    public void llRate(View view) {

        overlay.performClick();
        // The market: scheme is tried first. If no activity handles it, the same details page is
        // opened through the https store link.
        Uri gUri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent gIntent = new Intent(Intent.ACTION_VIEW, gUri);
        try {
            startActivity(gIntent);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
