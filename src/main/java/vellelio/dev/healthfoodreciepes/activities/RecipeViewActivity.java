/*
 * Shows one recipe, chosen by the "RecipeID" intent extra. It queries the Recipes table directly
 * through the Room database held by the DAO, builds a Recipe from the first matching row, and
 * fills the title, time, servings, image and nutrition views. Ingredients and preparation go into
 * static fields of RecipeHolder before the pager adapter is created. applyTabFont gives the tab
 * labels the bold font, once after the tabs are attached and again on each tab selection.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import holder.RecipeHolder;

import androidx.room.RoomSQLiteQuery;

import pagers.RecipePagerAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.recipes.Recipe;
import app.recipes.RecipeDaoImpl;
import app.recipes.RandomRecipeViewModel;

import androidx.room.util.DBUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import vellelio.dev.healthfoodreciepes.R;

public class RecipeViewActivity extends AppCompatActivity {

    public TextView nutritionView, proteinView, fatsView, caloriesView, carbsView;
    public TextView titleView, timeView, servingsView;
    public ImageView imageView;

    public TabLayout tabLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_view);

        timeView = findViewById(R.id.time);
        servingsView = findViewById(R.id.servings);


        carbsView = findViewById(R.id.carbs);
        caloriesView = findViewById(R.id.calories);
        fatsView = findViewById(R.id.fats);
        proteinView = findViewById(R.id.protien);
        nutritionView = findViewById(R.id.nur);
        titleView = findViewById(R.id.title);
        imageView = findViewById(R.id.img);

        Typeface myTypefaceb = Typeface.createFromAsset(getAssets(), "appfonts/cairo_bold.ttf");
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "appfonts/cairo_regular.ttf");
        titleView.setTypeface(myTypefaceb);
        timeView.setTypeface(myTypeface);
        servingsView.setTypeface(myTypeface);
        carbsView.setTypeface(myTypeface);
        caloriesView.setTypeface(myTypeface);
        fatsView.setTypeface(myTypeface);
        proteinView.setTypeface(myTypeface);
        nutritionView.setTypeface(myTypeface);

        RandomRecipeViewModel randomRecipeViewModel =
                new ViewModelProvider(this).get(RandomRecipeViewModel.class);
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the "RecipeID" key is absent.
        int recipeId = extras.getInt("RecipeID");
        RecipeDaoImpl recipeDao = (RecipeDaoImpl) randomRecipeViewModel.repository.recipeDao;

        // Load the recipe with the given ID straight from the database
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from Recipes where ID=?", 1);
        query.bindLong(1, recipeId);
        // Room's own guard, run before a blocking query on this database.
        recipeDao.database.assertNotSuspendingTransaction();
        // The false argument returns Room's cursor as is, without copying it into memory, and null
        // means no cancellation signal.
        Cursor cursor = DBUtil.query(recipeDao.database, query, false, null);

        Recipe r;
        try {
            // Each column index is resolved once, before any row is read, and a missing column
            // throws here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Category");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Image");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Time");
            int servingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Servings");
            int ingredientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Ingredients");
            int preparationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Preparation");
            int nutrientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Nutrients");
            // Only the first row is read, since the query filters on a single ID.
            if (cursor.moveToFirst()) {
                r = new Recipe(
                        cursor.getInt(idIndex),
                        cursor.getInt(categoryIndex),
                        cursor.getString(nameIndex),
                        cursor.getString(imageIndex),
                        cursor.getString(timeIndex),
                        cursor.getInt(servingsIndex),
                        cursor.getString(ingredientsIndex),
                        cursor.getString(preparationIndex),
                        cursor.getString(nutrientsIndex)
                );
            } else {
                r = null;
            }
        } finally {
            // Runs even if building the Recipe throws, so the cursor is closed and the query is
            // returned to Room's pool.
            cursor.close();
            query.release();
        }

        titleView.setText(r.name);
        // The time must have the form "H:M" with integers on both sides of the colon, or the split
        // index or parseInt throws. For "1:15": 1*60 + 15 = 75 minutes.
        String[] arrOfStr = r.time.split(":");
        int minutes = Integer.parseInt(arrOfStr[0]) * 60;
        minutes += Integer.parseInt(arrOfStr[1]);
        timeView.setText(minutes +" دقيقة ⏰");
        servingsView.setText("تكفي " + r.servings + " أشخاص 👥");

        // These static fields are set before the pager adapter below is built.
        RecipeHolder.ingredients = r.ingredients;
        RecipeHolder.preparation = r.preparation;
        // Picasso shows the placeholder until the image URL loads; the null callback means no
        // notice of success or failure.
        RequestCreator requestCreator = Picasso.get().load(r.image);
        requestCreator.placeholder(R.mipmap.foodrecipes);
        requestCreator.into(imageView, null);

        RecipePagerAdapter recipePagerAdapter =
                new RecipePagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        viewPager.setAdapter(recipePagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so applyTabFont can only find
        // their label views after this call.
        tabLayout.setupWithViewPager(viewPager);

        // onTabSelected reapplies the bold font; the other two callbacks do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabFont();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        applyTabFont();




        // Collects every run of digits, with an optional minus sign, in order of appearance. A
        // decimal such as "12.5" yields two entries, "12" and "5", which shifts every later index.
        Pattern p = Pattern.compile("-?\\d+");
        Matcher m = p.matcher(r.nutrients);
        ArrayList<String> values = new ArrayList<>();
        while (m.find()) {
            values.add(m.group());
        }
        // Indexes 0, 1 and 5 are read without a guard, so the nutrients text must contain at least
        // six integers.
        caloriesView.setText(values.get(0) + " كالوري");
        fatsView.setText("دهون " + values.get(1) + "g");
        carbsView.setText("كربوهيدرات " + values.get(5) + "g");

        // Index 8 is the only optional value; with fewer than nine integers the protein view is
        // blanked instead.
        try {
            proteinView.setText("بروتين " + values.get(8) + "g");
        } catch (Exception e) {
            proteinView.setText("");
        }

    }


    /**
     * Walks the TabLayout's first child and expects it to be a ViewGroup holding one ViewGroup per
     * tab. Every TextView found directly inside a tab gets the bold font, which is loaded from
     * assets again for each one.
     */
    public final void applyTabFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "appfonts/cairo_bold.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }


}
