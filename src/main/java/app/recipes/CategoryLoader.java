package app.recipes;

import android.database.Cursor;

import androidx.appcompat.widget.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dbutil.DbQueries;
import persistence.QueryStatement;

public class CategoryLoader implements Callable {
    public final CategoryDaoImpl dao;
    public final QueryStatement statement;
    public CategoryLoader(CategoryDaoImpl dao, QueryStatement statement) {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public Object call() {
        // The statement is reused on every run of this loader, so it is not released here.
        final Cursor _cursor = DbQueries.query(this.dao.database, this.statement, false, null);
        try {
            final int _cursorIndexOfId = n_2.f(_cursor, "ID");
            final int _cursorIndexOfName = n_2.f(_cursor, "Name");
            final int _cursorIndexOfDescription = n_2.f(_cursor, "Description");
            final int _cursorIndexOfImage = n_2.f(_cursor, "Image");
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final Integer _tmpId;
                // A NULL ID stays null instead of being read as a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDescription;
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
