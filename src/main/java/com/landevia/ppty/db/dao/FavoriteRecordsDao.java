package com.landevia.ppty.db.dao;

import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.landevia.ppty.network.bean.FavoriteRecords;

import java.util.List;

import model.RecordItem;

/**
 * Access to the FavoriteRecords table.
 */
public interface FavoriteRecordsDao {

    ListenableFuture<Long> insert(FavoriteRecords records);

    ListenableFuture<Integer> deleteById(long id);

    LiveData<List<RecordItem>> getAll();

    LiveData<List<RecordItem>> getLatest(long queryQuantity);

    LiveData<List<RecordItem>> getRange(long start, long queryQuantity);

    LiveData<List<RecordItem>> getPage(long start, long queryQuantity);

    ListenableFuture<Integer> delete(FavoriteRecords records);

    ListenableFuture<Integer> update(FavoriteRecords records);

    ListenableFuture<Integer> deleteAll();
}
