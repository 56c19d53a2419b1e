package com.landevia.ppty.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.landevia.ppty.db.dao.HistoryRecordsDao;
import com.landevia.ppty.network.bean.HistoryRecords;
import com.mg.pptzj.BaseApplication;

/**
 * The app's local database (saved texts). One instance per process.
 */
public abstract class AppDatabase extends RoomDatabase {
    static final String DB_NAME = "app_database";

    private static volatile AppDatabase instance;

    public static AppDatabase getDatabase() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(BaseApplication.getInstance(), AppDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract HistoryRecordsDao historyRecordsDao();

    public ListenableFuture<Long> insert(HistoryRecords record) {
        return historyRecordsDao().insert(record);
    }
}
