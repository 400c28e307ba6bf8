package androidx.fragment.app;

import android.widget.EditText;

public class n_2 {

    /**
     * The field's text as a number. Callers check that it is not empty first.
     */
    public static double a(EditText editText) {
        return Double.parseDouble(editText.getText().toString());
    }
}
