/*
 * Opens the database lazily, once per process, and hands out its DAOs from one shared session.
 */
package com.pelrezo.database;

import com.pelrezo.database.greendao.DaoMaster;
import com.pelrezo.database.greendao.DaoSession;
import com.pelrezo.database.greendao.SearchHistoryDao;
import com.pelrezo.framework.FrameworkApp;

/**
 * The app's one greenDAO session, on the database file "lcs.db".
 */
public class DbManager {
    private static final String DB_NAME = "lcs.db";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DbManager instance;
    private final DaoSession daoSession;

    private DbManager() {
        // The database opens in the constructor, on whichever thread first calls getInstance,
        // using the application instance from FrameworkApp as context.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(FrameworkApp.getInstance(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return daoSession.getSearchHistoryDao();
    }
}
