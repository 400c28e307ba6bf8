/*
 * At construction, fetches the recipe DAO from the application's RecipesDB instance and keeps it
 * public.
 */
package repository;

import android.app.Application;

import app.recipes.RecipeDao;

import vellelio.dev.healthfoodreciepes.storage.RecipesDB;

public class RecipeRepository {

    public RecipeDao recipeDao;

    public RecipeRepository(Application application) {
        recipeDao = RecipesDB.getInstance(application).recipesDao();
    }
}
