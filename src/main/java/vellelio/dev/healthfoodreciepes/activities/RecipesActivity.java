/*
 * Lists the recipes of one category in a two-column grid. The intent extras supply the toolbar
 * text ("title") and the category id ("Cat"). A banner ad is loaded into its container, and
 * LiveData from Room's invalidation tracker reruns the category query through RecipeLoader
 * whenever the Recipes table changes, pushing each result into the adapter. The options menu adds
 * a search view styled with the app font and white text.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.recipes.Recipe;
import app.recipes.RecipeDaoImpl;
import app.recipes.RecipeLoader;
import app.recipes.RandomRecipeViewModel;

import app.ui.AdManager;

import adapters.RecipeAdapter;

import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.ads.AdSize;

import vellelio.dev.healthfoodreciepes.R;

public class RecipesActivity extends AppCompatActivity {

    public RecipeAdapter adapter;
    public LinearLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes);

        bannerContainer = findViewById(R.id.banner_container);
        // The banner is requested before any list setup, so the ad load does not wait for the
        // recipe query.
        AdManager.getInstance(this).loadBanner(bannerContainer, AdSize.BANNER);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Bundle extras = getIntent().getExtras();
            String catName = extras.getString("title");
                    toolbarTitle.setText(catName);
        // Clears the action bar's own title so that only the custom toolbar TextView shows the
        // category name.
        getSupportActionBar().setTitle("");

        Typeface myTypefaceb = Typeface.createFromAsset(getAssets(), "appfonts/cairo_bold.ttf");
        toolbarTitle.setTypeface(myTypefaceb);

        RecyclerView recipesRecyclerView = findViewById(R.id.list);
        adapter = new RecipeAdapter(this);
        recipesRecyclerView.setAdapter(adapter);
        recipesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        RandomRecipeViewModel randomRecipeViewModel =
                new ViewModelProvider(this).get(RandomRecipeViewModel.class);

        // Reads 0 if the "Cat" extra is missing.
        int cat = extras.getInt("Cat");


        RecipeDaoImpl recipeDao = (RecipeDaoImpl) randomRecipeViewModel.repository.recipeDao;
        // The argument 1 is the count of bind placeholders, and ORDER BY ID keeps the grid in a
        // stable order across reloads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Recipes where Category =? ORDER BY ID ASC", 1);
        query.bindLong(1, cat);

        // Observe the recipes of this category and refresh the adapter on every change
        recipeDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"Recipes"}, false, new RecipeLoader(recipeDao, query))
                .observe(this, new Observer<List<Recipe>>() {
            @Override
            public void onChanged(List<Recipe> recipes) {
                // allRecipes receives its own ArrayList copy, so the two adapter fields never
                // share one list object.
                adapter.recipes = recipes;
                adapter.allRecipes = new ArrayList<>(recipes);
                adapter.notifyDataSetChanged();
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // The inner text field is looked up by AppCompat's search_src_text id, the only way here
        // to set its font and colors.
        final EditText txtSearch = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "appfonts/cairo_regular.ttf");
        txtSearch.setTypeface(myTypeface);
        txtSearch.setTextColor(getResources().getColor(R.color.white));
        txtSearch.setHintTextColor(getResources().getColor(R.color.white));
        // Shows a search action on the soft keyboard.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Both callbacks return false, which leaves the SearchView's default handling in place;
        // the typed text does not filter the list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });





        // Returning true makes the inflated menu visible.
        return true;
    }
}
