package vellelio.dev.healthfoodreciepes.activities;

import android.app.Activity;
import android.app.Application;

public class MyApplication extends Application {

    public AppLoader loader;

    @Override
    public void onCreate() {
        super.onCreate();
        loader = new AppLoader();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Runs the start-up work before the main screen opens. There is none to wait for, so the
     * listener is called at once.
     */
    public static class AppLoader {
        public void load(Activity activity, OnCompleteListener listener) {
            listener.onComplete();
        }
    }
}
