// Stand-in for the ads SDK's entry point (the SDK is not served here). Starting it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
