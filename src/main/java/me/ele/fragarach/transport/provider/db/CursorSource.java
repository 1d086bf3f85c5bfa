/*
 * Exposes the blobs of one cursor column as a single okio byte stream, with rows concatenated in
 * cursor order and no separators between them. Rows are pulled lazily into an internal buffer as
 * reads arrive, and close closes the cursor.
 */
package me.ele.fragarach.transport.provider.db;

import android.database.Cursor;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public class CursorSource implements Source {

    private final Cursor cursor;
    private final int index;

    private Buffer buffer;

    public CursorSource(Cursor cursor, int index) {
        this.cursor = cursor;
        this.index = index;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // The first read positions the cursor on its first row; an empty cursor ends the stream at
        // once with -1.
        if (buffer == null) {
            buffer = new Buffer();
            if (cursor.moveToFirst()) {
                buffer.write(cursor.getBlob(index));
            } else {
                return -1;
            }
        }
        // fill the buffer with further rows until enough bytes are available
        while (buffer.size() < byteCount) {
            if (cursor.moveToNext()) {
                buffer.write(cursor.getBlob(index));
            } else if (buffer.size() == 0) {
                return -1;
            } else {
                // When the rows run out, whatever remains is returned, which can be less than
                // byteCount.
                long size = buffer.size();
                sink.write(buffer, size);
                return size;
            }
        }
        sink.write(buffer, byteCount);
        return byteCount;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        cursor.close();
    }
}
