/*
 * Verifies startup under Robolectric: the application class, the splash's timed hand-off and its
 * cancellation, and the bottom navigation's four tabs. The splash tests step the main looper's
 * clock by exact amounts to pin when the next activity starts.
 */
package vellelio.dev.healthfoodreciepes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.fragment.app.Fragment;

import vellelio.dev.healthfoodreciepes.activities.MainActivityNew;
import vellelio.dev.healthfoodreciepes.activities.MyApplication;
import vellelio.dev.healthfoodreciepes.activities.Splash;
import vellelio.dev.healthfoodreciepes.activities.ui.home.HomeFragment;
import vellelio.dev.healthfoodreciepes.activities.ui.options.OptionsFragment;
import vellelio.dev.healthfoodreciepes.activities.ui.recipes.RecipesFragment;
import vellelio.dev.healthfoodreciepes.activities.ui.tools.ToolsFragment;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainScreenAfterThreeSeconds() {
        // The manifest must declare MyApplication as the application class.
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() instanceof MyApplication);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 2.9 seconds nothing has started; after 0.2 more seconds (3.1 in total) the main
        // screen has started and the splash is finishing, which pins the delay between those two
        // times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeTheCountdownEndsOpensNothing() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The splash is left at 1 second and the clock then runs 3 seconds more, past the original
        // deadline. Nothing may start, so the splash must cancel its pending start when it is
        // destroyed.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void eachBottomNavigationItemShowsItsTab() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(shownTab(main) instanceof HomeFragment);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The order leaves home first and ends back on home, so the loop also checks returning to
        // a tab that was shown before.
        int[] items = {R.id.navigation_recipes, R.id.navigation_tools, R.id.navigation_options, R.id.navigation_home};
        Class<?>[] tabs = {RecipesFragment.class, ToolsFragment.class, OptionsFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shownTab(main).getClass());
            // isShown requires the fragment's view to be attached and visible along with all its
            // ancestors.
            assertTrue(shownTab(main).getView().isShown());
        }
    }

    /**
     * Returns the fragment currently placed in the container.
     */
    private static Fragment shownTab(MainActivityNew main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
