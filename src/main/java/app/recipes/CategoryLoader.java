/*
 * Maps every row of the statement's result to a Category and returns them as a list, in the order
 * the query yields them. The statement is kept for the object's lifetime, so the same query runs
 * again on each call. It is released only in finalize, while the cursor is closed after every
 * call.
 */
package app.recipes;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public class CategoryLoader implements Callable {
    public final CategoryDaoImpl dao;
    public final RoomSQLiteQuery statement;
    public CategoryLoader(CategoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public Object call() {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Columns are found by name, so a result missing any of these four columns throws
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final Integer _tmpId;
                // The id field is an Integer, so a NULL ID column becomes null instead of a
                // number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDescription;
                // Description is read but Category does not store it.
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final byte[] _tmpImage;
                _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
                _item = new Category(_tmpId,_tmpName,_tmpDescription,_tmpImage);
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
