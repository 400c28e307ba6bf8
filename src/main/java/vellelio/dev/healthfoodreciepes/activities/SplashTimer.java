/*
 * Countdown that acts only when it finishes. If the Application is a MyApplication, it runs its
 * loader and then opens MainActivityNew and finishes the splash. Otherwise it logs an error and
 * navigates at once.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

public class SplashTimer extends CountDownTimer{

    public final Splash splash;


    @Override
    public void onFinish() {
        Application application = splash.getApplication();

        if (application instanceof MyApplication)
            ((MyApplication) application).loader.load(splash, new MyApplication.OnCompleteListener() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(splash, MainActivityNew.class);
                    splash.startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    splash.finish();
                }
            });
        else {
            Log.e("SplashLogTag", "Failed to cast application to vellelio.dev.ramziaty.MyApplication.");

            Intent intent = new Intent(splash, MainActivityNew.class);
            splash.startActivity(intent);
            splash.finish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public SplashTimer(Splash splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }
}
