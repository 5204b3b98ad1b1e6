// Stand-in for the file download library, which is not served: told when a download starts or
// resumes.
package d3;

public interface f_2 {
    void onStartOrResume();
}
