/*
 * Estimates daily calories and splits them into grams of protein, fat and carbohydrate. onCreate
 * binds the views, applies the Cairo font, and fills the gender, activity and goal spinners; the
 * activity and goal lists each hold three fixed entries. On a click, the handler validates the
 * inputs, computes the Mifflin-St Jeor basal rate and multiplies it by an activity factor. It then
 * rounds to the nearest 50 calories and turns the goal's percentage shares into grams at 4
 * calories per gram for protein and carbohydrate and 9 for fat. The text goes to resultView with
 * its digits in red, result2View is cleared, and an interstitial is shown.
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

public class MacrosCalculator extends AppCompatActivity {

    /**
     * View references filled in onCreate and read later by the click listener; they are null
     * before onCreate runs.
     */
    public Spinner genderSpinner, activitySpinner, goalSpinner;
    public TextView weightlabel, heightlabel, agelabel, activitylabel, resultView, result2View, goallabel;
    public EditText weightinput, heightinput, ageinput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macros_calculator);
        // Loaded once here; showInterstitial runs only after a calculation passes validation.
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
        genderSpinner.getBackground().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
        activitySpinner = findViewById(R.id.activity_spinner);
        goalSpinner = findViewById(R.id.goal_spinner);
        // Tints the activity spinner background with the primary color, as is done for the gender
        // spinner above.
        activitySpinner.getBackground().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);

        Typeface custom_font = Typeface.createFromAsset(this.getAssets(), "appfonts/cairo_regular.ttf");

        weightlabel = findViewById(R.id.weighttxt);
        heightlabel = findViewById(R.id.heighttxt);
        agelabel = findViewById(R.id.agetxt);
        weightlabel.setTypeface(custom_font);
        heightlabel.setTypeface(custom_font);
        activitylabel = findViewById(R.id.activetxt);
        goallabel = findViewById(R.id.goaltxt);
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
        goallabel.setTypeface(custom_font);
        heightinput.setTypeface(custom_font);
        // Male is position 0 and female position 1; the click handler treats id 0 as male and
        // every other id as female.
        ArrayList<String> genderlist = new ArrayList<>();
        genderlist.add(getString(R.string.male));
        genderlist.add(getResources().getString(R.string.female));
        ArrayList<Integer> gendericons = new ArrayList<>();
        gendericons.add(R.drawable.man);
        gendericons.add(R.drawable.woman);
        IconTextSpinnerAdapter genderadapter = new IconTextSpinnerAdapter(MacrosCalculator.this, genderlist, gendericons);
        genderSpinner.setAdapter(genderadapter);
        // Three entries at positions 0 to 2, so with this list the activity switch selects 1.2,
        // 1.375 or 1.55.
        ArrayList<String> activitylist = new ArrayList<>();
        activitylist.add("نشاط خفيف");
        activitylist.add("نشاط متوسط");
        activitylist.add("نشاط عالي");
        TextSpinnerAdapter activityadapter = new TextSpinnerAdapter(MacrosCalculator.this, activitylist);
        activitySpinner.setAdapter(activityadapter);
        // Positions 0, 1 and 2 match the goal switch cases for weight loss, maintenance and muscle
        // gain.
        ArrayList<String> goallist = new ArrayList<>();
        goallist.add("خسارة وزن");
        goallist.add("الحفاظ على الوزن");
        goallist.add("زيادة عضلات");
        TextSpinnerAdapter goaladapter = new TextSpinnerAdapter(MacrosCalculator.this, goallist);
        goalSpinner.setAdapter(goaladapter);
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

                if (isAllValid) {
                    // Sends the done editor action to each input, as a keyboard done press would,
                    // before the values are read.
                    heightinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    weightinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    ageinput.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    double weight = Double.parseDouble(weightinput.getText().toString());
                    double height = Double.parseDouble(heightinput.getText().toString());
                    double age = Double.parseDouble(ageinput.getText().toString());
                    double bmr;
                    // Any selected id other than 0 uses the female formula.
                    if (genderSpinner.getSelectedItemId() == 0) {
                        // BMR for men =10W+6.25H-5A+5
                        bmr = (10 * weight) + (6.25 * height) - (5 * age) + 5;
                    } else {
                        // BMR for female =10W+6.25H-5A-161
                        bmr = (10 * weight) + (6.25 * height) - (5 * age) - 161;
                    }
                    // Keeps 1.2 if the selected id matches none of the cases.
                    double activityFactor = 1.2;
                    switch ((int) activitySpinner.getSelectedItemId()) {
                        case 0:
                            activityFactor = 1.2;
                            break;
                        case 1:
                            activityFactor = 1.375;
                            break;
                        case 2:
                            activityFactor = 1.55;
                            break;
                        case 3:
                            activityFactor = 1.725;
                            break;
                        case 4:
                            activityFactor = 1.9;
                            break;
                    }
                    // Example: male, 70 kg, 175 cm, 30 years gives a base of 1648.75; activity id
                    // 2 multiplies it by 1.55 to 2555.5625, which rounds to 2550.
                    bmr *= activityFactor;
                    // Round to nearest 50
                    int roundedCalories = (int) (Math.round(bmr / 50.0) * 50);
                    // Macro ratios based on goal
                    double proteinRatio;
                    double fatRatio;
                    double carbsRatio;
                    // Each goal's three shares sum to 1.0, so the three calorie portions add back
                    // to the rounded total before the gram values are rounded. The default case
                    // repeats the maintenance split.
                    switch ((int) goalSpinner.getSelectedItemId()) {
                        case 0: // Weight Loss
                            proteinRatio = 0.4;
                            fatRatio = 0.3;
                            carbsRatio = 0.3;
                            break;
                        case 1: // Maintenance
                            proteinRatio = 0.3;
                            fatRatio = 0.25;
                            carbsRatio = 0.45;
                            break;
                        case 2: // Muscle Gain
                            proteinRatio = 0.35;
                            fatRatio = 0.2;
                            carbsRatio = 0.45;
                            break;
                        default:
                            proteinRatio = 0.3;
                            fatRatio = 0.25;
                            carbsRatio = 0.45;
                            break;
                    }
                    // Calories become grams at 4 per gram for protein and carbohydrate and 9 for
                    // fat. For 2550 with goal 0, protein is 1020 / 4 = 255 g, fat is 765 / 9 = 85
                    // g, and carbohydrate is 765 / 4 = 191.25, rounded to 191 g.
                    int proteinGrams = (int) Math.round((roundedCalories * proteinRatio) / 4);
                    int fatGrams = (int) Math.round((roundedCalories * fatRatio) / 9);
                    int carbsGrams = (int) Math.round((roundedCalories * carbsRatio) / 4);
                    // The total comes first, then a blank line, a heading and one line per macro,
                    // each followed by "g"; the numbers are joined to the resource strings with no
                    // added spaces.
                    String result = getString(R.string.neededCals) + roundedCalories + getString(R.string.calories) + "\n"
                            + "\n"
                            + getString(R.string.macrosResult) + "\n"
                            + getString(R.string.protein) + ": " + proteinGrams + "g" + "\n"
                            + getString(R.string.fats) + ": " + fatGrams + "g" + "\n"
                            + getString(R.string.carbs) + ": " + carbsGrams + "g";
                    // Every digit run in the text turns red, including any digits inside the
                    // resource strings.
                    resultView.setText(highlightDigits(result));
                    // Cleared so the second view never shows text from an earlier layout state;
                    // all results live in resultView.
                    result2View.setText("");

                    // Shown only after a valid calculation, once the results have been written.
                    AdManager.getInstance(MacrosCalculator.this).showInterstitial();
                }
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by acting like the back button; other items go
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Colours each maximal run of the digits 0 to 9 red; a minus sign or the "g" after a number
     * stays uncoloured, and text with no digits gets no spans.
     */
    private SpannableString highlightDigits(String text) {
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    /**
     * An inner class, so getView can load the font through MacrosCalculator.this; it shows each
     * list element as text in the spinner_style layout.
     */
    public class TextSpinnerAdapter extends BaseAdapter {
        public LayoutInflater inflter;
        public ArrayList list;

        public TextSpinnerAdapter(MacrosCalculator activity, ArrayList list) {
            inflter = LayoutInflater.from(activity);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int pos) {
            // Both getItem and getItemId return the position, so getSelectedItemId equals the
            // selected index that the switches test.
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when no view is offered for reuse; a reused view already holds
            // its ViewHolder in its tag.
            if (view == null) {
                view = inflter.inflate(R.layout.spinner_style, null);
                holder = new ViewHolder();
                holder.txt = view.findViewById(R.id.textView1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The Typeface is created again from the asset file on every getView call.
            Typeface custom_font = Typeface.createFromAsset(MacrosCalculator.this.getAssets(), "appfonts/cairo_regular.ttf");
            holder.txt.setTypeface(custom_font);
            holder.txt.setText(String.valueOf(list.get(pos)));
            return view;
        }
    }

    /**
     * Caches the row's TextView in the view tag so that reused rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView txt;
    }
}
