package app.ui;

import android.view.View;

import com.pelbevan.lightroom.activity.SplashActivity;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;

    public SystemUiVisibilityListener(SplashActivity splashActivity, View view) {
        this.view = view;
    }

    // Hides the system bars again once they are no longer in fullscreen mode.
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // 5894 includes SYSTEM_UI_FLAG_FULLSCREEN, so the change it triggers fails this test and
        // does not loop.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }
}
