/*
 * Exercises recipe browsing under Robolectric against the app's recipe database: the home screen's
 * random recipe and tip, the recipes tab's category list, a category screen with banner and
 * search, the recipe screen and its tabs, the parsing of a nutrients line, and the database's
 * schema check. Lists fill asynchronously, so the helpers poll with idleUntil until rows exist
 * before asserting. The expected values assume a fixed data set: six recipes whose ids follow
 * NAMES order, in three categories, with category 2 holding recipes 3 and 4.
 */
package vellelio.dev.healthfoodreciepes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adapters.RecipeAdapter;
import app.recipes.Category;
import app.recipes.CategoryViewModel;
import app.recipes.Recipe;
import com.google.android.gms.ads.AdView;
import vellelio.dev.healthfoodreciepes.activities.MainActivityNew;
import vellelio.dev.healthfoodreciepes.activities.RecipeViewActivity;
import vellelio.dev.healthfoodreciepes.activities.RecipesActivity;
import vellelio.dev.healthfoodreciepes.storage.RecipesDB;

public class RecipesTest extends AppTestBase {

    /**
     * Recipe names in id order: the name at index i belongs to recipe id i + 1, which the
     * random-recipe test relies on.
     */
    private static final List<String> NAMES = Arrays.asList("سلطة الكينوا", "فتوش", "شوربة العدس", "شوربة الخضار", "دجاج مشوي بالأعشاب", "سمك بالفرن");

