/*
 * Splash screen that sets the title font and starts a SplashTimer of 3000 ms with 1000 ms ticks.
 * When the timer finishes it moves on to the next screen, and onDestroy cancels it so it cannot
 * fire after the activity is gone.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vellelio.dev.healthfoodreciepes.R;

public class Splash extends AppCompatActivity {

    private SplashTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);



        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "appfonts/cairo_black.ttf");

        TextView title =findViewById(R.id.title);
        title.setTypeface(myTypeface);


        timer = new SplashTimer(this, 3000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

}
