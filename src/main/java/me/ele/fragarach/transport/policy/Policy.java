/*
 * Base scheduling policy that decides when a bound PolicyListener should do work. The final start,
 * stop, reset and increase methods delegate to overridable on* hooks. stop also unbinds the
 * listener by restoring EMPTY, so a stopped policy can be bound again. Factory methods build a
 * once, threshold or interval policy.
 */
package me.ele.fragarach.transport.policy;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class Policy {

    public interface PolicyListener {
        void onWork();
        void onFinish();
    }

    /**
     * EMPTY marks an unbound policy and lets hooks call the listener without null checks.
     */
    private PolicyListener policyListener = EMPTY;

    public static final PolicyListener EMPTY = new PolicyListener() {
        @Override
        public void onWork() {

        }

        @Override
        public void onFinish() {

        }
    };

    final public void bindPolicyListener(PolicyListener policyListener) {
        if (policyListener == null) {
            throw new NullPointerException("PolicyListener can't be null");
        }

        // A listener can be bound only once until stop restores EMPTY; a second bind throws.
        if (this.policyListener != EMPTY)
            throw new IllegalStateException("this policy has set PolicyListener.can't set twice");

        this.policyListener = policyListener;
    }

    public PolicyListener getPolicyListener() {
        return policyListener;
    }

    final public void reset() {
        onReset();
    }

    final public void increase(long count) {
        onIncrease(count);
    }

    final public void start() {
        onStart();
    }

    final public void stop() {
        onStop();
        policyListener = EMPTY;
    }

    public void onStart() {

    }

    public void onIncrease(long count) {

    }

    public void onReset() {

    }

    public void onStop() {

    }

    /**
     * The threshold must be positive; zero or a negative value throws.
     */
    public static Policy threshold(long threshold) {
        if (threshold > 0) {
            return new ThresholdPolicy(threshold);
        } else {
            throw new IllegalArgumentException("count should greater than 0");
        }
    }

    public static Policy interval(long duration, TimeUnit unit) {
        // Durations below one millisecond truncate to 0 and are rejected; 500 microseconds, for
        // example, throws.
        long period = unit.toMillis(duration);
        if (period > 0) {
            return new IntervalPolicy(period);
        } else {
            throw new IllegalArgumentException("computed millis should greater than 0");
        }
    }

    public static Policy once() {
        return new OncePolicy();
    }

    /**
     * Fires onWork immediately on start and again on every reset; increase does nothing.
     */
    private static class OncePolicy extends Policy {

        @Override
        public void onStart() {
            getPolicyListener().onWork();
        }

        @Override
        public void onReset() {
            getPolicyListener().onWork();
        }
    }

    private static class ThresholdPolicy extends Policy {
        private int cur = 0;
        private final long threshold;

        public ThresholdPolicy(long threshold) {
            this.threshold = threshold;
        }

        @Override
        public void onIncrease(long count) {
            if (count < 0) {
                throw new IllegalArgumentException("count < 0");
            }
            // Example with threshold 3: increase(2) leaves cur at 2, and a second increase(2)
            // makes it 4, fires onWork and clears cur to 0, so the excess 1 is dropped.
            cur += count;
            if (cur >= threshold) {
                getPolicyListener().onWork();
                cur = 0;
            }
        }

        @Override
        public void onReset() {
            cur = 0;
        }

        @Override
        public void onStop() {
            super.onStop();
        }
    }

    private static class IntervalPolicy extends Policy {
        private class Timer implements Runnable {

            @Override
            public void run() {
                getPolicyListener().onWork();
                // Reposting itself makes the timer repeat every duration milliseconds on the main
                // thread until it is removed.
                main.postDelayed(this, duration);
            }
        }
        private final Timer TIMER = new Timer();
        private final Handler main = new Handler(Looper.getMainLooper());
        private final long duration;

        public IntervalPolicy(long duration) {
            this.duration = duration;
        }

        @Override
        public void onReset() {
            // Removing first restarts the countdown, so a reset delays the next onWork by a full
            // duration.
            main.removeCallbacks(TIMER);
            main.postDelayed(TIMER, duration);
        }

        @Override
        public void onIncrease(long count) {

        }

        @Override
        public void onStart() {
            reset();
        }

        @Override
        public void onStop() {
            main.removeCallbacks(TIMER);
        }

    }
}
