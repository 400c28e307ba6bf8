/*
 * Declares the recipe database with its two DAOs and hands out a single shared instance, built
 * lazily. On first creation the database is seeded from a database file bundled in the assets. A
 * fixed pool of four threads is also kept for write work.
 */
package vellelio.dev.healthfoodreciepes.storage;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.recipes.CategoryDao;
import app.recipes.RecipeDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RecipesDB extends RoomDatabase {

    public abstract RecipeDao recipesDao();

    public abstract CategoryDao categoriesDao();

    public static volatile RecipesDB instance;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    /**
     * Double-checked locking on the volatile field means only the first caller's context is used
     * to build the database; later calls return the same instance without locking.
     */
    public static RecipesDB getInstance(Context context) {
        if (instance == null) {
            synchronized (RecipesDB.class) {
                if (instance == null) {
                    RoomDatabase.Builder<RecipesDB> builder = Room.databaseBuilder(context, RecipesDB.class, "Recipes");
                    // The bundled file is copied only when no database named "Recipes" exists yet;
                    // main-thread queries are then allowed for every DAO call.
                    builder.createFromAsset("database/Recipes.db");
                    builder.allowMainThreadQueries();
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
