package app.ui;

import com.pelbevan.lightroom.activity.MainActivity;

/**
 * Keeps the MainActivity so click listeners can reach its views.
 */
public class MainActivityHolder extends k9.a_2 {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity _activity) {
        super();
        activity = _activity;
    }
}
