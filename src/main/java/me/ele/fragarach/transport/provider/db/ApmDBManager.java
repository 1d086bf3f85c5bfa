/*
 * Wraps one SQLite table that holds encoded APM records as blobs, one row per record keyed by an
 * integer _id. All SQL strings are built once in the constructor from the table name, which is
 * concatenated into the statements. The table must exist before insert, count or the batch calls
 * run; ApmDBOpenHelper ensures this by calling onCreate when it registers a type whose table is
 * missing. queryBatch and deleteBatch both select rows by a plain limit with no ordering.
 */
package me.ele.fragarach.transport.provider.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import okio.Source;

public class ApmDBManager implements ApmDBOpenHelper.ILogDataManger {

    public static final String COLUMN_LOG = "log";
    private final String mTableName;

    private final String DROP_OLD_TABLE;
    private final String CREATE_NET_LOG_TABLE;
    private final String COUNT_SQL;

    private final String SELECT_NET_SQL;

    private SQLiteOpenHelper helper;

    public ApmDBManager(SQLiteOpenHelper helper, String tableName) {
        this.helper = helper;
        this.mTableName = tableName;
        DROP_OLD_TABLE = "drop table " + mTableName + ";";
        CREATE_NET_LOG_TABLE = "create table if not exists " + mTableName + "(_id integer primary key," +
                COLUMN_LOG + " blob not null);";
        COUNT_SQL = "select count(*) from " + mTableName + ";";
        // The %d placeholder is filled with the batch size by String.format in queryBatch.
        SELECT_NET_SQL = "select * from " + mTableName + " limit %d;";
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NET_LOG_TABLE);
    }


    public void insert(byte[] data) throws SQLException {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put(COLUMN_LOG, data);
        // insertOrThrow raises SQLException on failure instead of returning -1, and
        // BaseDBProvider.insertLog turns that exception into false.
        db.insertOrThrow(mTableName, null, v);
    }

    public void clear() throws SQLException {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(mTableName, null, null);
    }

    @Override
    public long count() throws SQLException {
        SQLiteDatabase db = helper.getWritableDatabase();
        return DatabaseUtils.longForQuery(db, COUNT_SQL, null);
    }

    /**
     * Deletes the rows that queryBatch(batchAmount) returns.
     */
    public void deleteBatch(int batchAmount) throws SQLException {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The batch size is bound as a string argument to the limit of the subquery, so the same
        // count of rows is removed as queryBatch selects.
        db.delete(mTableName, "_id in (select _id from " + mTableName + " limit ?)",
                new String[] { String.valueOf(batchAmount) });
    }

    public Source queryBatch(int batchAmount) throws SQLException {
        Cursor cursor = null;
        // needClose is set only on the failure path, so the cursor is closed here only when no
        // CursorSource was returned. On success the caller must close the returned Source to
        // release the cursor.
        boolean needClose = false;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery(String.format(SELECT_NET_SQL, batchAmount), null);
            // the returned source owns the cursor and closes it
            return new CursorSource(cursor, cursor.getColumnIndexOrThrow(COLUMN_LOG));
        } catch (Throwable e) {
            needClose = true;
            throw e;
        } finally {
            if (cursor != null && needClose) {
                cursor.close();
            }
        }
    }
}
