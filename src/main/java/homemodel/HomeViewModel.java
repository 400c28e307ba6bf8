package homemodel;

import androidx.lifecycle.ViewModel;

import app.recipes.Recipe;

/**
 * Keeps Home's random recipe and tip while the view is made again.
 */
public class HomeViewModel extends ViewModel {

    public Recipe recipe;

    public String tip;
}
