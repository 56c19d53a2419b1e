package com.mg.pptzj.greendao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mg.pptzj.BaseApplication;

/**
 * Opens the local works database once and hands out its session.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "works.db";
    private static final int DB_VERSION = 1;

    private static volatile DaoSession daoSession;

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (GreenDaoManager.class) {
                if (daoSession == null) {
                    SQLiteOpenHelper helper = new SQLiteOpenHelper(BaseApplication.getInstance(), DB_NAME, null, DB_VERSION) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            WorksFileBeanDao.createTable(db);
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        }
                    };
                    daoSession = new DaoSession(helper.getWritableDatabase());
                }
            }
        }
        return daoSession;
    }
}
