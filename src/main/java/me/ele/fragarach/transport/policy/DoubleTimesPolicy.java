/*
 * Schedules onWork on the main looper with a backoff. The delay starts at basePeriod and grows as
 * failures are reported through increase; a negative count returns it to basePeriod.
 */
package me.ele.fragarach.transport.policy;

import android.os.Handler;
import android.os.Looper;

public class DoubleTimesPolicy extends Policy {

    public static final int IGNORE_FAILURE_TIMES = 1;

    private long basePeriod;
    private int failureTimes = 0;

    public DoubleTimesPolicy(long basePeriod) {
        this.basePeriod = basePeriod;
    }

    private class Timer implements Runnable {
        long nextTime;

        @Override
        public void run() {
            getPolicyListener().onWork();
            resetNextTime(nextTime);
        }
    }

    private final Timer TIMER = new Timer();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        reset();
    }

    @Override
    public void onIncrease(long count) {
        if (count < 0)
            failureTimes = 0;
        else
            failureTimes += count;
        // 计算指数
        int cal = 1 << Math.min(failureTimes >> 1, 30); // 2的(failureTimes >> 1)次方，避免使用log运算
        // 计算新的时间
        long time = Math.min(60 * 60 * 1000, cal * basePeriod);
        resetNextTime(time);
    }

    @Override
    public void onReset() {
        resetNextTime(basePeriod);
    }

    private synchronized void resetNextTime(long time) {
        // Removing the pending timer first keeps at most one run scheduled, so repeated increases
        // only replace the delay; each run then reposts with the same delay.
        main.removeCallbacks(TIMER);
        TIMER.nextTime = time;
        main.postDelayed(TIMER, time);
    }

    @Override
    public void onStop() {
        main.removeCallbacks(TIMER);
    }
}
