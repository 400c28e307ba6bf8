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

import vellelio.dev.healthfoodreciepes.activities.MainActivityNew;
import vellelio.dev.healthfoodreciepes.activities.MyApplication;
import vellelio.dev.healthfoodreciepes.activities.Splash;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainScreenAfterThreeSeconds() {
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() instanceof MyApplication);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
