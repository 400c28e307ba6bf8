/*
 * Screen that takes weight and a height in centimetres, validates both, and computes body-mass
 * index. It then shows a category label, a progress bar value and a summary with its digits in
 * red. The calculate click handler carries the whole flow: validate, parse, classify, fill the
 * views, then ask AdManager for an interstitial, which onCreate started loading.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.EditTexts;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.AdManager;

import vellelio.dev.healthfoodreciepes.R;

public class BMIActivity extends AppCompatActivity {
    /**
     * Looked up once in onCreate and read later by the click handler.
     */
    public TextView weightTxt,resultText,progressText,heightTxt,fResult;
    public ProgressBar progress;
    public EditText weightEdit,heightEdit;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmiactivity);
        // Binds the shared AdManager to this screen and starts loading an interstitial, so one may
        // be ready by the time calculate is pressed.
        AdManager.getInstance(this).loadInterstitial();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "appfonts/cairo_regular.ttf");
        toolbarTitle.setTypeface(titleTypeface);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Button calculate = (Button) findViewById(R.id.calculate);
        calculate.setTypeface(titleTypeface);

        Typeface cairo = Typeface.createFromAsset(getAssets(), "appfonts/cairo_regular.ttf");
        weightTxt = (TextView) findViewById(R.id.weighttxt);
        fResult=(TextView) findViewById(R.id.fresult);
        heightTxt = (TextView) findViewById(R.id.heighttxt);
        TextView note = (TextView) findViewById(R.id.note);
        weightTxt.setTypeface(cairo);
        heightTxt.setTypeface(cairo);
        progress=(ProgressBar) findViewById(R.id.progress_bar);
        progressText=(TextView) findViewById(R.id.progress);
        weightEdit=(EditText) findViewById(R.id.weightedit);
        heightEdit=(EditText) findViewById(R.id.heightedit);
        resultText=(TextView) findViewById(R.id.result);
        progressText.setTypeface(cairo);
        note.setTypeface(cairo);
        resultText.setTypeface(cairo);
        fResult.setTypeface(cairo);
//criteria to compute bmi
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cancel = false;

                // Checks run as an else-if chain, so only the first failing field gets an error.
                // Accepted ranges are 30 to 250 for weight and 100 to 250 for height, bounds
                // included.
                if (weightEdit.length() == 0) {
                    weightEdit.setError(getString(R.string.weightvalidation1));
                    cancel = true;
                } else if (EditTexts.toDouble(weightEdit) < 30 || EditTexts.toDouble(weightEdit) > 250) {
                    weightEdit.setError(getString(R.string.weightvalidation2));
                    cancel = true;
                } else if (heightEdit.length() == 0) {
                    heightEdit.setError(getString(R.string.heightvalidation1));
                    cancel = true;
                } else if (EditTexts.toDouble(heightEdit) < 100 || EditTexts.toDouble(heightEdit) > 250) {
                    heightEdit.setError(getString(R.string.heightvalidation2));
                    cancel = true;
                }
                if (cancel == false) {
                    heightEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    weightEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    double weight = Double.parseDouble(weightEdit.getText().toString());
                    // Height is converted from centimetres to metres, e.g. 175 becomes 1.75.
                    double height = Double.parseDouble(heightEdit.getText().toString())/100;
                    // Bands are below 18.5, below 25, below 30, below 35, below 40, then 40 and
                    // up. Example: 70 and 1.75 give 70 / 3.0625 ≈ 22.857, which falls in the
                    // second band.
                    if (computeBmi(BMIActivity.this, weight, height) < 18.5) {
                        resultText.setText(getResources().getString(R.string.Thinness));
                    } else if (computeBmi(BMIActivity.this, weight, height) <  25.0) {
                        resultText.setText(getResources().getString(R.string.Normal));
                    } else if (computeBmi(BMIActivity.this, weight, height) < 30.0) {
                        resultText.setText(getResources().getString(R.string.gain));
                    } else if (computeBmi(BMIActivity.this, weight, height) < 35.0) {
                        resultText.setText(getResources().getString(R.string.Grade1));
                    } else if (computeBmi(BMIActivity.this, weight, height) < 40.0) {
                        resultText.setText(getResources().getString(R.string.Grade2));
                    } else if (computeBmi(BMIActivity.this, weight, height) >= 40.0)
                        resultText.setText(getResources().getString(R.string.Grade3));
                    // progress bar
                    int x = (int) (computeBmi(BMIActivity.this, weight, height) * 2);
                    // The progress value is twice the BMI, truncated: 22.857 · 2 = 45.71 gives 45.
                    progress.setProgress(x);
                    // Shown with two decimals, e.g. 22.857 becomes 22.86.
                    progressText.setText("" + round(computeBmi(BMIActivity.this, weight, height), 2));

                    //display the measures with red color
                    String measures=getString(R.string.personalmeasurs)+"\n\n"+getString(R.string.currentbmi)+round(computeBmi(BMIActivity.this, weight, height),2)+getString(R.string.kg)+"\n"+getString(R.string.bestbmi)+"\n"+getString(R.string.healthstate)+resultText.getText().toString()+"\n"+getString(R.string.weightadvice)+round(18.5 * (Double.parseDouble(heightEdit.getText().toString()) /100 * (Double.parseDouble(heightEdit.getText().toString())/100)),1)+getString(R.string.kg1)+" - "+round(25 * (Double.parseDouble(heightEdit.getText().toString()) /100 * (Double.parseDouble(heightEdit.getText().toString())/100)),1)+getString(R.string.kg1);
                    // The summary reads the label already set on resultText. Its weight range is
                    // 18.5·h² to 25·h² rounded to one decimal: for 1.75 m that is 56.65625 → 56.7
                    // and 76.5625 → 76.6.
                    fResult.setText(highlightNumbers(measures));
                    // Whether an ad actually appears depends on AdManager's counter and on a
                    // loaded ad.
                    AdManager.getInstance(BMIActivity.this).showInterstitial(); // Show ad

                }
            }

        });


    }
//compute the bmi
    public static Double computeBmi(BMIActivity bmi,double weight,double height){
        // Expects height in metres. The activity argument is not read; the result depends only on
        // weight and height.
        return weight / (height * height);
    }
    public static double round(double value, int places) {
        // A negative number of places is rejected.
        if (places < 0) throw new IllegalArgumentException();

        // Scales by 10^places, rounds to a whole number, then scales back. Example:
        // round(22.857142, 2) gives 2285.7142 → 2286 → 22.86.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    private SpannableString highlightNumbers(String input) {
        SpannableString spannable = new SpannableString(input);

        // Pattern to match runs of digits
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(input);

        // Each digit run gets its own red span. The decimal point is not matched, so "22.86"
        // becomes two red runs around an uncoloured dot.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannable;
    }


}
