package com.landevia.ppty.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Same layout as FavoriteRecords, kept in a separate table; the timestamp is likewise set at
 * construction.
 */
@Entity(tableName = "HistoryRecords")
public class HistoryRecords {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordID")
    public int recordID;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "record")
    public String record = "";
}
