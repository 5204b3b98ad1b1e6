// Stand-in for the MagicIndicator tab strip library, which is not served: lays out the adapter's
// title views in a row, each in a cell, with the adapter's indicator (3dp high) under the selected
// title; the selected title view is setSelected(true).
package navigator;

import android.content.Context;
import android.widget.LinearLayout;

public class TabNavigator extends LinearLayout {
    public TabNavigatorAdapter adapter;
    public float scrollPivotX;
    public android.view.View indicator;
    public int selected;

    public TabNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(TabNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.addView(adapter.getTitleView(getContext(), i), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        indicator = adapter.getIndicator(getContext());
        onPageSelected(selected);
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((LinearLayout) getChildAt(i)).getChildAt(0).setSelected(i == position);
        }
        if (indicator != null) {
            if (indicator.getParent() != null) {
                ((LinearLayout) indicator.getParent()).removeView(indicator);
            }
            int height = Math.round(3 * getResources().getDisplayMetrics().density);
            ((LinearLayout) getChildAt(position)).addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }
}
