package app.recipes;

import android.app.Application;
import android.database.Cursor;

import androidx.appcompat.widget.n_2;
import androidx.lifecycle.AndroidViewModel;

import dbutil.DbQueries;
import persistence.Database;
import persistence.QueryStatement;
import repository.RecipeRepository;

public class RandomRecipeViewModel extends AndroidViewModel  {

    public RecipeRepository repository;

    /**
     * Runs the query synchronously on the calling thread. Returns null when Recipes has no rows.
     */
    public Recipe loadRandomRecipe(){
        final RecipeDaoImpl _dao = (RecipeDaoImpl) (RecipeDao) repository.recipeDao;
        // Random() ordering with limit 1 picks one row per call. A fresh statement is acquired on
        // every call.
        final QueryStatement _statement = QueryStatement.acquire("Select * from Recipes Order by Random() limit 1", 0);
        // Checked before the query opens a cursor on this thread.
        _dao.database.assertNotSuspendingTransaction();
        final Database _database = _dao.database;
        Recipe _result = null;
        final Cursor _cursor = DbQueries.query(_database, _statement, false, null);
        try {
            final int _cursorIndexOfId = n_2.f(_cursor, "ID");
            final int _cursorIndexOfCategoryId = n_2.f(_cursor, "Category");
            final int _cursorIndexOfName = n_2.f(_cursor, "Name");
            final int _cursorIndexOfImage = n_2.f(_cursor, "Image");
            final int _cursorIndexOfTime = n_2.f(_cursor, "Time");
            final int _cursorIndexOfServings = n_2.f(_cursor, "Servings");
            final int _cursorIndexOfIngredients = n_2.f(_cursor, "Ingredients");
            final int _cursorIndexOfPreparation = n_2.f(_cursor, "Preparation");
            final int _cursorIndexOfNutrients = n_2.f(_cursor, "Nutrients");
            // moveToFirst is false on an empty result, which leaves _result null.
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
            // Both are released here because this statement belongs to this call only, unlike the
            // loaders' shared statements.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
    public RandomRecipeViewModel(Application application) {
        super(application);
        // Each view model builds its own repository.
        repository = new RecipeRepository((application));
    }
}
