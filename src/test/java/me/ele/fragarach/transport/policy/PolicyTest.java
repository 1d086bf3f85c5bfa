/*
 * Tests each Policy kind by counting onWork callbacks in works, using Robolectric's main looper
 * clock so timed policies fire without real waiting. started binds the shared listener and then
 * starts the policy. Each test then drives the policy through increase, reset, stop or simulated
 * time, and checks how many runs happened.
 */
package me.ele.fragarach.transport.policy;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /**
     * JUnit creates a new test instance for each test method, so this count starts at zero in
     * every test.
     */
    private int works;
    /**
     * Shared by started(); only onWork is counted, and onFinish does nothing here.
     */
    private final Policy.PolicyListener listener = new Policy.PolicyListener() {
        @Override
        public void onWork() {
            works++;
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Runs everything posted to the main looper within that many seconds of simulated time.
     */
    private static void idle(long seconds) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Binding comes before start so that a run fired during start, as with once(), is counted.
     */
    private Policy started(Policy policy) {
        policy.bindPolicyListener(listener);
        policy.start();
        return policy;
    }

    @Test
    public void thresholdFiresWhenTheCountIsReachedAndStartsAgain() {
        Policy policy = started(Policy.threshold(10));
        policy.increase(8);
        assertEquals(0, works);
        // 8 + 5 = 13 reaches the threshold of 10, so the policy fires exactly once.
        policy.increase(5);
        assertEquals(1, works);
        // After firing, the count starts again from zero, not from the 3 left over, so this 9
        // falls short; reset also zeroes the count, so the next 9 falls short too.
        policy.increase(9);
        policy.reset();
        policy.increase(9);
        assertEquals(1, works);
        try {
            // A negative increase is refused, and so is a threshold of zero below.
            policy.increase(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Policy.threshold(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void intervalFiresEveryPeriodUntilStopped() {
        Policy policy = started(Policy.interval(2, TimeUnit.SECONDS));
        idle(1);
        assertEquals(0, works);
        // With a 2 s period and 6 s gone, runs happen at 2, 4 and 6 s; no run happens at start.
        idle(5);
        assertEquals(3, works);
        policy.stop();
        idle(10);
        assertEquals(3, works);
        try {
            // A 500 microsecond period, under one millisecond, is refused.
            Policy.interval(500, TimeUnit.MICROSECONDS);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void onceFiresOnStartAndOnEachReset() {
        Policy policy = started(Policy.once());
        assertEquals(1, works);
        policy.reset();
        assertEquals(2, works);
        // once() sets no timer, so 60 idle seconds add no runs.
        idle(60);
        assertEquals(2, works);
    }

    @Test
    public void groupForwardsEachChildAndBindsAListenerOnlyOnce() {
        Policy threshold = Policy.threshold(2);
        PolicyGroup group = PolicyGroup.merge(threshold, Policy.interval(10, TimeUnit.SECONDS));
        started(group);
        // The group forwards increase to the threshold child, and 2 reaches its threshold; the
        // interval child then fires at 10 s.
        group.increase(2);
        assertEquals(1, works);
        idle(10);
        assertEquals(2, works);
        try {
            // A child of a group that has a listener bound refuses a second binding until the
            // group is stopped; after that, the call at the end succeeds.
            threshold.bindPolicyListener(listener);
            fail();
        } catch (IllegalStateException expected) {
        }
        group.stop();
        idle(30);
        assertEquals(2, works);
        threshold.bindPolicyListener(listener);
    }

    @Test
    public void doubleTimesPolicyBacksOffOnFailuresAndResetsOnSuccess() {
        Policy policy = started(new DoubleTimesPolicy(1000));
        // The first run comes 1 s after start, and after one failure the gap is still 1 s.
        idle(1);
        assertEquals(1, works);
        policy.increase(1);
        idle(1);
        assertEquals(2, works);
        // A second failure stretches the gap to 2 s.
        policy.increase(1);
        idle(1);
        assertEquals(2, works);
        idle(1);
        assertEquals(3, works);
        // 100 more failures push the next run to exactly 3600 s after the increase.
        policy.increase(100);
        idle(3599);
        assertEquals(3, works);
        idle(1);
        assertEquals(4, works);
        // A negative increase brings the gap back to 1 s.
        policy.increase(-1);
        idle(1);
        assertEquals(5, works);
    }

    @Test
    public void doubleTimesPolicyKeepsOneTimerWhenWorkCountsAFailure() {
        final Policy policy = new DoubleTimesPolicy(1000);
        policy.bindPolicyListener(new Policy.PolicyListener() {
            @Override
            public void onWork() {
                // Counting a failure from inside the first onWork must still leave one pending
                // run, so works grows by exactly one each second.
                if (++works == 1) {
                    policy.increase(1);
                }
            }

            @Override
            public void onFinish() {
            }
        });
        policy.start();
        for (int second = 1; second <= 5; second++) {
            idle(1);
            assertEquals(second, works);
        }
    }
}
