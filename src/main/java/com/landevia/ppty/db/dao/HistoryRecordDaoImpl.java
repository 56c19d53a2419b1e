/*
 * Gives asynchronous write access and observable read access to the HistoryRecords table. Each
 * write method wraps its statement in a transaction inside a Guava ListenableFuture, so the caller
 * gets the changed-row count or new id later rather than blocking. Each read method binds its
 * arguments once and returns LiveData that reruns the query whenever HistoryRecords is invalidated
 * by a write. Reads map each row into a HistoryRecordRow, keeping a NULL record column as null.
 */
package com.landevia.ppty.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;

import com.google.common.util.concurrent.ListenableFuture;
import com.landevia.ppty.network.bean.HistoryRecords;
import com.landevia.ppty.db.dao.model.HistoryRecordRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryRecordDaoImpl implements HistoryRecordsDao {
  /**
   * Shared by every adapter and query below; transactions, executors and invalidation tracking all
   * come from this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryRecords> __insertionAdapterOfHistoryRecords;

  private final EntityDeletionOrUpdateAdapter<HistoryRecords> __deletionAdapterOfHistoryRecords;

  private final EntityDeletionOrUpdateAdapter<HistoryRecords> __updateAdapterOfHistoryRecords;

  /**
   * A single reusable compiled statement: callers must acquire it, bind, execute and release it,
   * in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public HistoryRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryRecords = new EntityInsertionAdapter<HistoryRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a recordID of 0 into NULL, so an entity whose id was never set binds no id,
        // while a nonzero id is written as given; OR REPLACE replaces a conflicting row instead of
        // failing.
        return "INSERT OR REPLACE INTO `HistoryRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        // bindString cannot take null, so a missing record is bound as SQL NULL explicitly.
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
      }
    };
    this.__deletionAdapterOfHistoryRecords = new EntityDeletionOrUpdateAdapter<HistoryRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is used, so the other fields of the passed entity do not affect which row is
        // removed.
        return "DELETE FROM `HistoryRecords` WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
      }
    };
    this.__updateAdapterOfHistoryRecords = new EntityDeletionOrUpdateAdapter<HistoryRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement, which surfaces as an
        // exception from the future.
        return "UPDATE OR ABORT `HistoryRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        // The same id fills both SET and WHERE, so an update rewrites timeStamp and record but
        // never moves a row to another id; an entity whose id matches no row changes nothing.
        statement.bindLong(4, entity.recordID);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed by a bare id so callers need no entity
        // object.
        final String _query = "delete from HistoryRecords where recordID = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a long or a String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ListenableFuture<Integer> delete(final HistoryRecords record) {
    // The flag true asks for the callable to run in a transaction context; the work runs off the
    // calling thread and its result or exception completes the returned future.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, so a record whose id is not in the table
          // yields 0.
          final int _total = __deletionAdapterOfHistoryRecords.handle(record);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final HistoryRecords record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns 1 when the id exists and 0 when it does not; without setTransactionSuccessful
          // the finally block would roll the change back.
          final int _total = __updateAdapterOfHistoryRecords.handle(record);
          __db.setTransactionSuccessful();
          return _total;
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
        // The id is bound before the transaction starts; the outer finally releases the statement
        // even if the delete or the transaction throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports affected rows, for example 1 for an existing id and 0
            // for an unknown one.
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
  public ListenableFuture<Long> insert(final HistoryRecords record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the row id SQLite assigned, which for a record with recordID
          // 0 is the id the caller did not know beforehand.
          final Long _result = __insertionAdapterOfHistoryRecords.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<HistoryRecordRow> getById(final long recordID) {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where recordID = ?";
    // The acquired query is held by the LiveData callable for its whole life and reused on every
    // rerun, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordID);
    // Watching the HistoryRecords table makes the callable rerun after any insert, update or
    // delete on it, pushing a fresh value to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<HistoryRecordRow>() {
      @Override
      @Nullable
      public HistoryRecordRow call() throws Exception {
        // Runs on each recompute; the cursor is closed in finally so a mapping failure does not
        // leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HistoryRecordRow _result;
          // At most one row is read; when no row matches, the LiveData emits null rather than an
          // empty object.
          if (_cursor.moveToFirst()) {
            _result = new HistoryRecordRow();
            _result.recordID = _cursor.getInt(0);
            _result.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _result.record = null;
            } else {
              _result.record = _cursor.getString(2);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returning the query to the pool when the callable is collected keeps pooled statements
      // from being reused while still bound here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HistoryRecordRow>> getAll() {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<HistoryRecordRow>>() {
      @Override
      @Nullable
      public List<HistoryRecordRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing to the row count avoids list growth; an empty table yields an empty list,
          // not null.
          final List<HistoryRecordRow> _result = new ArrayList<HistoryRecordRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecordRow _item;
            _item = new HistoryRecordRow();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HistoryRecordRow>> getPage(final long start, final long queryQuantity) {
    // Rows come newest first; rows with equal timeStamp have no defined order, so a page edge
    // between them can shift across reruns.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder is LIMIT, so the count is bound before the offset: start 20 with
    // queryQuantity 10 returns the 21st to 30th newest rows.
    _statement.bindLong(_argIndex, queryQuantity);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<HistoryRecordRow>>() {
      @Override
      @Nullable
      public List<HistoryRecordRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HistoryRecordRow> _result = new ArrayList<HistoryRecordRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecordRow _item;
            _item = new HistoryRecordRow();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HistoryRecordRow>> getLatest(final long queryQuantity) {
    // With queryQuantity 5 this yields the five newest rows, or fewer if the table holds less; a
    // negative limit in SQLite means no limit, so every row is returned.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The count is fixed when the LiveData is created; a different count needs a new call.
    _statement.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<HistoryRecordRow>>() {
      @Override
      @Nullable
      public List<HistoryRecordRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HistoryRecordRow> _result = new ArrayList<HistoryRecordRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecordRow _item;
            _item = new HistoryRecordRow();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HistoryRecordRow>> getRange(final long start, final long queryQuantity) {
    // SQLite's "limit offset, count" form
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In this form the offset comes first, so start is bound before queryQuantity: start 20 with
    // queryQuantity 10 selects the same rows as getPage(20, 10).
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<HistoryRecordRow>>() {
      @Override
      @Nullable
      public List<HistoryRecordRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each row is mapped the same way as in the other list queries, with a NULL record kept
          // as null.
          final List<HistoryRecordRow> _result = new ArrayList<HistoryRecordRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecordRow _item;
            _item = new HistoryRecordRow();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query bound when getRange was called, once the LiveData no longer holds this
      // callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
