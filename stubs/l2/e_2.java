// Stand-in for the ads SDK's ad request (the SDK is not served here). It carries nothing.
package l2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
