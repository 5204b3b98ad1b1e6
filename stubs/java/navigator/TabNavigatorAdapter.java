// Stand-in for the MagicIndicator tab strip library, which is not served: the navigator's adapter:
// the tab count, a title view for an index, and the indicator.
package navigator;

import android.content.Context;
import android.view.View;

public abstract class TabNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);

    public abstract View getIndicator(Context context);
}
