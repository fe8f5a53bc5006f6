/*
 * Defines the concrete database behind four tables: search_shortcuts, bookmarktable,
 * search_history and all_tabs. g builds an open helper from the configuration, and its callback
 * does the table work. It creates the tables and records an identity hash in room_master_table,
 * drops them, and checks that the file's columns match what is expected. Whenever d runs, it
 * publishes the database handle and notifies the entries in h. getTasksDao lazily builds one
 * TasksDaoImpl per instance, and f reports the same four table names.
 */
package com.talnonix.alohabrowserwithprivatevpn.database;

import android.content.Context;

import g1.g_2;
import g1.l_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import dao.TasksDao;
import dao.TasksDaoImpl;

public final class TasksDatabase_Impl extends TasksDatabase {
    /**
     * Written only under the lock in getTasksDao; volatile so the unlocked fast-path read in that
     * method sees a fully built DAO.
     */
    public volatile TasksDao _tasksDao;

    @Override
    public g_2 f() {
        HashMap hashMap = new HashMap(0);
        return new g_2(this, hashMap, new HashMap(0), "search_shortcuts", "bookmarktable", "search_history", "all_tabs");
    }

    @Override
    public j1.c_2 g(g1.a_2 configuration) {
        // The first hash string passed below is the same value a writes into room_master_table, so
        // the two must stay equal.
        l_2 openHelper = new l_2(configuration, new l_2.a_2(3) {
            @Override
            public void d(j1.b_2 db) {
                // The handle is stored before j runs, and the entries of h are notified after it
                // in list order; a null h skips notification.
                TasksDatabase_Impl.this.a = db;
                TasksDatabase_Impl.this.j(db);
                if (TasksDatabase_Impl.this.h != null) {
                    int size = TasksDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        TasksDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            // IF NOT EXISTS makes rerunning these statements on a file that already has the tables
            // harmless, and INSERT OR REPLACE on row 42 overwrites the hash rather than adding a
            // second row.
            @Override
            public void a(j1.b_2 db) {
                ((k1.a_2) db).c.execSQL("CREATE TABLE IF NOT EXISTS `search_shortcuts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `link` TEXT)");
                ((k1.a_2) db).c.execSQL("CREATE TABLE IF NOT EXISTS `bookmarktable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT)");
                ((k1.a_2) db).c.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `title` TEXT, `time` INTEGER NOT NULL)");
                ((k1.a_2) db).c.execSQL("CREATE TABLE IF NOT EXISTS `all_tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `link` TEXT, `isIncognito` INTEGER NOT NULL, `scrollposition` INTEGER NOT NULL)");
                ((k1.a_2) db).c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((k1.a_2) db).c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5343cc1c1156d65686c2bf4d3eaeb61')");
            }

            // room_master_table is left in place; each entry of h is only null-checked, so a null
            // entry throws NullPointerException.
            @Override
            public void b(j1.b_2 db) {
                ((k1.a_2) db).c.execSQL("DROP TABLE IF EXISTS `search_shortcuts`");
                ((k1.a_2) db).c.execSQL("DROP TABLE IF EXISTS `bookmarktable`");
                ((k1.a_2) db).c.execSQL("DROP TABLE IF EXISTS `search_history`");
                ((k1.a_2) db).c.execSQL("DROP TABLE IF EXISTS `all_tabs`");
                if (TasksDatabase_Impl.this.h != null) {
                    int size = TasksDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(TasksDatabase_Impl.this.h.get(i));
                    }
                }
            }

            // Only the same null check over h as in b.
            @Override
            public void c(j1.b_2 db) {
                if (TasksDatabase_Impl.this.h != null) {
                    int size = TasksDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(TasksDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void f(j1.b_2 db) {
                i1.b_2.a(db);
            }

            // Tables are checked in a fixed order, and the first mismatch returns false, so later
            // tables go unchecked. In each column entry, the third argument is true exactly where
            // a declares NOT NULL, and the fourth is 1 only for the primary key id.
            @Override
            public l_2.b_2 g(j1.b_2 db) {
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new i1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new i1.c_2.a_2("name", "TEXT", false, 0, null, 1));
                hashMap.put("link", new i1.c_2.a_2("link", "TEXT", false, 0, null, 1));
                i1.c_2 searchShortcutsInfo = new i1.c_2("search_shortcuts", hashMap, new HashSet(0), new HashSet(0));
                i1.c_2 searchShortcutsExisting = i1.c_2.a(db, "search_shortcuts");
                // The failure message shows the expected table and the table found in the file,
                // which is the place to look when a column changes.
                if (!searchShortcutsInfo.equals(searchShortcutsExisting)) {
                    return new l_2.b_2(false, "search_shortcuts(com.talnonix.alohabrowserwithprivatevpn.models.SearchShortCuts).\n Expected:\n" + searchShortcutsInfo + "\n Found:\n" + searchShortcutsExisting);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("id", new i1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("link", new i1.c_2.a_2("link", "TEXT", false, 0, null, 1));
                i1.c_2 bookmarkInfo = new i1.c_2("bookmarktable", hashMap2, new HashSet(0), new HashSet(0));
                i1.c_2 bookmarkExisting = i1.c_2.a(db, "bookmarktable");
                if (!bookmarkInfo.equals(bookmarkExisting)) {
                    return new l_2.b_2(false, "bookmarktable(com.talnonix.alohabrowserwithprivatevpn.models.BookmarkModel).\n Expected:\n" + bookmarkInfo + "\n Found:\n" + bookmarkExisting);
                }
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("id", new i1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("link", new i1.c_2.a_2("link", "TEXT", false, 0, null, 1));
                hashMap3.put("title", new i1.c_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap3.put("time", new i1.c_2.a_2("time", "INTEGER", true, 0, null, 1));
                i1.c_2 searchHistoryInfo = new i1.c_2("search_history", hashMap3, new HashSet(0), new HashSet(0));
                i1.c_2 searchHistoryExisting = i1.c_2.a(db, "search_history");
                if (!searchHistoryInfo.equals(searchHistoryExisting)) {
                    return new l_2.b_2(false, "search_history(com.talnonix.alohabrowserwithprivatevpn.models.SearchHistoryModel).\n Expected:\n" + searchHistoryInfo + "\n Found:\n" + searchHistoryExisting);
                }
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("id", new i1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("title", new i1.c_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap4.put("link", new i1.c_2.a_2("link", "TEXT", false, 0, null, 1));
                hashMap4.put("isIncognito", new i1.c_2.a_2("isIncognito", "INTEGER", true, 0, null, 1));
                hashMap4.put("scrollposition", new i1.c_2.a_2("scrollposition", "INTEGER", true, 0, null, 1));
                i1.c_2 allTabsInfo = new i1.c_2("all_tabs", hashMap4, new HashSet(0), new HashSet(0));
                i1.c_2 allTabsExisting = i1.c_2.a(db, "all_tabs");
                if (!allTabsInfo.equals(allTabsExisting)) {
                    return new l_2.b_2(false, "all_tabs(com.talnonix.alohabrowserwithprivatevpn.models.AllTabsModel).\n Expected:\n" + allTabsInfo + "\n Found:\n" + allTabsExisting);
                }
                // Reached only when all four tables match.
                return new l_2.b_2(true, null);
            }

            @Override
            public void e(j1.b_2 db) {
            }
        }, "b5343cc1c1156d65686c2bf4d3eaeb61", "9a08fd936cdfa17867f99c7ceaa3c6bf");

        // A null context is rejected here before any helper configuration is built.
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        j1.c_2.b_2 openHelperConfig = new j1.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(openHelperConfig);
    }

    /**
     * Double-checked lazy creation: after the first call, the volatile field is returned without
     * locking.
     */
    @Override
    public TasksDao getTasksDao() {
        TasksDao tasksDao;
        if (this._tasksDao != null) {
            return this._tasksDao;
        }
        // The lock is this instance, not the class, so each database instance gets its own DAO.
        synchronized (this) {
            if (this._tasksDao == null) {
                this._tasksDao = new TasksDaoImpl(this);
            }
            tasksDao = this._tasksDao;
        }
        return tasksDao;
    }
}
