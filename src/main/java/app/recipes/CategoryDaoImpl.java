package app.recipes;

import persistence.Database;

public final class CategoryDaoImpl implements CategoryDao {

    /**
     * Public so that loaders and view models can query through it and reach its invalidation
     * tracker.
     */
    public final Database database;

    public CategoryDaoImpl(Database database) {
        this.database = database;
    }


}
