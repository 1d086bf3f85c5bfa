/*
 * Process-wide SQLite helper for the database apm_db that creates one table per ApmType on demand
 * and hands out a cached ApmDBManager for each type. getInstance builds the singleton with
 * double-checked locking on a volatile field. getDBManager registers a type the first time it is
 * requested and creates that type's table only when sqlite_master lists no table of that name. The
 * helper's own onCreate and onUpgrade do nothing, so tables come into being only through
 * registerDB.
 */
package me.ele.fragarach.transport.provider.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import me.ele.fragarach.ApmType;

import okio.Source;

public class ApmDBOpenHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "apm_db";

    private static volatile ApmDBOpenHelper sApmDBOpenHelper = null;

    public static ApmDBOpenHelper getInstance(Context context) {
        if (sApmDBOpenHelper == null) {
            synchronized (ApmDBOpenHelper.class) {
                if (sApmDBOpenHelper == null) {
                    sApmDBOpenHelper = new ApmDBOpenHelper(context);
                }
            }
        }
        return sApmDBOpenHelper;
    }

    /**
     * Keyed by ApmType, filled by getDBManager on first request, and never emptied.
     */
    private static Map<ApmType, ApmDBManager> dataManagers = new HashMap<>();


    private void registerDB(ApmType type) {
        // The table is named after the enum constant, so ApmType.NETWORK maps to a table named
        // NETWORK.
        ApmDBManager apmDBManager = new ApmDBManager(sApmDBOpenHelper, type.name());
        dataManagers.put(type, apmDBManager);

        if (!containsApmType(type)) {
            SQLiteDatabase sqLiteDatabase = sApmDBOpenHelper.getWritableDatabase();
            apmDBManager.onCreate(sqLiteDatabase);
        }
    }

    private ApmDBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public ApmDBManager getDBManager(ApmType type) {
        if (!dataManagers.containsKey(type)) {
            registerDB(type);
        }
        return dataManagers.get(type);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    private boolean containsApmType(ApmType type) {
        SQLiteDatabase sqLiteDatabase = sApmDBOpenHelper.getWritableDatabase();
        try {
            // stringForQuery throws SQLiteDoneException, a SQLiteException, when the query yields
            // no row, so an absent table results in false.
            DatabaseUtils.stringForQuery(sqLiteDatabase,
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?;", new String[] { type.name() });
            return true;
        } catch (SQLiteException exp) {
            return false;
        }
    }


    /**
     * The operations BaseDBProvider needs from a store: insert one blob, stream or delete the
     * first n rows, count rows and delete all rows.
     */
    public interface ILogDataManger {

        void insert(byte[] bytes) throws SQLException;

        Source queryBatch(int batchAmount) throws SQLException;

        void deleteBatch(int batchAmount) throws SQLException;

        long count() throws SQLException;

        void clear() throws SQLException;

    }
}
