/*
 * Supplies the concrete database behind RecipesDB. createOpenHelper wraps a delegate whose
 * callbacks create the two tables, drop them, run open callbacks and check an existing file's
 * schema against the expected columns before use. The invalidation tracker watches the Categories
 * and Recipes tables, and clearAllTables empties both in one transaction. Each DAO is created
 * lazily, once per database instance, through the same double-checked pattern the singleton in
 * RecipesDB uses.
 */
package vellelio.dev.healthfoodreciepes.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import app.recipes.CategoryDao;
import app.recipes.CategoryDaoImpl;
import app.recipes.RecipeDao;
import app.recipes.RecipeDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class RecipesDB_Impl extends RecipesDB {
    /**
     * Volatile so the unlocked first read in the DAO getters sees a fully built instance.
     */
    public volatile CategoryDao _categoriesDao;

    public volatile RecipeDao _recipesDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is for schema version 1. The two trailing strings are the identity hashes
        // that RoomOpenHelper compares with the row stored in room_master_table when the database
        // opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Categories.ID has no NOT NULL while Recipes.ID does; onValidateSchema mirrors
                // this with notNull false and true, so an asset file must match both exactly.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `Name` TEXT, `Description` TEXT, `Image` BLOB)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Recipes` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Category` INTEGER NOT NULL, `Name` TEXT, `Image` TEXT, `Time` TEXT, `Servings` INTEGER NOT NULL, `Ingredients` TEXT, `Preparation` TEXT, `Nutrients` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the helper's identity hash, or opening the
                // database fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a11932b938c90e2b9b6e0dfb9187f17')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Categories`");
                _db.execSQL("DROP TABLE IF EXISTS `Recipes`");
                // The callback list may be null when no callbacks were registered, so the loop is
                // guarded.
                if (RecipesDB_Impl.this.mCallbacks != null) {
                    int _size = RecipesDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks have no work here; only null entries are rejected.
                        Objects.requireNonNull(RecipesDB_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (RecipesDB_Impl.this.mCallbacks != null) {
                    int _size = RecipesDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks have no work here; only null entries are rejected.
                        Objects.requireNonNull(RecipesDB_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the tracker is initialised so the tracker has a
                // connection to use. User callbacks then get onOpen in registration order.
                RecipesDB_Impl.this.mDatabase = _db;
                RecipesDB_Impl.this.internalInitInvalidationTracker(_db);
                if (RecipesDB_Impl.this.mCallbacks != null) {
                    int _size = RecipesDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RecipesDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Triggers are removed before any migration runs so they cannot fire on
                // half-migrated tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, SQL type, not-null flag and primary-key position (1
                // for ID, 0 for the rest), with no default value.
                final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
                _columnsCategories.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, 1));
                _columnsCategories.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsCategories.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, 1));
                _columnsCategories.put("Image", new TableInfo.Column("Image", "BLOB", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategories = new TableInfo("Categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                // TableInfo.read reads the live table's columns, foreign keys and indices, so any
                // difference in type, nullability or key position fails validation.
                final TableInfo _existingCategories = TableInfo.read(_db, "Categories");
                // On a mismatch the message shows both the expected and the found table, and
                // Recipes is not checked at all.
                if (!_infoCategories.equals(_existingCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "Categories(vellelio.dev.healthfoodreciepes.storage.Categories).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                final HashMap<String, TableInfo.Column> _columnsRecipes = new HashMap<String, TableInfo.Column>(9);
                _columnsRecipes.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                _columnsRecipes.put("Category", new TableInfo.Column("Category", "INTEGER", true, 0, null, 1));
                _columnsRecipes.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Image", new TableInfo.Column("Image", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Time", new TableInfo.Column("Time", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Servings", new TableInfo.Column("Servings", "INTEGER", true, 0, null, 1));
                _columnsRecipes.put("Ingredients", new TableInfo.Column("Ingredients", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Preparation", new TableInfo.Column("Preparation", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Nutrients", new TableInfo.Column("Nutrients", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecipes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecipes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecipes = new TableInfo("Recipes", _columnsRecipes, _foreignKeysRecipes, _indicesRecipes);
                final TableInfo _existingRecipes = TableInfo.read(_db, "Recipes");
                if (!_infoRecipes.equals(_existingRecipes)) {
                    return new RoomOpenHelper.ValidationResult(false, "Recipes(vellelio.dev.healthfoodreciepes.storage.Recipes).\n"
                            + " Expected:\n" + _infoRecipes + "\n"
                            + " Found:\n" + _existingRecipes);
                }
                // Only reached when both tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3a11932b938c90e2b9b6e0dfb9187f17", "875f90d03580c99ce1e4d404ed74450f");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context is rejected here, before any open helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration ties the file name to the delegate above, so the factory's helper runs
        // those callbacks on create, open and migrate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The maps are empty because there are no full-text shadow tables or views; only the two
        // listed tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Categories","Recipes");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless main-thread queries were allowed, which the
        // builder in RecipesDB does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables end up empty or neither
            // changes.
            _db.execSQL("DELETE FROM `Categories`");
            _db.execSQL("DELETE FROM `Recipes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction closes. VACUUM is skipped while
            // an outer transaction is still open, because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CategoryDao categoriesDao() {
        // The first call builds the DAO under the database's lock, and later calls return the
        // cached instance without locking.
        if (_categoriesDao != null) {
            return _categoriesDao;
        } else {
            synchronized(this) {
                if(_categoriesDao == null) {
                    _categoriesDao = new CategoryDaoImpl(this);
                }
                return _categoriesDao;
            }
        }
    }

    @Override
    public RecipeDao recipesDao() {
        // Same lazy pattern as categoriesDao; both getters lock on this database instance, so they
        // never build their DAOs at the same time.
        if (_recipesDao != null) {
            return _recipesDao;
        } else {
            synchronized(this) {
                if(_recipesDao == null) {
                    _recipesDao = new RecipeDaoImpl(this);
                }
                return _recipesDao;
            }
        }
    }
}
