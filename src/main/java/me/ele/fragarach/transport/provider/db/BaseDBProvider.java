/*
 * Implements IProvider over an ILogDataManger store, so subclasses supply only the byte encoding
 * of a record. Records are inserted one row at a time. processLogs streams up to MAX_BATCH stored
 * blobs into a new DataProcessor request. SQLExceptions from insert, count and clear are logged
 * and mapped to false, 0 or no effect.
 */
package me.ele.fragarach.transport.provider.db;

import android.database.SQLException;

import java.util.List;

import me.ele.fragarach.transport.processor.DataProcessor;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass;
import me.ele.fragarach.transport.provider.IProvider;
import me.ele.fragarach.util.Logs;

public abstract class BaseDBProvider implements IProvider {

    /**
     * Upper bound on the rows read into a single request.
     */
    public static final int MAX_BATCH = 1000;

    private DataProcessor processor;
    private ApmDBOpenHelper.ILogDataManger manager;

    public abstract byte[] convertToBytes(ApmDataOuterClass.ApmData data);


    public BaseDBProvider(DataProcessor processor, ApmDBOpenHelper.ILogDataManger manager) {
        this.manager = manager;
        this.processor = processor;
    }

    @Override
    public boolean insertLog(ApmDataOuterClass.ApmData data) {
        try {
            manager.insert(convertToBytes(data));
            return true;
        } catch (SQLException e) {
            Logs.debug(e);
            return false;
        }
    }

    @Override
    public long insertLogs(List<ApmDataOuterClass.ApmData> data) {
        long count = 0;
        for (ApmDataOuterClass.ApmData d : data) {
            if (insertLog(d)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean processLogs() {
        long count = count();
        // Fewer than two stored rows are not sent, and the method then returns true. When count
        // fails, it reports 0, so nothing is sent.
        if (count > 1) {
            // The rows sent are deleted only after execute() reports success; on failure they stay
            // for the next attempt, and rows past MAX_BATCH or stored meanwhile stay in any case.
            int batch = (int) Math.min(count, MAX_BATCH);
            if (!processor.newRequest().append(manager.queryBatch(batch)).execute()) {
                return false;
            }
            manager.deleteBatch(batch);
        }
        return true;
    }

    @Override
    public long count() {
        try {
            return manager.count();
        } catch (SQLException e) {
            Logs.debug(e);
            return 0;
        }
    }

    @Override
    public void clear() {
        try {
            manager.clear();
        } catch (SQLException e) {
            Logs.debug(e);
        }
    }
}
