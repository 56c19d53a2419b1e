/*
 * Wraps the Room database to store, change and read favorite records in the FavoriteRecords table.
 * Each write (insert, update, delete by entity, by id or of all rows) is queued through Guava's
 * Room bridge as a ListenableFuture, and its callable wraps one statement in a database
 * transaction. Each read turns the table's recordID, timeStamp and record columns into RecordItem
 * objects inside LiveData, which Room's invalidation tracker re-runs whenever FavoriteRecords
 * changes. The adapters and shared statements are built once in the constructor and are reused by
 * every call.
 */
package com.landevia.ppty.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.landevia.ppty.network.bean.FavoriteRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import model.RecordItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteRecordsDaoImpl implements FavoriteRecordsDao {
  // The database that every adapter, shared statement and query in this class runs against; the
  // write methods also open and close their transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteRecords> __insertionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __deletionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __updateAdapterOfFavoriteRecords;

  // Shared statements are handed out by acquire and must go back through release, so later calls
  // can reuse the compiled SQL instead of preparing a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteRecordsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteRecords = new EntityInsertionAdapter<FavoriteRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert with an existing recordID overwrite that row. nullif turns a
        // recordID of 0 into NULL, so an entity without an id is inserted with a NULL key instead
        // of the literal 0.
        return "INSERT OR REPLACE INTO `FavoriteRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        // Bind positions follow the column list above: 1 is recordID, 2 is timeStamp, 3 is record.
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        // A null String cannot be passed to bindString, so a missing record is stored as SQL NULL.
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
      }
    };
    this.__deletionAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only recordID is matched, so a delete removes the stored row with that id even if the
        // entity's other fields differ.
        return "DELETE FROM `FavoriteRecords` WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
      }
    };
    this.__updateAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint error. If no row has the entity's recordID,
        // nothing changes and the reported count is 0.
        return "UPDATE OR ABORT `FavoriteRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        // The fourth parameter feeds the WHERE clause with the same id as the first, so the key is
        // written back unchanged and only timeStamp and record really change.
        statement.bindLong(4, entity.recordID);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from FavoriteRecords where recordID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from FavoriteRecords";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is either a long or a String, so no type converters are needed.
    return Collections.emptyList();
  }

  @Override
  public ListenableFuture<Long> insert(final FavoriteRecords records) {
    // The true flag marks the work as transactional, so Room runs it off the calling thread. Any
    // exception fails the returned future.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite rowid of the new or replacing row, or -1 if the
          // insert did not happen.
          final Long _result = __insertionAdapterOfFavoriteRecords.insertAndReturnId(records);
          // Without setTransactionSuccessful, endTransaction in the finally block would roll the
          // insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteById(final long id) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The id is bound before the try, and the statement is released in the outer finally, so
        // it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows removed: 0 when no row has this id, at most 1
            // otherwise.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> getAll() {
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords";
    // The query takes no arguments, so it is acquired with zero bind slots. It is not released
    // here because the LiveData callable runs it again on every change.
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the FavoriteRecords table makes the callable run again, with a new list for
    // observers, after any insert, update or delete on it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // The indexes are fixed because the SELECT names its three columns in this order.
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          // getCount sizes the list up front. An empty table gives an empty list, not null.
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            final int _tmpRecordID;
            _tmpRecordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.recordID = _tmpRecordID;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpRecord;
            // A NULL record column becomes a null field instead of a string read from a null cell.
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _tmpRecord = null;
            } else {
              _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
            }
            _item.record = _tmpRecord;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query can only be returned once this callable is garbage collected, because
      // each invalidation runs it again.
      @Override
      protected void finalize() {
        _internalQuery.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> getLatest(final long queryQuantity) {
    // Rows come newest first. For example, a queryQuantity of 5 yields the five largest
    // timeStamps, and fewer if the table holds fewer rows.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single limit slot takes the quantity; SQLite treats a negative limit as no limit.
    _internalQuery.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        // Each run rereads the table through the same bound query, so the limit stays fixed for
        // the life of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            final int _tmpRecordID;
            _tmpRecordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.recordID = _tmpRecordID;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpRecord;
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _tmpRecord = null;
            } else {
              _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
            }
            _item.record = _tmpRecord;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _internalQuery.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> getRange(final long start, final long queryQuantity) {
    // SQLite reads LIMIT a, b as offset a and count b, so start is bound first as the offset. For
    // example, start 20 and queryQuantity 10 return the 21st to 30th newest rows.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _internalQuery.bindLong(_argIndex, start);
    _argIndex = 2;
    _internalQuery.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        // The row mapping below matches getAll, including the null handling for record.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            final int _tmpRecordID;
            _tmpRecordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.recordID = _tmpRecordID;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpRecord;
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _tmpRecord = null;
            } else {
              _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
            }
            _item.record = _tmpRecord;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _internalQuery.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> getPage(final long start, final long queryQuantity) {
    // The same window as getRange with the clauses written out: queryQuantity fills the LIMIT slot
    // first and start fills OFFSET second. For example, start 0 and queryQuantity 10 give the ten
    // newest rows.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _internalQuery.bindLong(_argIndex, queryQuantity);
    _argIndex = 2;
    _internalQuery.bindLong(_argIndex, start);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        // An offset past the last row gives an empty list.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            final int _tmpRecordID;
            _tmpRecordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.recordID = _tmpRecordID;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.timeStamp = _tmpTimeStamp;
            final String _tmpRecord;
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _tmpRecord = null;
            } else {
              _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
            }
            _item.record = _tmpRecord;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _internalQuery.release();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final FavoriteRecords records) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows the delete removed, so 0 means no stored row had this
          // entity's recordID.
          final Integer _total = __deletionAdapterOfFavoriteRecords.handle(records);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final FavoriteRecords records) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The count is the number of rows updated; 0 tells the caller the record was not
          // present.
          final Integer _total = __updateAdapterOfFavoriteRecords.handle(records);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteAll() {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The delete has no parameters, so nothing is bound between acquire and execution.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows that were in the table. Active getAll, getLatest,
            // getRange and getPage LiveData then emit empty lists.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the shared statement even if the transaction
          // fails, so the next deleteAll can use it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }
}
