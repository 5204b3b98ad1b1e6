// Stand-in for the file download library, which is not served: told when a download pauses.
package d3;

public interface d_2 {
    void onPause();
}
