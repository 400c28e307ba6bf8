package app.recipes;

import persistence.Database;

public final class RecipeDaoImpl implements RecipeDao {

    /**
     * Public so that loaders can query it directly.
     */
    public final Database database;

    public RecipeDaoImpl(Database database) {
        this.database = database;
    }

}
