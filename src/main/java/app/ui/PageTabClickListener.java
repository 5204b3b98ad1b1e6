/*
 * Moves the main screen's pager to the page whose index was fixed when the listener was created
 * for a tab title.
 */
package app.ui;

import android.view.View;

public class PageTabClickListener implements View.OnClickListener {

    public final MainActivityHolder owner;
    public final int pageIndex;

    public PageTabClickListener(MainActivityHolder _owner, int _pageIndex) {
        owner = _owner;
        pageIndex = _pageIndex;
    }

    @Override
    public void onClick(View view) {
        owner.activity.viewPager.setCurrentItem(pageIndex);
    }
}
