/*
 * Checks the V_1_0 frame layout by writing a frame into an Okio Buffer and reading it back, and
 * checks that frames with a bad header are refused. It also checks that CursorSource joins the
 * cursor's blobs into one byte stream.
 */
package me.ele.fragarach.transport.protocol;

import android.database.MatrixCursor;

import me.ele.fragarach.transport.provider.db.CursorSource;

import okio.Buffer;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Test
    public void frameIsWrittenAndReadBack() throws Exception {
        Buffer buffer = new Buffer();
        new UniversalProtocolStructure.Builder().version(ProtocolVersion.V_1_0).protobuf(new byte[] { 7, 8, 9 })
                .build().write(buffer);
        // The expected frame is the magic byte 0x4D, then the payload length 3 in four bytes with
        // the high byte first, then the payload itself.
        assertArrayEquals(new byte[] { 0x4D, 0, 0, 0, 3, 7, 8, 9 }, buffer.snapshot().toByteArray());
        assertArrayEquals(new byte[] { 7, 8, 9 }, UniversalProtocolStructure.read(ProtocolVersion.V_1_0, buffer).getPb());
    }

    @Test
    public void readingRefusesAWrongMagicOrANegativeSize() throws Exception {
        // The first frame has magic 0x4C instead of 0x4D; the second has a length whose bytes are
        // all 0xFF, which is -1 as a signed int.
        for (byte[] frame : new byte[][] { { 0x4C, 0, 0, 0, 0 }, { 0x4D, -1, -1, -1, -1 } }) {
            try {
                UniversalProtocolStructure.read(ProtocolVersion.V_1_0, new Buffer().write(frame));
                fail();
            } catch (IllegalStateException expected) {
            }
        }
    }

    @Test
    public void cursorSourceStreamsEveryRowInOrder() throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[] { "log" });
        byte[] expected = new byte[10000];
        // Four rows of 2500 bytes, each row filled with its own index, give the 10000 expected
        // bytes in row order.
        for (int row = 0; row < 4; row++) {
            byte[] blob = new byte[2500];
            java.util.Arrays.fill(blob, (byte) row);
            cursor.addRow(new Object[] { blob });
            System.arraycopy(blob, 0, expected, row * 2500, 2500);
        }
        assertArrayEquals(expected, Okio.buffer(new CursorSource(cursor, 0)).readByteArray());
        // A cursor with no rows reads -1 at once, the end-of-stream result of an Okio Source.
        assertEquals(-1, new CursorSource(new MatrixCursor(new String[] { "log" }), 0).read(new Buffer(), 10));
    }
}
