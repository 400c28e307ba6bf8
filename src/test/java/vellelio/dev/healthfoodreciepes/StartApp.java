/*
 * Runs the app under Robolectric and prints what it shows instead of asserting anything. Each
 * output line is a screen's class name or a tab's title in brackets, followed by the visible texts
 * joined with " | ". Activities are built from the class names in their intents, so the run
 * follows whatever the launch intent and the splash actually start.
 */
package vellelio.dev.healthfoodreciepes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: starts the manifest's launcher activity, lets the
 * splash run, follows its intent into the main screen and prints what each tab shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent names the manifest's launcher activity as its
        // component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        System.out.println("[" + splash.getClass().getSimpleName() + "] " + texts(splash.getWindow().getDecorView()));
        // Advancing the main looper's clock by 3 seconds lets the splash's delayed start run;
        // StartTest pins that delay between 2.9 and 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If the splash started nothing, getNextStartedActivity returns null and start fails on
        // it.
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            nav.setSelectedItemId(menu.getItem(i).getItemId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
            // A real sleep between the two idles gives work on other threads time to finish and
            // post its results; the second idle then delivers them before the texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("[" + menu.getItem(i).getTitle() + "] " + texts(main.findViewById(R.id.container)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class named by the intent's component is cast to an Activity subclass; Class.forName
        // throws ClassNotFoundException if that name is not on the classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A TextView, or any subclass such as a button, adds its text and " | ", or nothing when
     * empty. A group concatenates its children in order, and other views add nothing; for example,
     * a layout holding TextViews "A" and "" yields "A | ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
