package app.recipes;

import android.database.Cursor;

import androidx.appcompat.widget.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dbutil.DbQueries;
import persistence.QueryStatement;

/**
 * Maps every row of the statement to a Recipe. The same statement is rerun on each call.
 */
public class RecipeLoader implements Callable {
    public final RecipeDaoImpl dao;
    public final QueryStatement statement;
    public RecipeLoader(RecipeDaoImpl dao, QueryStatement statement) {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public Object call() {
        final Cursor _cursor = DbQueries.query(this.dao.database, this.statement, false, null);
        try {
            final int _cursorIndexOfId = n_2.f(_cursor, "ID");
            // The "Category" column holds the recipe's category ID.
            final int _cursorIndexOfCategoryId = n_2.f(_cursor, "Category");
            final int _cursorIndexOfName = n_2.f(_cursor, "Name");
            final int _cursorIndexOfImage = n_2.f(_cursor, "Image");
            final int _cursorIndexOfTime = n_2.f(_cursor, "Time");
            final int _cursorIndexOfServings = n_2.f(_cursor, "Servings");
            final int _cursorIndexOfIngredients = n_2.f(_cursor, "Ingredients");
            final int _cursorIndexOfPreparation = n_2.f(_cursor, "Preparation");
            final int _cursorIndexOfNutrients = n_2.f(_cursor, "Nutrients");
            final List<Recipe> _result = new ArrayList<Recipe>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Recipe _item;
                // ID, Category and Servings are read as primitive ints with no NULL check, unlike
                // Category's boxed id.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpImage;
                // Here Image is read as text, whereas Category reads its Image column as a blob.
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final int _tmpServings;
                _tmpServings = _cursor.getInt(_cursorIndexOfServings);
                final String _tmpIngredients;
                _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
                final String _tmpPreparation;
                _tmpPreparation = _cursor.getString(_cursorIndexOfPreparation);
                final String _tmpNutrients;
                _tmpNutrients = _cursor.getString(_cursorIndexOfNutrients);
                _item = new Recipe(_tmpId,_tmpCategoryId,_tmpName,_tmpImage,_tmpTime,_tmpServings,_tmpIngredients,_tmpPreparation,_tmpNutrients);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
    @Override
    public void finalize() {
        statement.release();
    }
}
