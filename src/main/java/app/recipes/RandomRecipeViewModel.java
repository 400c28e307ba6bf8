/*
 * Loads one recipe chosen at random straight from the database, blocking the calling thread. It
 * uses the recipe DAO held by a RecipeRepository that is created with the view model. Reading the
 * cursor follows the same column-by-name mapping as RecipeLoader, but the result is a single
 * Recipe or null.
 */
package app.recipes;

import android.app.Application;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.AndroidViewModel;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import repository.RecipeRepository;

public class RandomRecipeViewModel extends AndroidViewModel  {

    public RecipeRepository repository;

    public Recipe loadRandomRecipe(){
        final RecipeDaoImpl _dao = (RecipeDaoImpl) repository.recipeDao;
        // SQLite's random() ordering with limit 1 picks one row; an empty Recipes table yields no
        // row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from Recipes Order by Random() limit 1", 0);
        // Throws if called inside a suspending Room transaction, since this query runs
        // synchronously.
        _dao.database.assertNotSuspendingTransaction();
        final RoomDatabase _database = _dao.database;
        Recipe _result = null;
        final Cursor _cursor = DBUtil.query(_database, _statement, false, null);
        try {
            // Any missing column makes getColumnIndexOrThrow throw before the row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
            final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "Servings");
            final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "Ingredients");
            final int _cursorIndexOfPreparation = CursorUtil.getColumnIndexOrThrow(_cursor, "Preparation");
            final int _cursorIndexOfNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "Nutrients");
            // Without a row, _result stays null and null is returned.
            if (_cursor.moveToFirst()) {
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final int _tmpServings = _cursor.getInt(_cursorIndexOfServings);
                final String _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
                final String _tmpPreparation = _cursor.getString(_cursorIndexOfPreparation);
                final String _tmpNutrients = _cursor.getString(_cursorIndexOfNutrients);
                _result = new Recipe(_tmpId,_tmpCategoryId,_tmpName,_tmpImage,_tmpTime,_tmpServings,_tmpIngredients,_tmpPreparation,_tmpNutrients);
            }
        } finally {
            // The statement is used once, so unlike the loaders it is released here, right after
            // the cursor closes.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
    public RandomRecipeViewModel(Application application) {
        super(application);
        // repository must be set before loadRandomRecipe runs, because that method reads its
        // recipeDao.
        repository = new RecipeRepository(application);
    }
}