    @Test
    public void homeShowsARandomRecipeAndTipThatStayWhenTheViewIsMadeAgain() {
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        TextView name = controller.get().findViewById(R.id.tv_random_recipe_name);
        String shownName = name.getText().toString();
        String tip = ((TextView) controller.get().findViewById(R.id.tv_tip_body)).getText().toString();
        // The random pick must be one of the six recipes, and the tip must be one entry of the
        // health_tips array.
        assertTrue(shownName, NAMES.contains(shownName));
        assertTrue(tip, Arrays.asList(controller.get().getResources().getStringArray(R.array.health_tips)).contains(tip));
        assertNotNull(((ImageView) controller.get().findViewById(R.id.img_random_recipe)).getDrawable());

        // recreate destroys and rebuilds the activity, so equal name and tip afterwards show the
        // choice is kept rather than drawn again.
        controller.recreate();
        MainActivityNew main = controller.get();
        assertEquals(shownName, ((TextView) main.findViewById(R.id.tv_random_recipe_name)).getText().toString());
        assertEquals(tip, ((TextView) main.findViewById(R.id.tv_tip_body)).getText().toString());

        main.findViewById(R.id.btn_view_random).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeViewActivity.class.getName(), intent.getComponent().getClassName());
        // The id is the name's index plus one; for example, showing the fifth name must open
        // RecipeID 5.
        assertEquals(NAMES.indexOf(shownName) + 1, intent.getIntExtra("RecipeID", -1));
    }

    @Test
    public void recipesTabListsCategoriesInIdOrderAndATapOpensTheCategory() throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_recipes);
        // Categories arrive asynchronously, so the helper waits for a bound first row before
        // reading the adapter.
        RecyclerView list = idleForList(main);
        List<String> names = new ArrayList<>();
        // On this tab the adapter's loosely typed list holds Category items, hence the cast.
        for (Object item : ((RecipeAdapter) list.getAdapter()).recipes) {
            names.add(((Category) item).name);
        }
        // The three category names must appear in id order 1, 2, 3.
        assertEquals(Arrays.asList("سلطات", "شوربات", "أطباق رئيسية"), names);

        // Position 1 is the second category, so the intent must carry Cat 2 and that category's
        // name as the title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("Cat", -1));
        assertEquals("شوربات", intent.getStringExtra("title"));

        // The ViewModel is fetched from the fragment in container before leaving the tab, so its
        // LiveData can still be checked after the fragment is replaced.
        LiveData<?> categories = new ViewModelProvider(main.getSupportFragmentManager().findFragmentById(R.id.container))
                .get(CategoryViewModel.class).categories;
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        // No observers may remain, so the tab must observe with a lifecycle that ends when the tab
        // is replaced.
        assertFalse(categories.hasObservers());
    }

    @Test
    public void categoryScreenListsItsRecipesWithBannerAndSearch() throws Exception {
        RecipesActivity activity = Robolectric.buildActivity(RecipesActivity.class,
                new Intent().putExtra("Cat", 2).putExtra("title", "شوربات")).setup().get();
        // The toolbar title is taken from the "title" extra.
        assertEquals("شوربات", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = idleForList(activity);
        // Category 2 holds recipes 3 and 4. The shown list (recipes) and the unfiltered list
        // (allRecipes) stay equal until a search filters them.
        assertEquals(Arrays.asList(3, 4), ids(activity.adapter.recipes));
        assertEquals(ids(activity.adapter.recipes), ids(activity.adapter.allRecipes));
        // The banner container must hold an AdView as its first child.
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The search field is reached through appcompat's own id for the SearchView text box.
        EditText field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        assertNotNull(field.getTypeface());
        // The field must have a typeface set and use the white colour resource for its text.
        assertEquals(activity.getResources().getColor(R.color.white), field.getCurrentTextColor());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeViewActivity.class.getName(), intent.getComponent().getClassName());
        // The second row of category 2 is recipe 4.
        assertEquals(4, intent.getIntExtra("RecipeID", -1));
    }

    @Test
    public void categoryWithNoRecipesShowsAnEmptyGrid() throws Exception {
        RecipesActivity activity = Robolectric.buildActivity(RecipesActivity.class,
                new Intent().putExtra("Cat", 99).putExtra("title", "-")).setup().get();
        // A category with no recipes never gets a first row, so idleForList would never finish.
        // Waiting for allRecipes to become non-null marks the end of the query instead.
        idleUntil(() -> activity.adapter.allRecipes != null);
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void recipeScreenShowsTheRecipeAndItsTwoTabs() {
        RecipeViewActivity activity = Robolectric.buildActivity(RecipeViewActivity.class,
                new Intent().putExtra("RecipeID", 5)).setup().get();
        assertEquals("دجاج مشوي بالأعشاب", activity.titleView.getText().toString());
        // Each detail view joins a fixed label to the stored value; these strings pin the exact
        // format, including units and emoji.
        assertEquals("90 دقيقة ⏰", activity.timeView.getText().toString());
        assertEquals("تكفي 4 أشخاص 👥", activity.servingsView.getText().toString());
        assertEquals("410 كالوري", activity.caloriesView.getText().toString());
        assertEquals("دهون 18g", activity.fatsView.getText().toString());
        assertEquals("كربوهيدرات 3g", activity.carbsView.getText().toString());
        assertEquals("بروتين 56g", activity.proteinView.getText().toString());
        assertNotNull(activity.imageView.getDrawable());

        TabLayout tabs = activity.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("المكونات", tabs.getTabAt(0).getText().toString());
        assertEquals("طريقة التحضير", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The ingredients page lists one stored ingredient per line.
        assertEquals("دجاجة\nثوم\nزعتر\nليمون", pageText(pager));
        tabs.getTabAt(1).select();
        // Idling lets the tab change move the pager before the page text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("تبّل الدجاج واشوه في الفرن.", pageText(pager));
    }

    @Test
    public void shortNutritionLineLeavesProteinEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // Inserts recipe 50 through the open helper, with a nutrients line of exactly six fields
        // separated by " | ".
        RecipesDB.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Recipes (ID, Category, Name, Image, Time, Servings, Ingredients, Preparation, Nutrients) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{50, 1, "x", "file:///android_asset/images/dish1.png", "0:05", 1, "a", "b", "100 | 2 | 0 | 0 | 5 | 30"});
        RecipeViewActivity activity = Robolectric.buildActivity(RecipeViewActivity.class,
                new Intent().putExtra("RecipeID", 50)).setup().get();
        // Calories 100 comes from the first field, fats 2 from the second, and carbs 30 only from
        // the sixth and last. Protein is expected blank rather than the screen failing on the
        // short line.
        assertEquals("100 كالوري", activity.caloriesView.getText().toString());
        assertEquals("دهون 2g", activity.fatsView.getText().toString());
        assertEquals("كربوهيدرات 30g", activity.carbsView.getText().toString());
        assertEquals("", activity.proteinView.getText().toString());
    }

    @Test
    public void schemaCheckRefusesADatabaseWhoseTablesDiffer() {
        Application app = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase does not create the databases directory, so it is made first.
        app.getDatabasePath("Recipes").getParentFile().mkdirs();
        // Pre-creates a version 1 database at the path RecipesDB is expected to open, with a
        // Recipes table holding only ID and Name.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Recipes"), null);
        db.execSQL("CREATE TABLE `Categories` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `Name` TEXT, `Description` TEXT, `Image` BLOB)");
        db.execSQL("CREATE TABLE `Recipes` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT)");
        db.setVersion(1);
        db.close();
        try {
            // Room validates the tables when it opens the file. The mismatched Recipes table must
            // raise IllegalStateException naming the table and its entity class; fail() is reached
            // only if the open succeeds.
            RecipesDB.getInstance(app).getOpenHelper().getWritableDatabase();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Recipes(vellelio.dev.healthfoodreciepes.storage.Recipes)"));
        }
    }

    /**
     * Polls until the list exists, has items and has a bound holder for row 0, since
     * findViewHolderForAdapterPosition returns null before layout.
     */
    private static RecyclerView idleForList(android.app.Activity activity) throws InterruptedException {
        idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null;
        });
        return activity.findViewById(R.id.list);
    }

    /**
     * Reduces recipe items to their ids, so lists can be compared by id.
     */
    private static List<Integer> ids(List<?> recipes) {
        List<Integer> ids = new ArrayList<>();
        for (Object recipe : recipes) {
            ids.add(((Recipe) recipe).id);
        }
        return ids;
    }

    private static String pageText(ViewPager pager) {
        // Both pages are attached, and the helper assumes child order matches page order: child 0
        // for the first page, the last child for the second.
        TextView text = pager.getChildAt(pager.getCurrentItem() == 0 ? 0 : pager.getChildCount() - 1).findViewById(R.id.text);
        return text.getText().toString();
    }
}
