/*
 * Only keeps the RoomDatabase, so recipe queries can run against it through the public database
 * field.
 */
package app.recipes;

import androidx.room.RoomDatabase;

public final class RecipeDaoImpl implements RecipeDao {

    public final RoomDatabase database;

    public RecipeDaoImpl(RoomDatabase database) {
        this.database = database;
    }

}
