// Stand-in for a helper of the Play services core library that the premium dialog only constructs.
package core;

import android.app.Activity;

public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
