/*
 * Room entity for table HistoryRecords; it has the same shape as FavoriteRecords but is stored
 * separately.
 */
package com.mg.pptzj.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "HistoryRecords")
public class HistoryRecords {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordID")
    public int recordID;

    /**
     * Captured at object construction, so a record built early and inserted later keeps the
     * earlier time.
     */
    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    /**
     * Defaults to an empty string rather than null, so the column never receives null from a
     * default-built object.
     */
    @ColumnInfo(name="record")
    public String record = "";
}
