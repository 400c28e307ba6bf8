/*
 * Estimates daily calorie needs from age, weight, height, gender and activity level. onCreate
 * looks up the views, applies the bundled Cairo font, and fills the gender spinner through
 * IconTextSpinnerAdapter and the activity spinner through the inner TextSpinnerAdapter. It then
 * wires the calculate button. The click handler validates the three inputs and computes a basal
 * rate with the Mifflin-St Jeor equation given in its comments. It scales that rate by an activity
 * factor and writes two texts built by buildNeededCaloriesText and buildCalorieRangeText, each
 * passed through highlightDigits so their numbers show in red.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vellelio.dev.healthfoodreciepes.R;

public class CaloriesNeeded extends AppCompatActivity {

    /**
     * View references assigned in onCreate and read later by the click listener; they stay null
     * until onCreate has run.
     */
    public Spinner genderSpinner, activitySpinner;
    public TextView weightlabel, heightlabel, agelabel, activitylabel, resultView, result2View;
    public EditText weightinput, heightinput, ageinput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calories_needed);
        // The interstitial is loaded once when the screen is created; showInterstitial is called
        // only after a calculation passes validation.
        AdManager.getInstance(this).loadInterstitial();
        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "appfonts/cairo_regular.ttf");
        toolbarTitle.setTypeface(typeface);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        genderSpinner = findViewById(R.id.gender_spinner);
        // Tints the spinner background with the primary color; SRC_ATOP keeps the drawable's shape
        // and replaces its colors.
        genderSpinner.getBackground().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
        activitySpinner = findViewById(R.id.activity_spinner);
        activitySpinner.getBackground().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);

        // A second Typeface from the same asset file; the toolbar title and the button use
        // typeface, while the labels, results and inputs use this one.
        Typeface custom_font = Typeface.createFromAsset(this.getAssets(), "appfonts/cairo_regular.ttf");

        weightlabel = findViewById(R.id.weighttxt);
        heightlabel = findViewById(R.id.heighttxt);
        agelabel = findViewById(R.id.agetxt);
        weightlabel.setTypeface(custom_font);
        heightlabel.setTypeface(custom_font);
        activitylabel = findViewById(R.id.activetxt);
        resultView = findViewById(R.id.result);
        result2View = findViewById(R.id.result2);
        resultView.setTypeface(custom_font);
        result2View.setTypeface(custom_font);
        agelabel.setTypeface(custom_font);
        ((TextView) findViewById(R.id.gendertxt)).setTypeface(custom_font);

        activitylabel.setTypeface(custom_font);

        weightinput = findViewById(R.id.weightedit);
        heightinput = findViewById(R.id.heightedit);
        ageinput = findViewById(R.id.ageedit);

        weightinput.setTypeface(custom_font);
        ageinput.setTypeface(custom_font);
        heightinput.setTypeface(custom_font);
        // Order matters: male is position 0 and female position 1, and the click handler tests
        // exactly those ids through getSelectedItemId.
        ArrayList<String> genderlist = new ArrayList<>();
        genderlist.add(getString(R.string.male));
        genderlist.add(getResources().getString(R.string.female));
        ArrayList<Integer> gendericons = new ArrayList<>();
        gendericons.add(R.drawable.man);
        gendericons.add(R.drawable.woman);
        IconTextSpinnerAdapter genderadapter = new IconTextSpinnerAdapter(CaloriesNeeded.this, genderlist, gendericons);
        genderSpinner.setAdapter(genderadapter);
        // Five entries whose positions 0 to 4 map, in the click handler, to activity factors 1.2,
        // 1.375, 1.55, 1.725 and 1.9.
        ArrayList<String> activitylist = new ArrayList<>();
        activitylist.add(getString(R.string.activity1));
        activitylist.add(getString(R.string.activity2));
        activitylist.add(getString(R.string.activity3));
        activitylist.add(getString(R.string.activity4));
        activitylist.add(getString(R.string.activity5));
        TextSpinnerAdapter activityadapter = new TextSpinnerAdapter(CaloriesNeeded.this, activitylist);
        activitySpinner.setAdapter(activityadapter);

        Button button = findViewById(R.id.calculate);
        button.setTypeface(typeface);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isAllValid = true;

                // Fields are checked in order; only the first invalid one gets an error
                if (ageinput.length() == 0) {
                    isAllValid = false;
                    ageinput.setError(getString(R.string.agevalidation1));
                } else if (EditTexts.toDouble(ageinput) < 1 || EditTexts.toDouble(ageinput) > 100) {
                    isAllValid = false;
                    ageinput.setError(getString(R.string.agevalidation2));
                } else if (weightinput.length() == 0) {
                    isAllValid = false;
                    weightinput.setError(getString(R.string.weightvalidation1));
                } else if (EditTexts.toDouble(weightinput) < 30 || EditTexts.toDouble(weightinput) > 250) {
                    isAllValid = false;
                    weightinput.setError(getString(R.string.weightvalidation2));
                } else if (heightinput.length() == 0) {
                    isAllValid = false;
                    heightinput.setError(getString(R.string.heightvalidation1));
                } else if (EditTexts.toDouble(heightinput) < 100 || EditTexts.toDouble(heightinput) > 250) {
                    isAllValid = false;
                    heightinput.setError(getString(R.string.heightvalidation2));
                }

                // Reached only when all three fields are non-empty and within range.
                if (isAllValid) {
                    // Sends the done editor action to each input, as a keyboard done press would,
                    // before the values are read.
                    heightinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    weightinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    ageinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    Double weight = Double.valueOf(weightinput.getText().toString());
                    Double height = Double.valueOf(heightinput.getText().toString());
                    Double age = Double.valueOf(ageinput.getText().toString());
                    double bmr;
                    // The ids come from the gender adapter; only 0 and 1 are handled, and for any
                    // other id no result text is set, though the ad is still shown.
                    if (genderSpinner.getSelectedItemId() == 0) {
                        // BMR for men =10W+6.25H-5A+5
                        bmr = (10 * weight) + (6.25 * height) - (5 * age) + 5;
                        // Activity multiplier by selected activity level
                        double activityFactor = 1.9;
                        // The starting 1.9 is replaced in every branch of this chain; an id
                        // outside 0 to 4 falls back to 1.2.
                        if (activitySpinner.getSelectedItemId() == 0) {
                            activityFactor = 1.2;
                        } else if (activitySpinner.getSelectedItemId() == 1) {
                            activityFactor = 1.375;
                        } else if (activitySpinner.getSelectedItemId() == 2) {
                            activityFactor = 1.55;
                        } else if (activitySpinner.getSelectedItemId() == 3) {
                            activityFactor = 1.725;
                        } else if (activitySpinner.getSelectedItemId() == 4) {
                            activityFactor = 1.9;
                        } else {
                            activityFactor = 1.2;
                        }
                        // Example: male, 70 kg, 175 cm, 30 years gives 700 + 1093.75 - 150 + 5 =
                        // 1648.75; activity id 2 applies 1.55, giving 2555.5625.
                        bmr *= activityFactor;
                        // Both texts are built from the same scaled value, so the range lines are
                        // centred on the rounded total shown in the first view.
                        resultView.setText(highlightDigits(CaloriesNeeded.this, buildNeededCaloriesText(CaloriesNeeded.this, bmr)));
                        result2View.setText(highlightDigits(CaloriesNeeded.this, buildCalorieRangeText(CaloriesNeeded.this, bmr)));
                    } else if (genderSpinner.getSelectedItemId() == 1) {
                        // BMR for female =10W+6.25H-5A-161
                        bmr = (10 * weight) + (6.25 * height) - (5 * age) - 161;
                        // Activity multiplier by selected activity level
                        double activityFactor = 1.9;

                        if (activitySpinner.getSelectedItemId() == 0) {
                            activityFactor = 1.2;
                        } else if (activitySpinner.getSelectedItemId() == 1) {
                            activityFactor = 1.375;
                        } else if (activitySpinner.getSelectedItemId() == 2) {
                            activityFactor = 1.55;
                        } else if (activitySpinner.getSelectedItemId() == 3) {
                            activityFactor = 1.725;
                        } else if (activitySpinner.getSelectedItemId() == 4) {
                            activityFactor = 1.9;
                        } else {
                            activityFactor = 1.2;
                        }

                        bmr *= activityFactor;
                        resultView.setText(highlightDigits(CaloriesNeeded.this, buildNeededCaloriesText(CaloriesNeeded.this, bmr)));
                        result2View.setText(highlightDigits(CaloriesNeeded.this, buildCalorieRangeText(CaloriesNeeded.this, bmr)));
                    }
                    AdManager.getInstance(CaloriesNeeded.this).showInterstitial();
                }
            }
        });
    }

    /**
     * Rounds to the nearest multiple of 50 by dividing, applying Math.round (which rounds halves
     * up) and multiplying back: 2555.56 / 50 = 51.11, which rounds to 51 and gives 2550. The
     * number is joined to the resource strings with no added spaces.
     */
    public static String buildNeededCaloriesText(CaloriesNeeded activity, double bmr) {
        int roundedCalories = (int) (Math.round(bmr / 50.0) * 50);
        return activity.getString(R.string.neededCals) + roundedCalories + activity.getString(R.string.calories);
    }

    public static String buildCalorieRangeText(CaloriesNeeded activity, double bmr) {
        int rounded = (int) (Math.round(bmr / 50.0) * 50);
        // Builds a header and then four lines from the rounded total: minus 500, minus 1000, plus
        // 500 and plus 1000. For 2550 these are 2050, 1550, 3050 and 3550. A small total can go
        // negative; 300 gives -200 and -700.
        return activity.getString(R.string.personalmeasurs) + "\n\n"
                + activity.getString(R.string.youneed) + (rounded - 500) + activity.getString(R.string.calperday1) + "\n"
                + activity.getString(R.string.youneed) + (rounded - 1000) + activity.getString(R.string.calperday2) + "\n"
                + activity.getString(R.string.youneed) + (rounded + 500) + activity.getString(R.string.calperday3) + "\n"
                + activity.getString(R.string.youneed) + (rounded + 1000) + activity.getString(R.string.calperday4);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by acting like the back button; any other item
        // goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Colours red every maximal run of the digits 0 to 9, including digits inside the resource
     * strings and not only the computed numbers. A minus sign before a number stays uncoloured,
     * and a text with no digits comes back with no spans.
     */
    public static SpannableString highlightDigits(CaloriesNeeded activity, String text) {
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // EXCLUSIVE_EXCLUSIVE means that text later inserted at either edge of a run does not
            // take the red colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * An inner, non-static class, so getView can reach the activity's assets through
     * CaloriesNeeded.this; each list element is shown as text in the spinner_style layout.
     */
    public class TextSpinnerAdapter extends BaseAdapter {
        public LayoutInflater inflter;
        public ArrayList list;

        public TextSpinnerAdapter(CaloriesNeeded activity, ArrayList list) {
            inflter = LayoutInflater.from(activity);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int pos) {
            // Both getItem and getItemId return the position rather than the element, which is why
            // the activity can compare getSelectedItemId directly with 0 to 4.
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when the spinner offers no view to reuse; a reused view
            // already carries its ViewHolder in its tag.
            if (view == null) {
                view = inflter.inflate(R.layout.spinner_style, null);
                holder = new ViewHolder();
                holder.txt = view.findViewById(R.id.textView1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The font is created again from the asset file on every getView call, both for new
            // rows and for reused ones.
            Typeface custom_font = Typeface.createFromAsset(CaloriesNeeded.this.getAssets(), "appfonts/cairo_regular.ttf");
            holder.txt.setTypeface(custom_font);
            // String.valueOf turns any element into its string form; a null element shows as
            // "null".
            holder.txt.setText(String.valueOf(list.get(pos)));
            return view;
        }
    }

    /**
     * Holds the row's TextView so that a reused view does not need another findViewById;
     * TextSpinnerAdapter stores one in each row's tag.
     */
    public static class ViewHolder {
        public TextView txt;
    }
}
