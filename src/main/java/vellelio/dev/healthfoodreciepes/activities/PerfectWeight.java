/*
 * Sets up the ideal-weight screen: a toolbar with an up arrow, a gender spinner backed by
 * IconTextSpinnerAdapter, a height field and a calculate button. The button checks the height,
 * first for empty and then for outside 100 to 250 cm. It stops at the first failure and puts an
 * error on the field. On valid input it hides the keyboard and picks the base weight from the
 * spinner's item id. It then writes the rounded result with its digits highlighted and shows the
 * interstitial ad loaded in onCreate.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import app.ui.EditTexts;

import adapters.IconTextSpinnerAdapter;
import app.ui.AdManager;

import java.util.ArrayList;

import vellelio.dev.healthfoodreciepes.R;

/**
 * Ideal weight by the Devine formula: 50 kg for men and 45.5 kg for women, plus 0.9 kg for each
 * cm over 152.4 cm.
 */
public class PerfectWeight extends AppCompatActivity {

    public Spinner genderSpinner;
    public EditText heightinput;
    public TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_weight);
        AdManager.getInstance(this).loadInterstitial();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "appfonts/cairo_regular.ttf");
        toolbarTitle.setTypeface(typeface);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        genderSpinner = findViewById(R.id.gender_spinner);
        heightinput = findViewById(R.id.heightedit);
        resultView = findViewById(R.id.result);
        ((TextView) findViewById(R.id.gendertxt)).setTypeface(typeface);
        ((TextView) findViewById(R.id.heighttxt)).setTypeface(typeface);
        heightinput.setTypeface(typeface);
        resultView.setTypeface(typeface);

        // Both lists use the same order, male at index 0 and female at 1, and the base choice in
        // the click handler relies on that order.
        ArrayList<String> genderlist = new ArrayList<>();
        genderlist.add(getString(R.string.male));
        genderlist.add(getString(R.string.female));
        ArrayList<Integer> gendericons = new ArrayList<>();
        gendericons.add(R.drawable.man);
        gendericons.add(R.drawable.woman);
        genderSpinner.setAdapter(new IconTextSpinnerAdapter(this, genderlist, gendericons));

        Button button = findViewById(R.id.calculate);
        button.setTypeface(typeface);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Emptiness is checked first because parsing empty text throws
                // NumberFormatException.
                if (heightinput.length() == 0) {
                    heightinput.setError(getString(R.string.heightvalidation1));
                } else if (EditTexts.toDouble(heightinput) < 100 || EditTexts.toDouble(heightinput) > 250) {
                    heightinput.setError(getString(R.string.heightvalidation2));
                } else {
                    // Triggers the field's Done action, which by default hides the soft keyboard.
                    heightinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    // The adapter's item id is the position, so 0 means male with a 50 kg base.
                    double base = genderSpinner.getSelectedItemId() == 0 ? 50 : 45.5;
                    // For 175 cm, 0.9 × 22.6 = 20.34, which gives 70.34 for men and 65.84 for
                    // women, shown as 70.3 and 65.8.
                    double weight = base + 0.9 * (EditTexts.toDouble(heightinput) - 152.4);
                    // CaloriesNeeded's digit highlighting does not use its activity argument.
                    resultView.setText(CaloriesNeeded.highlightDigits(null,
                            getString(R.string.idealweight) + BMIActivity.round(weight, 1) + getString(R.string.kg1)));
                    // PerfectWeight.this is needed because inside the listener, this refers to the
                    // listener.
                    AdManager.getInstance(PerfectWeight.this).showInterstitial();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
