// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the values of the
// feature flags.
package adsdk;

import java.util.HashMap;
import java.util.Map;

public class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public final Map<Flag<Boolean>, Boolean> values = new HashMap<>();
}
