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

import database.DatabaseConfiguration;
import database.InvalidationTracker;
import database.OpenHelper;

import framework.FrameworkDatabaseHandle;

import schema.SchemaUtils;
import schema.TableSchema;

import sqlite.DatabaseHandle;
import sqlite.SQLiteHelper;

/**
 * Opens the database at schema version 1, creates both tables on first use, and checks an existing
 * file against the expected columns.
 */
@SuppressWarnings("unchecked")
public final class RecipesDB_Impl extends RecipesDB {
    public volatile CategoryDao _categoriesDao;

    public volatile RecipeDao _recipesDao;

    @Override
    public SQLiteHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string must equal the value inserted into room_master_table in
        // createTables. Both places must change together when the schema changes.
        final OpenHelper _openCallback = new OpenHelper(configuration, new OpenHelper.Delegate(1) {
            @Override
            public void createTables(DatabaseHandle _db) {
                FrameworkDatabaseHandle frameworkDb = (FrameworkDatabaseHandle) _db;
                // Categories.ID is a nullable primary key, while Recipes.ID is NOT NULL.
                // validateSchema mirrors this with false and true in the third argument, so the
                // DDL and the expected columns must stay in step.
                frameworkDb.database.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `Name` TEXT, `Description` TEXT, `Image` BLOB)");
                frameworkDb.database.execSQL("CREATE TABLE IF NOT EXISTS `Recipes` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Category` INTEGER NOT NULL, `Name` TEXT, `Image` TEXT, `Time` TEXT, `Servings` INTEGER NOT NULL, `Ingredients` TEXT, `Preparation` TEXT, `Nutrients` TEXT)");
                frameworkDb.database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at id 42, so running creation again
                // overwrites the stored hash instead of adding rows.
                frameworkDb.database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a11932b938c90e2b9b6e0dfb9187f17')");
            }

            // Drop order does not matter because the expected schema declares no foreign keys
            // between the two tables.
            @Override
            public void dropTables(DatabaseHandle _db) {
                ((FrameworkDatabaseHandle) _db).database.execSQL("DROP TABLE IF EXISTS `Categories`");
                ((FrameworkDatabaseHandle) _db).database.execSQL("DROP TABLE IF EXISTS `Recipes`");
                if (RecipesDB_Impl.this.callbacks != null) {
                    int _size = RecipesDB_Impl.this.callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks have no work here; only null entries are rejected.
                        Objects.requireNonNull(RecipesDB_Impl.this.callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(DatabaseHandle _db) {
                if (RecipesDB_Impl.this.callbacks != null) {
                    int _size = RecipesDB_Impl.this.callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks have no work here; only null entries are rejected.
                        Objects.requireNonNull(RecipesDB_Impl.this.callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(DatabaseHandle _db) {
                // The handle is stored and the invalidation tracker is set up before callbacks
                // run, so every callback's onOpen sees a ready database.
                RecipesDB_Impl.this.openedDatabase = _db;
                RecipesDB_Impl.this.initInvalidationTracker(_db);
                if (RecipesDB_Impl.this.callbacks != null) {
                    int _size = RecipesDB_Impl.this.callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Unlike in onCreate, a null entry here fails on the call itself.
                        RecipesDB_Impl.this.callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(DatabaseHandle _db) {
            }

            @Override
            public void onPreMigrate(DatabaseHandle _db) {
                SchemaUtils.dropSyncTriggers(_db);
            }

            @Override
            public OpenHelper.ValidationResult validateSchema(DatabaseHandle _db) {
                // Tables are checked one at a time and the first mismatch returns at once. Recipes
                // is checked only after Categories passes.
                final HashMap<String, TableSchema.Column> _columnsCategories = new HashMap<String, TableSchema.Column>(4);
                // The third argument mirrors NOT NULL in the DDL. The fourth is 1 for the primary
                // key column and 0 for every other column.
                _columnsCategories.put("ID", new TableSchema.Column("ID", "INTEGER", false, 1, null, 1));
                _columnsCategories.put("Name", new TableSchema.Column("Name", "TEXT", false, 0, null, 1));
                _columnsCategories.put("Description", new TableSchema.Column("Description", "TEXT", false, 0, null, 1));
                _columnsCategories.put("Image", new TableSchema.Column("Image", "BLOB", false, 0, null, 1));
                final HashSet<TableSchema.ForeignKey> _foreignKeysCategories = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesCategories = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoCategories = new TableSchema("Categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                final TableSchema _existingCategories = TableSchema.read(_db, "Categories");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message includes both the expected and the found schema.
                if (!_infoCategories.equals(_existingCategories)) {
                    return new OpenHelper.ValidationResult(false, "Categories(vellelio.dev.healthfoodreciepes.storage.Categories).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                final HashMap<String, TableSchema.Column> _columnsRecipes = new HashMap<String, TableSchema.Column>(9);
                _columnsRecipes.put("ID", new TableSchema.Column("ID", "INTEGER", true, 1, null, 1));
                _columnsRecipes.put("Category", new TableSchema.Column("Category", "INTEGER", true, 0, null, 1));
                _columnsRecipes.put("Name", new TableSchema.Column("Name", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Image", new TableSchema.Column("Image", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Time", new TableSchema.Column("Time", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Servings", new TableSchema.Column("Servings", "INTEGER", true, 0, null, 1));
                _columnsRecipes.put("Ingredients", new TableSchema.Column("Ingredients", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Preparation", new TableSchema.Column("Preparation", "TEXT", false, 0, null, 1));
                _columnsRecipes.put("Nutrients", new TableSchema.Column("Nutrients", "TEXT", false, 0, null, 1));
                final HashSet<TableSchema.ForeignKey> _foreignKeysRecipes = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesRecipes = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoRecipes = new TableSchema("Recipes", _columnsRecipes, _foreignKeysRecipes, _indicesRecipes);
                final TableSchema _existingRecipes = TableSchema.read(_db, "Recipes");
                if (!_infoRecipes.equals(_existingRecipes)) {
                    return new OpenHelper.ValidationResult(false, "Recipes(vellelio.dev.healthfoodreciepes.storage.Recipes).\n"
                            + " Expected:\n" + _infoRecipes + "\n"
                            + " Found:\n" + _existingRecipes);
                }
                // Reached only when both tables match.
                return new OpenHelper.ValidationResult(true, null);
            }
        }, "3a11932b938c90e2b9b6e0dfb9187f17", "875f90d03580c99ce1e4d404ed74450f");
        Context context = configuration.context;
        String name = configuration.name;
        // Only the context is checked. The name is passed on unchanged, even when it is null.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SQLiteHelper.Configuration _sqliteConfig = new SQLiteHelper.Configuration(context, name, _openCallback, false);
        final SQLiteHelper _helper = configuration.helperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only Categories and Recipes are tracked for
        // changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Categories","Recipes");
    }

    @Override
    public CategoryDao categoriesDao() {
        // Lazy double-checked creation. The volatile field lets the unlocked read see a fully
        // built DAO, and locking on this ensures one instance per database.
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
        // Same lazy pattern as categoriesDao, using the same lock on this.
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
