package repository;

import android.content.Context;

import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import dao.TasksDao;

/**
 * The browser's data source: the DAO of the app's one database.
 */
public class BrowsingDataRepository {
    public final TasksDao dao;

    public BrowsingDataRepository(Context context) {
        // Every repository gets its DAO from the database that getDatabase returns for the
        // context.
        dao = TasksDatabase.getDatabase(context).getTasksDao();
    }
}
