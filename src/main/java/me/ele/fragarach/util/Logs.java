/*
 * Sends debug output through the replaceable static LOG_HANDLER. A TagLogger binds a tag and
 * forwards to it, and the static debug methods do the same with the "Apm.Transport" tag. The
 * default handler joins the message and the stack-trace text and writes them at info level via
 * Log.i. LOG_HANDLER is read on every call, so replacing it redirects every logger, including ones
 * already created.
 */
package me.ele.fragarach.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Logs {

    public interface ILog {
        void debug(String tag, String message, Throwable t);
    }

    public static class TagLogger {
        final String tag;

        TagLogger(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            debug(message, null);
        }

        public void debug(Throwable e) {
            debug("", e);
        }

        public void debug(String message, Throwable e) {
            // Looked up at call time, so a LOG_HANDLER swapped in later applies to this logger
            // too.
            LOG_HANDLER.debug(tag, message, e);
        }
    }

    private static final TagLogger DEFAULT_TAG = new TagLogger("Apm.Transport");
    public static ILog LOG_HANDLER = new ILog() {

        @Override
        public void debug(String tag, String message, Throwable e) {
            String finalMsg = "";

            if (message != null) {
                finalMsg += message;
            }

            if (e != null) {
                // With a null or empty message, the output starts with a newline followed by the
                // trace.
                finalMsg += "\n" + getStackTraceString(e);
            }

            Log.i(tag, finalMsg);
        }
    };

    /**
     * Creates a new TagLogger on each call; nothing is cached per tag.
     */
    public static TagLogger tag(String tag) {
        return new TagLogger(tag);
    }

    public static void debug(String message) {
        DEFAULT_TAG.debug(message, null);
    }

    public static void debug(Throwable e) {
        DEFAULT_TAG.debug("", e);
    }

    public static void debug(String message, Throwable e) {
        DEFAULT_TAG.debug(message, e);
    }

    /**
     * Format a stack trace to a {@code String}. The last occurred exception is
     * at the top.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // An UnknownHostException anywhere in the cause chain is reported without a stack trace.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return t.toString();
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The printed trace includes the cause chain, since no UnknownHostException was found in
        // it.
        tr.printStackTrace(pw);
        pw.flush();
        pw.close();
        return sw.toString();
    }
}
