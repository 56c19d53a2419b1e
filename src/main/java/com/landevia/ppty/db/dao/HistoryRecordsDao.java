package com.landevia.ppty.db.dao;

import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.landevia.ppty.db.dao.model.HistoryRecordRow;
import com.landevia.ppty.network.bean.HistoryRecords;

import java.util.List;

/**
 * Access to the HistoryRecords table.
 */
public interface HistoryRecordsDao {

    ListenableFuture<Integer> delete(HistoryRecords record);

    ListenableFuture<Integer> update(HistoryRecords record);

    ListenableFuture<Integer> deleteById(long id);

    ListenableFuture<Long> insert(HistoryRecords record);

    LiveData<HistoryRecordRow> getById(long recordID);

    LiveData<List<HistoryRecordRow>> getAll();

    LiveData<List<HistoryRecordRow>> getPage(long start, long queryQuantity);

    LiveData<List<HistoryRecordRow>> getLatest(long queryQuantity);

    LiveData<List<HistoryRecordRow>> getRange(long start, long queryQuantity);
}
