// Stand-in for the ads SDK's interstitial load callback (the SDK is not served here).
package v2;

import l2.j_2;

public abstract class b_2 {
    public void i(Object ad) {
    }

    public void g(j_2 error) {
    }
}
