// Stand-in for the file download library, which is not served: holds the executors.
package e3;

public class a_2 {
    private static final a_2 instance = new a_2();

    public final b_2 a = new b_2();

    public static a_2 a() {
        return instance;
    }
}
