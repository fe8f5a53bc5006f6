package com.talnonix.alohabrowserwithprivatevpn.database;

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
     * Shared pool of four threads; queries submitted here run concurrently, so callers must not
     * assume any ordering between them.
     */
    public static final ExecutorService queryExecutor = Executors.newFixedThreadPool(4);
}
