// Stand-in for the ads SDK's load error (the SDK is not served here).
package l2;

public class j_2 {
    public final String b;

    public j_2(String message) {
        this.b = message;
    }
}
