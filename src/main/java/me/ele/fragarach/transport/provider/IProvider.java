/*
 * Contract for a store of APM records: single and bulk insert, batch sending of stored records,
 * count and clear.
 */
package me.ele.fragarach.transport.provider;

import java.util.List;

import me.ele.fragarach.transport.protobuf.ApmDataOuterClass;

public interface IProvider {
    boolean insertLog(ApmDataOuterClass.ApmData data);
    long insertLogs(List<ApmDataOuterClass.ApmData> data);

    boolean processLogs();

    long count();

    void clear();
}
