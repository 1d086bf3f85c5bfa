package me.ele.lancet.base;

import java.util.concurrent.Callable;

/**
 * Stand-in for Lancet's PlaceHolder, written from the hooks' calls. Lancet's weaver replaces each
 * call below with the hooked original call at build time; nothing weaves here, so whoever plays
 * the weaver hands the original call in with {@link #weave} before calling a hook on the same
 * thread. The next call(), callVoid() or callThrowOne() runs it once and lets its exception
 * through unchanged.
 */
public final class PlaceHolder {

    private static final ThreadLocal<Callable<?>> ORIGINAL = new ThreadLocal<>();

    private PlaceHolder() {
    }

    public static void weave(Callable<?> original) {
        ORIGINAL.set(original);
    }

    public static Object call() {
        Callable<?> original = ORIGINAL.get();
        if (original == null) {
            throw new IllegalStateException("no original call handed in on this thread");
        }
        // Taken before it runs, so a hook reached from inside the original gets its own.
        ORIGINAL.remove();
        try {
            return original.call();
        } catch (Exception e) {
            throw PlaceHolder.<RuntimeException>rethrow(e);
        }
    }

    public static void callVoid() {
        call();
    }

    public static Object callThrowOne() {
        return call();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Exception> T rethrow(Exception e) throws T {
        throw (T) e;
    }
}
