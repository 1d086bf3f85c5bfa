/*
 * Stores network APM records in the database table registered for ApmType.NETWORK. Each record is
 * framed as a UniversalProtocolStructure of version V_1_0 that wraps the record's protobuf bytes.
 */
package me.ele.fragarach.transport.provider;

import android.content.Context;

import java.io.IOException;

import me.ele.fragarach.ApmType;
import me.ele.fragarach.transport.processor.DataProcessor;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass;
import me.ele.fragarach.transport.protocol.ProtocolVersion;
import me.ele.fragarach.transport.protocol.UniversalProtocolStructure;
import me.ele.fragarach.transport.provider.db.ApmDBOpenHelper;
import me.ele.fragarach.transport.provider.db.BaseDBProvider;

import okio.Buffer;

public class NetworkProvider extends BaseDBProvider {


    public NetworkProvider(Context ctx, DataProcessor processor) {
        // The manager comes from the shared helper, which caches one manager per ApmType, so every
        // provider built here writes to the same NETWORK table.
        super(processor, ApmDBOpenHelper.getInstance(ctx).getDBManager(ApmType.NETWORK));
    }

    @Override
    public byte[] convertToBytes(ApmDataOuterClass.ApmData data) {
        UniversalProtocolStructure structure = new UniversalProtocolStructure.Builder()
                .version(ProtocolVersion.V_1_0)
                .protobuf(data.toByteArray())
                .build();
        try {
            // The frame is written into an in-memory okio Buffer and read back in full. An
            // IOException becomes an unchecked IllegalArgumentException, which
            // BaseDBProvider.insertLog does not catch because it handles only SQLException.
            Buffer b = new Buffer();
            structure.write(b);
            return b.readByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("can't convert this ApmData");
        }
    }
}
