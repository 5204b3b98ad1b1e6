package app.ui;

import android.view.View;

import com.pelbevan.lightroom.activity.SplashActivity;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;

    public SystemUiVisibilityListener(SplashActivity splashActivity, View view2) {
        view = view2;
    }

    // Hides the system bars again once they are no longer in fullscreen mode.
    @Override
    public void onSystemUiVisibilityChange(int i) {
        // 5894 has bit 4 set, so the change it triggers fails this test and does not loop.
        if ((i & 4) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }
}
