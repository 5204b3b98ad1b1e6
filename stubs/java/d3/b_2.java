// Stand-in for the file download library, which is not served: told when a download is cancelled.
package d3;

public interface b_2 {
    void onCancel();
}
