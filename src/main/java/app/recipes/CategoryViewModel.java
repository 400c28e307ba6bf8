/*
 * Exposes the categories as LiveData sorted by ascending ID. The LiveData is built from Room's
 * invalidation tracker, so CategoryLoader runs again whenever the Categories table changes.
 */
package app.recipes;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import vellelio.dev.healthfoodreciepes.storage.RecipesDB;
import androidx.room.RoomSQLiteQuery;

public class CategoryViewModel extends AndroidViewModel {



    public final LiveData<List<Category>> categories ;
    public CategoryViewModel(Application application) {
        super(application);


        // The cast to CategoryDaoImpl is what gives access to the underlying RoomDatabase.
        CategoryDaoImpl cDao = (CategoryDaoImpl) RecipesDB.getInstance(application).categoriesDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Categories  ORDER BY ID ASC", 0);
        categories = cDao.database.getInvalidationTracker().createLiveData(new String[]{"Categories"}, false, new CategoryLoader(cDao, statement));
    }


}
