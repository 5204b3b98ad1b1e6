// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: one feature flag with
// its default value.
package adsdk;

public class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
