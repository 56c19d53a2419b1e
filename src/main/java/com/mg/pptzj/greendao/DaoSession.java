package com.mg.pptzj.greendao;

import android.database.sqlite.SQLiteDatabase;

/**
 * The DAOs of one open works database.
 */
public class DaoSession {
    private final WorksFileBeanDao worksFileBeanDao;

    DaoSession(SQLiteDatabase db) {
        worksFileBeanDao = new WorksFileBeanDao(db);
    }

    public WorksFileBeanDao getWorksFileBeanDao() {
        return worksFileBeanDao;
    }
}
