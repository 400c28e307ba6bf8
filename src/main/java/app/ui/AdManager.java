/*
 * Wraps the Google Mobile Ads SDK as one shared instance that is rebound to whichever Activity
 * last asked for it. Banners are rebuilt on each load. At most one interstitial is cached in a
 * field: the load callback sets it, and showing it or a failed load clears it. Shows are gated by
 * a counter kept in SharedPreferences. loadInterstitial must have succeeded before
 * showInterstitial for anything to appear.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager {
    /**
     * The shared instance keeps a reference to the most recent Activity through its activity
     * field.
     */
    public static AdManager instance;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public Activity activity;

    public AdManager(Activity context) {
        this.activity = context;
        // Starts the SDK with the Activity given at construction.
        MobileAds.initialize(context);
    }

    /**
     * The ads SDK is started with the first Activity passed in; each caller's Activity then
     * becomes the one that ads are built and shown on.
     */
    public static synchronized AdManager getInstance(Activity context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        instance.activity = context;
        return instance;
    }

    public void loadBanner(LinearLayout container, AdSize adSize) {
        // Each call builds a fresh AdView and replaces the bannerAd reference. Clearing the
        // container first leaves this banner as its only child.
        bannerAd = new AdView(activity);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        container.removeAllViews();
        container.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        // The listener callbacks only log and change no state.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("AdsTag", "Banner ad loaded successfully");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("AdsTag", "Failed to load banner ad: " + adError.getMessage());
            }

            @Override
            public void onAdClosed() {
                Log.d("AdsTag", "Banner ad closed");
            }

            @Override
            public void onAdClicked() {
                Log.d("AdsTag", "Banner ad clicked");
            }

            @Override
            public void onAdOpened() {
                Log.d("AdsTag", "Banner ad opened");
            }
        });
    }


    public void loadInterstitial() {
        // Skips the request while an ad is cached. A request still in flight leaves the field
        // null, so calling again before the callback arrives starts another request.
        if (interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // The callback runs asynchronously; storing the ad here is what makes
                    // showInterstitial able to display it.
                    interstitialAd = ad;
                    Log.d("AdsTag", "Interstitial ad loaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    interstitialAd = null;
                    Log.e("AdsTag", "Failed to load interstitial ad: " + adError.getMessage());
                }
            });
        } else {
            Log.d("AdsTag", "Interstitial ad already loaded.");
        }
    }

    /**
     * Called on resume: loads an interstitial unless one is ready.
     */
    public void refresh() {
        loadInterstitial();
    }

    public void showInterstitial() {
        SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored yet, so the first call after install tries to show
        // an ad.
        int count = prefs.getInt("ad_counter", 0);

        // The counter cycles 0→1, 1→2, 2→1, so after the first call an ad is attempted on every
        // other call. The counter resets to 1 even when no ad was ready, so a missed show still
        // uses up that turn.
        if (count == 0 || count == 2) {
            if (interstitialAd != null && activity instanceof Activity) {
                interstitialAd.show(activity);
                // A shown interstitial is discarded, so a new one must be loaded before the next
                // show.
                interstitialAd = null;
                Log.d("AdsTag", "Interstitial ad has been shown");
            } else {
                Log.d("AdsTag", "Interstitial ad not ready or context is not Activity.");
            }
            count = 1;
        } else {
            Log.d("AdsTag", "Interstitial ad skipped. Count = " + count);
            count++;
        }

        // Saved asynchronously with apply; the count survives app restarts.
        prefs.edit().putInt("ad_counter", count).apply();
    }
}
