// Stand-in for the ads SDK's entry point (the SDK is not served here). Starting it does nothing.
package s2;

import android.content.Context;

public class n2_2 {
    public static final n2_2 INSTANCE = new n2_2();

    public static n2_2 b() {
        return INSTANCE;
    }

    public void c(Context context, Object settings, Object listener) {
    }
}
