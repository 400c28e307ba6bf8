package app.ui;

import android.widget.EditText;

public class EditTexts {

    /**
     * The field's text as a number. Callers check that it is not empty first.
     */
    public static double toDouble(EditText editText) {
        return Double.parseDouble(editText.getText().toString());
    }
}
