// Stand-in for the ads SDK's interstitial ad (the SDK is not served here). No ad is ever served: a
// load reports "no ad" through the callback on the main thread, and showing does nothing.
package v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import l2.e_2;
import l2.j_2;

public class a_2 {
    public static void a(Activity activity, String adUnitId, e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.g(new j_2("No ad to show."));
            }
        });
    }

    public void d(Activity activity) {
    }
}
