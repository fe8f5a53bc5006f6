package com.talnonix.alohabrowserwithprivatevpn.database;

import android.content.Context;

import g1.j_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dao.TasksDao;

public abstract class TasksDatabase extends j_2 {

    // --- SINGLETON ---
    public static volatile TasksDatabase INSTANCE;

    // --- DAO ---
    public abstract TasksDao getTasksDao();

    /**
     * One thread for the app's database work, so writes (and the reads queued after them) keep
     * their order.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    /** The app's one database, opened on first use. */
    public static TasksDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (TasksDatabase.class) {
                if (INSTANCE == null) {
                    TasksDatabase database = new TasksDatabase_Impl();
                    database.init(new g1.a_2(k1.b_2.FACTORY, context.getApplicationContext(), "tasks_database", databaseWriteExecutor));
                    INSTANCE = database;
                }
            }
        }
        return INSTANCE;
    }
}
