/*
 * Checks under Robolectric that the options tab of the main screen starts the expected intents,
 * and that the app's screens drive the shared AdManager in a fixed order. The second test swaps
 * the static AdManager.instance for a subclass that only records calls. It then runs several
 * screens and compares the recorded calls with one exact sequence. The third test sets a manager's
 * interstitialAd directly, bypassing any load, and watches which calls to showInterstitial
 * actually show it.
 */
package vellelio.dev.healthfoodreciepes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.AdManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import vellelio.dev.healthfoodreciepes.activities.BMIActivity;
import vellelio.dev.healthfoodreciepes.activities.CaloriesNeeded;
import vellelio.dev.healthfoodreciepes.activities.MacrosCalculator;
import vellelio.dev.healthfoodreciepes.activities.MainActivityNew;
import vellelio.dev.healthfoodreciepes.activities.PerfectWeight;
import vellelio.dev.healthfoodreciepes.activities.RecipesActivity;

public class OptionsAndAdsTest extends AppTestBase {

    /**
     * Store page address that both the rate card's view intent and the shared text are expected to
     * carry.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=vellelio.dev.healthfoodreciepes";

    @Test
    public void optionsCardsOpenTheStorePageTheShareChooserAndTheLinks() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_options);
        // Idling the main looper runs the work queued by the tab switch, so the option cards are
        // in the view tree before click looks them up.
        shadowOf(Looper.getMainLooper()).idle();

        // The rate card is expected to start a plain ACTION_VIEW of the store page.
        Intent rate = click(main, R.id.ratecard);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        // The share card wraps its ACTION_SEND intent in a chooser, so the real share intent sits
        // in EXTRA_INTENT and the chooser's title comes from APD_SEND_TO.
        Intent chooser = click(main, R.id.sendcard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.APD_SEND_TO), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected share text is the app name, then " Free Application ", then the store page;
        // for an app name "X" that gives "X Free Application " followed by the address.
        assertEquals(main.getString(R.string.app_name) + " Free Application " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // The more-apps and privacy cards must open URIs taken verbatim from string resources.
        assertEquals(main.getString(R.string.MoreApps), click(main, R.id.morecard).getDataString());
        assertEquals(main.getString(R.string.PrivacyPolicy), click(main, R.id.privacycard).getDataString());
    }

    @Test
    public void screensCallTheAdManagerWhereTheyShould() {
        // Calls are recorded in the order the screens make them, because the final assertion
        // compares the exact sequence and not just the counts.
        List<String> calls = new ArrayList<>();
        // Every screen that uses the shared AdManager.instance now records into calls and loads
        // nothing. The constructor needs an Activity, so a bare, unstarted one is built for it.
        AdManager.instance = new AdManager(Robolectric.buildActivity(Activity.class).get()) {
            @Override
            public void loadBanner(LinearLayout container, AdSize adSize) {
                // Each banner entry carries its container's id, so the assertion can tell which
                // layout received the banner.
                calls.add("banner " + container.getId());
            }

            @Override
            public void loadInterstitial() {
                calls.add("load");
            }

            @Override
            public void showInterstitial() {
                calls.add("show");
            }

            @Override
            public void refresh() {
                calls.add("refresh");
            }
        };
        // Setting up each of the four calculator screens is expected to add one "load", giving the
        // first four entries of the expected list.
        for (Class<? extends Activity> calculator : Arrays.asList(BMIActivity.class, CaloriesNeeded.class, MacrosCalculator.class, PerfectWeight.class)) {
            Robolectric.buildActivity(calculator).setup();
        }
        BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
        // A fifth BMI screen adds the fifth "load" when it is set up; running a calculation on it
        // is expected to add the single "show".
        CalculatorsTest.calculate(bmi, R.id.weightedit, "70", R.id.heightedit, "175");
        // The category screen is expected to place its banner into banner_container and make no
        // interstitial call.
        Robolectric.buildActivity(RecipesActivity.class, new Intent().putExtra("Cat", 1).putExtra("title", "-")).setup();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_recipes);
        // Switching the main screen to the recipes tab is expected to produce the final "refresh".
        shadowOf(Looper.getMainLooper()).idle();
        // Any extra or missing call anywhere fails here, for example a "load" from the main screen
        // itself.
        assertEquals(Arrays.asList("load", "load", "load", "load", "load", "show", "banner " + R.id.banner_container, "refresh"), calls);
    }

    @Test
    public void interstitialTurnsShowOnCallsOneThreeAndFiveAcrossNewManagersOnTheCallersScreen() {
        boolean[] shown = new boolean[5];
        for (int call = 0; call < 5; call++) {
            // A fresh activity each turn lets the assertion prove the ad is shown on the activity
            // passed to getInstance in that same turn.
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            if (call == 2) {
                AdManager.instance = null;
            }
            AdManager manager = AdManager.getInstance(activity);
            List<Activity> shownOn = new ArrayList<>();
            // This ad shows nothing; it records the activity it was asked to show on.
            InterstitialAd ad = new InterstitialAd() {
                @Override
                public void show(Activity on) {
                    shownOn.add(on);
                }
            };
            manager.interstitialAd = ad;
            manager.showInterstitial();
            shown[call] = !shownOn.isEmpty();
            if (shown[call]) {
                assertEquals(Arrays.asList(activity), shownOn);
                // A shown ad is cleared from the manager, while a skipped turn keeps the same ad
                // object for a later call.
                assertNull(manager.interstitialAd);
            } else {
                assertSame(ad, manager.interstitialAd);
            }
        }
        assertArrayEquals(new boolean[]{true, false, true, false, true}, shown);
    }

    /**
     * Clicks the card, then returns the intent Robolectric recorded as the next started activity,
     * or null if the click started none.
     */
    private static Intent click(Activity activity, int card) {
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
