/*
 * Drives the calculator screens through their views as a user would: calculate types into fields
 * and clicks the calculate button. The tests then read the result text, the spans coloured red and
 * the ad counter kept in shared preferences. Cases cover the Tools cards opening each calculator,
 * known results, field checks that stop at the first failure, BMI band edges and calorie rounding.
 */
package vellelio.dev.healthfoodreciepes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import vellelio.dev.healthfoodreciepes.activities.BMIActivity;
import vellelio.dev.healthfoodreciepes.activities.CaloriesNeeded;
import vellelio.dev.healthfoodreciepes.activities.MacrosCalculator;
import vellelio.dev.healthfoodreciepes.activities.MainActivityNew;
import vellelio.dev.healthfoodreciepes.activities.PerfectWeight;

public class CalculatorsTest extends AppTestBase {

    @Test
    public void toolsCardsStartTheirCalculators() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_tools);
        // The tab switch is committed later, and idling the looper makes the cards exist before
        // they are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] cards = {R.id.neededCaloriesCard, R.id.BestWeightCard, R.id.BodyFatsCard, R.id.MacrosCard};
        Class<?>[] screens = {CaloriesNeeded.class, PerfectWeight.class, BMIActivity.class, MacrosCalculator.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own screen.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bmiOf70KgAt175Cm() {
        BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
        calculate(bmi, R.id.weightedit, "70", R.id.heightedit, "175");
        // 70 / 1.75² = 70 / 3.0625 = 22.857, shown as 22.86.
        assertEquals("22.86", text(bmi, R.id.progress));
        assertEquals(bmi.getString(R.string.Normal), text(bmi, R.id.result));
        assertEquals(45, ((ProgressBar) bmi.findViewById(R.id.progress_bar)).getProgress());
        // 56.7 and 76.6 are 18.5 and 25 times 3.0625, rounded to one decimal.
        assertTrue(text(bmi, R.id.fresult), text(bmi, R.id.fresult).contains("56.7 كغ - 76.6 كغ"));
        // The red runs split at the decimal point, so 22.86 yields "22" and "86".
        assertTrue(redRuns(bmi, R.id.fresult).containsAll(Arrays.asList("22", "86", "56", "76")));
        // One successful calculation leaves the counter at 1, and -1 would mean it was never
        // written.
        assertEquals(1, adCounter(bmi));
    }

    @Test
    public void dailyCaloriesOfAModeratelyActiveMan() {
        CaloriesNeeded calories = Robolectric.buildActivity(CaloriesNeeded.class).setup().get();
        ((Spinner) calories.findViewById(R.id.activity_spinner)).setSelection(2);
        calculate(calories, R.id.ageedit, "30", R.id.weightedit, "70", R.id.heightedit, "175");
        assertEquals(Arrays.asList("2550"), redRuns(calories, R.id.result));
        // Each figure is 2550 shifted by 500 or 1000: 2050 and 1550 below it, 3050 and 3550 above
        // it.
        assertEquals(Arrays.asList("2050", "1550", "3050", "3550"), redRuns(calories, R.id.result2));
        assertEquals(1, adCounter(calories));
    }

    @Test
    public void macrosOfTheSameManLosingWeight() {
        MacrosCalculator macros = Robolectric.buildActivity(MacrosCalculator.class).setup().get();
        ((Spinner) macros.findViewById(R.id.activity_spinner)).setSelection(2);
        ((Spinner) macros.findViewById(R.id.goal_spinner)).setSelection(0);
        calculate(macros, R.id.ageedit, "30", R.id.weightedit, "70", R.id.heightedit, "175");
        assertEquals(Arrays.asList("2550", "255", "85", "191"), redRuns(macros, R.id.result));
        // Unlike CaloriesNeeded, this screen leaves result2 empty.
        assertEquals("", text(macros, R.id.result2));
        assertEquals(1, adCounter(macros));
    }

    @Test
    public void idealWeightOfAManAndAWomanOfTheSameHeight() {
        // These follow from PerfectWeight's formula at 175 cm: 50 + 20.34 and 45.5 + 20.34, each
        // rounded to one decimal.
        String[] expected = {"70.3", "65.8"};
        for (int gender = 0; gender < 2; gender++) {
            PerfectWeight weight = Robolectric.buildActivity(PerfectWeight.class).setup().get();
            ((Spinner) weight.findViewById(R.id.gender_spinner)).setSelection(gender);
            calculate(weight, R.id.heightedit, "175");
            assertEquals(weight.getString(R.string.idealweight) + expected[gender] + weight.getString(R.string.kg1), text(weight, R.id.result));
            assertEquals(Arrays.asList(expected[gender].split("\\.")), redRuns(weight, R.id.result));
        }
    }

    @Test
    public void fieldsAreCheckedInOrderAndOnlyTheFirstFailureIsMarked() {
        // Each row gives age, weight, height, the field expected to carry the error and its
        // message. The first row leaves all three fields empty, yet only age is marked.
        Object[][] cases = {
                {"", "", "", R.id.ageedit, R.string.agevalidation1},
                {"0", "70", "175", R.id.ageedit, R.string.agevalidation2},
                {"30", "", "", R.id.weightedit, R.string.weightvalidation1},
                {"30", "251", "175", R.id.weightedit, R.string.weightvalidation2},
                {"30", "70", "", R.id.heightedit, R.string.heightvalidation1},
                {"30", "70", "99", R.id.heightedit, R.string.heightvalidation2},
        };
        int[] fields = {R.id.ageedit, R.id.weightedit, R.id.heightedit};
        for (Object[] c : cases) {
            CaloriesNeeded calories = Robolectric.buildActivity(CaloriesNeeded.class).setup().get();
            calculate(calories, R.id.ageedit, (String) c[0], R.id.weightedit, (String) c[1], R.id.heightedit, (String) c[2]);
            for (int field : fields) {
                CharSequence error = ((EditText) calories.findViewById(field)).getError();
                if (field == (int) c[3]) {
                    assertEquals(calories.getString((int) c[4]), String.valueOf(error));
                } else {
                    assertNull(error);
                }
            }
            assertEquals("", text(calories, R.id.result));
            // A failed check writes no result and no ad counter.
            assertEquals(-1, adCounter(calories));
        }
        PerfectWeight weight = Robolectric.buildActivity(PerfectWeight.class).setup().get();
        // 251 is above PerfectWeight's upper bound of 250 cm.
        calculate(weight, R.id.heightedit, "251");
        assertEquals(weight.getString(R.string.heightvalidation2), String.valueOf(((EditText) weight.findViewById(R.id.heightedit)).getError()));
        assertEquals("", text(weight, R.id.result));
    }

    @Test
    public void bmiBandEdgesBelongToTheHigherBand() {
        // At 200 cm, BMI is weight / 4. So 74 gives exactly 18.5 and lands in Normal, 73.9 gives
        // 18.475 and lands in Thinness, and 100 gives exactly 25 and lands in the band named gain.
        String[][] cases = {{"74", "Normal"}, {"73.9", "Thinness"}, {"100", "gain"}};
        for (String[] c : cases) {
            BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
            calculate(bmi, R.id.weightedit, c[0], R.id.heightedit, "200");
            // The band's string resource id is looked up by its name.
            int band = bmi.getResources().getIdentifier(c[1], "string", bmi.getPackageName());
            assertEquals(bmi.getString(band), text(bmi, R.id.result));
        }
    }

    @Test
    public void caloriesRoundToFiftyWithHalvesUp() {
        CaloriesNeeded calories = Robolectric.buildActivity(CaloriesNeeded.class).setup().get();
        String unit = calories.getString(R.string.calories);
        // 2575 / 50 = 51.5 rounds up to 52, giving 2600, while 2574.9 / 50 = 51.498 rounds to 51,
        // giving 2550.
        assertTrue(CaloriesNeeded.buildNeededCaloriesText(calories, 2575).endsWith("2600" + unit));
        assertTrue(CaloriesNeeded.buildNeededCaloriesText(calories, 2574.9).endsWith("2550" + unit));
    }

    /** Types each (field id, text) pair, then presses the calculate button. */
    static void calculate(Activity activity, Object... fieldsAndTexts) {
        // Entries alternate between id and text, so the array needs an even length.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((int) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        // Every calculator screen uses the same calculate id for its button.
        activity.findViewById(R.id.calculate).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> redRuns(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        List<String> runs = new ArrayList<>();
        // The text must be Spanned, since a plain string would throw ClassCastException here.
        Spanned spanned = (Spanned) text;
        for (ForegroundColorSpan span : spanned.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == Color.RED) {
                runs.add(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
            }
        }
        return runs;
    }

    static int adCounter(Activity activity) {
        // The default of -1 tells an unwritten counter apart from 0.
        return activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("ad_counter", -1);
    }
}
