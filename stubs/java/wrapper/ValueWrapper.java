// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: wraps a value handed
// to the SDK client.
package wrapper;

public class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
