package com.mg.pptzj.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landevia.ppty.network.bean.WorksFileBean;
import com.landevia.ppty.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the user's converted and imported files; each row keeps the file's id, its name and the
 * whole bean as JSON.
 */
public class WorksFileBeanDao {
    static final String TABLE = "WORKS_FILE_BEAN";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_FILE_NAME = "FILE_NAME";
    private static final String COLUMN_JSON = "JSON";

    private final SQLiteDatabase db;

    WorksFileBeanDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_FILE_NAME + " TEXT, " + COLUMN_JSON + " TEXT)");
    }

    /**
     * Saves the bean; a bean without an id gets the id of its new row.
     */
    public long insertOrReplace(WorksFileBean bean) {
        ContentValues values = new ContentValues();
        if (bean.getFileId() != null) {
            values.put(COLUMN_ID, bean.getFileId());
        }
        values.put(COLUMN_FILE_NAME, bean.getFileName());
        values.put(COLUMN_JSON, GsonUtils.beanToJson(bean));
        long rowId = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (bean.getFileId() == null && rowId != -1) {
            bean.setFileId(rowId);
            ContentValues json = new ContentValues();
            json.put(COLUMN_JSON, GsonUtils.beanToJson(bean));
            db.update(TABLE, json, COLUMN_ID + " = ?", new String[]{String.valueOf(rowId)});
        }
        return rowId;
    }

    public void update(WorksFileBean bean) {
        if (bean == null || bean.getFileId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_FILE_NAME, bean.getFileName());
        values.put(COLUMN_JSON, GsonUtils.beanToJson(bean));
        db.update(TABLE, values, COLUMN_ID + " = ?", new String[]{String.valueOf(bean.getFileId())});
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    public static class Properties {
        public static final Property FileId = new Property(COLUMN_ID);
        public static final Property FileName = new Property(COLUMN_FILE_NAME);
    }

    public static class Property {
        final String column;

        Property(String column) {
            this.column = column;
        }

        public WhereCondition eq(Object value) {
            return new WhereCondition(column, value);
        }
    }

    public static class WhereCondition {
        final String column;
        final Object value;

        WhereCondition(String column, Object value) {
            this.column = column;
            this.value = value;
        }
    }

    public class QueryBuilder {
        private final List<WhereCondition> conditions = new ArrayList<>();

        public QueryBuilder where(WhereCondition condition) {
            conditions.add(condition);
            return this;
        }

        public List<WorksFileBean> list() {
            StringBuilder selection = new StringBuilder();
            String[] args = new String[conditions.size()];
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    selection.append(" AND ");
                }
                WhereCondition condition = conditions.get(i);
                selection.append(condition.column).append(" = ?");
                args[i] = String.valueOf(condition.value);
            }
            List<WorksFileBean> beans = new ArrayList<>();
            try (Cursor cursor = db.query(TABLE, new String[]{COLUMN_JSON}, conditions.isEmpty() ? null : selection.toString(),
                    conditions.isEmpty() ? null : args, null, null, COLUMN_ID)) {
                while (cursor.moveToNext()) {
                    WorksFileBean bean = GsonUtils.jsonToBean(cursor.getString(0), WorksFileBean.class);
                    if (bean != null) {
                        beans.add(bean);
                    }
                }
            }
            return beans;
        }

        /**
         * The one matching bean, or null when none matches.
         */
        public WorksFileBean unique() {
            List<WorksFileBean> beans = list();
            if (beans.size() > 1) {
                throw new IllegalStateException("Expected unique result, but count was " + beans.size());
            }
            return beans.isEmpty() ? null : beans.get(0);
        }
    }
}
