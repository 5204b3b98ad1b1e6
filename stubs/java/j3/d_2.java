// Stand-in for the file download library, which is not served: delivers a cancel to the request's
// cancel listener.
package j3;

public class d_2 implements Runnable {
    public final a_2 request;

    public d_2(a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.cancelListener != null) {
            request.cancelListener.onCancel();
        }
    }
}
