/*
 * Checks that Logs sends both tagged and untagged messages through the replaceable LOG_HANDLER,
 * and how getStackTraceString formats causes and null. It also checks that ThreadLocalHolder keeps
 * values per thread and clears them only through its own clear().
 */
package me.ele.fragarach.util;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilTest {

    @Test
    public void logHandlerTakesEveryMessage() {
        final List<String> seen = new ArrayList<>();
        Logs.ILog old = Logs.LOG_HANDLER;
        // The handler is restored in finally so a failing assertion cannot leave this lambda in
        // place for later tests.
        Logs.LOG_HANDLER = (tag, message, t) -> seen.add(tag + "|" + message + "|" + (t == null ? "" : t.getMessage()));
        try {
            Logs.TagLogger logger = Logs.tag("Net");
            logger.debug("one");
            Logs.debug("two", new IOException("boom"));
        } finally {
            Logs.LOG_HANDLER = old;
        }
        // The untagged Logs.debug call arrives with the tag Apm.Transport, and the throwable's
        // message reaches the handler.
        assertEquals("[Net|one|, Apm.Transport|two|boom]", seen.toString());
    }

    @Test
    public void stackTraceStringShortensAnUnknownHostCause() {
        IOException wrapped = new IOException("outer", new UnknownHostException("nowhere"));
        // When the cause is an UnknownHostException, only that cause's toString comes back, with
        // no stack frames; other exceptions give a full trace, and null gives an empty string.
        assertEquals("java.net.UnknownHostException: nowhere", Logs.getStackTraceString(wrapped));
        assertTrue(Logs.getStackTraceString(new IOException("x")).contains("at me.ele.fragarach.util.UtilTest"));
        assertEquals("", Logs.getStackTraceString(null));
    }

    @Test
    public void threadLocalHolderKeepsValuesPerThread() throws Exception {
        ThreadLocalHolder.clear();
        ThreadLocalHolder.put("tcpSTime", 42L);
        final long[] other = new long[1];
        // The new thread gets the default -1, so a value put on this thread is not visible there.
        Thread thread = new Thread(() -> other[0] = ThreadLocalHolder.getLong("tcpSTime", -1L));
        thread.start();
        thread.join();
        assertEquals(-1L, other[0]);
        assertEquals(42L, ThreadLocalHolder.getLong("tcpSTime", 0L));
        // Clearing the map returned by get() leaves the stored value in place; only
        // ThreadLocalHolder.clear() removes it, after which the default 7 comes back.
        ThreadLocalHolder.get().clear();
        assertEquals(42L, ThreadLocalHolder.getLong("tcpSTime", 0L));
        ThreadLocalHolder.clear();
        assertEquals(7L, ThreadLocalHolder.getLong("tcpSTime", 7L));
    }
}
