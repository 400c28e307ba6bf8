/*
 * Turns every row of the stored statement's result into a Recipe and returns the list in query
 * order. The same statement runs again on each call and is released only in finalize. Each call's
 * cursor is closed in its finally block.
 */
package app.recipes;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public class RecipeLoader implements Callable {
    public final RecipeDaoImpl dao;
    public final RoomSQLiteQuery statement;
    public RecipeLoader(RecipeDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public Object call() {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Column positions are looked up by name once per call; if the result lacks any of
            // these nine columns, the call throws before reading rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
            final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "Servings");
            final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "Ingredients");
            final int _cursorIndexOfPreparation = CursorUtil.getColumnIndexOrThrow(_cursor, "Preparation");
            final int _cursorIndexOfNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "Nutrients");
            // getCount sizes the list to the number of rows up front.
            final List<Recipe> _result = new ArrayList<Recipe>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Recipe _item;
                final int _tmpId;
                // ID, Category and Servings are read as primitive ints, unlike the nullable id in
                // Category, so there is no null check on them.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpImage;
                // Image is read as text here, while CategoryLoader reads its Image column as a
                // blob.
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
                // Arguments follow the Recipe constructor's order: id, category id, name, image,
                // time, servings, ingredients, preparation, nutrients.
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
        // The statement is released here rather than at the end of call, so that it can run again
        // on every call.
        statement.release();
    }
}
