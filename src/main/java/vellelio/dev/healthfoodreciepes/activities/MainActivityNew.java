/*
 * Every navigation selection goes through showTab, which builds a new fragment for the item id and
 * replaces the container's content. A tab's fragment is therefore not kept once another tab is
 * chosen. Ids that showTab does not know fall back to HomeFragment.
 */
package vellelio.dev.healthfoodreciepes.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import vellelio.dev.healthfoodreciepes.R;
import vellelio.dev.healthfoodreciepes.activities.ui.home.HomeFragment;
import vellelio.dev.healthfoodreciepes.activities.ui.options.OptionsFragment;
import vellelio.dev.healthfoodreciepes.activities.ui.recipes.RecipesFragment;
import vellelio.dev.healthfoodreciepes.activities.ui.tools.ToolsFragment;

/**
 * The main screen: the bottom navigation swaps the four tabs in one container. It opens on Home.
 */
public class MainActivityNew extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                showTab(item.getItemId());
                // Returning true lets the bar mark the item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the last fragment itself, and showing
        // Home again here would replace it.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home);
        }
    }

    public void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.navigation_recipes) {
            fragment = new RecipesFragment();
        } else if (itemId == R.id.navigation_tools) {
            fragment = new ToolsFragment();
        } else if (itemId == R.id.navigation_options) {
            fragment = new OptionsFragment();
        } else {
            fragment = new HomeFragment();
        }
        // The commit runs later on the main thread, which is why the tests idle the main looper
        // before they look up a tab's views.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
