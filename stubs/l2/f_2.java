// Stand-in for the ads SDK's ad size (the SDK is not served here).
package l2;

public class f_2 {
    public static final f_2 BANNER = new f_2();
}
