/*
 * Adapts the main screen's tab titles to a tab navigator, building one clickable title view per
 * title and a plain colored indicator.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbevan.lightroom.R;
import com.pelbevan.lightroom.activity.MainActivity;

import navigator.TabNavigatorAdapter;

/**
 * Keeps the MainActivity so click listeners can reach its views. Tab titles come from its
 * tabTitles; a title's click selects its page.
 */
public class MainActivityHolder extends TabNavigatorAdapter {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public int getCount() {
        // Read on every call, so the count follows the current contents of tabTitles.
        return activity.tabTitles.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        // index must lie within tabTitles, or get throws.
        title.setText(activity.tabTitles.get(index));
        title.setGravity(Gravity.CENTER);
        // A color state list lets the text color change with the view's state.
        title.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_title));
        title.setOnClickListener(new PageTabClickListener(this, index));
        return title;
    }

    @Override
    public View getIndicator(Context context) {
        View indicator = new View(context);
        // The indicator is an empty view whose background is the accent color.
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.accent));
        return indicator;
    }
}
