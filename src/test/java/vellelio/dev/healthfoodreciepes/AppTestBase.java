/*
 * Subclasses get a step before and after every test. Before the test, each content provider in the
 * app's manifest is created and attached under its authority. After it, the database is closed and
 * the database, ad and Picasso singletons are set to null, so the next test builds them against
 * its own Application. idleUntil polls a condition while draining the main looper.
 */
package vellelio.dev.healthfoodreciepes;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.AdManager;
import vellelio.dev.healthfoodreciepes.storage.RecipesDB;

/**
 * Does the host's part that Robolectric leaves out: installs the manifest's providers (Picasso's),
 * and drops the static singletons that would outlive each test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            // The provider class is loaded by the name the manifest gives it.
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(info.name), info.authority);
        }
    }

    @After
    public void resetSingletons() throws Exception {
        if (RecipesDB.instance != null) {
            // Closed before the reference is dropped so its connections do not stay open into the
            // next test.
            RecipesDB.instance.close();
        }
        RecipesDB.instance = null;
        AdManager.instance = null;
        // Picasso keeps its instance in a private static field named singleton, which is reachable
        // only through reflection.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    /** Runs the main looper until the condition holds; Room's LiveData posts from its own thread. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after five seconds. Each pass sleeps 10 ms so the background thread can post,
        // then runs the main looper's due tasks.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
