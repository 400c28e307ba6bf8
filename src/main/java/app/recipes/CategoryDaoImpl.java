/*
 * Only keeps the RoomDatabase, which CategoryViewModel and CategoryLoader reach through the public
 * database field.
 */
package app.recipes;

import androidx.room.RoomDatabase;

public final class CategoryDaoImpl implements CategoryDao {

    public final RoomDatabase database;

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
    }


}
