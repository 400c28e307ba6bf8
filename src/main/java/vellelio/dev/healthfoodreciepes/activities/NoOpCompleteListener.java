/*
 * Completion listener whose callback does nothing; its constructor accepts an app loader and
 * ignores it.
 */
package vellelio.dev.healthfoodreciepes.activities;

public class NoOpCompleteListener implements MyApplication.OnCompleteListener {

    public NoOpCompleteListener(MyApplication.AppLoader appLoader) {}

    @Override
    public void onComplete() {

    }

}
