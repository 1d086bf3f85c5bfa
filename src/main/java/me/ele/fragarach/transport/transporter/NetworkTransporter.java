/*
 * Queues network APM records into the provider and triggers batch sends. Every provider call
 * except the count checks in sendAll runs as a task on the shared executor. A DoubleTimesPolicy
 * built with 30 * 1000 is applied. That policy receives increase(-1) after each successful send
 * and increase(1) after each failed one. After each successful insert a RiskSniffer may check the
 * stored count, and when that count exceeds 50000 rows the whole store is cleared.
 */
package me.ele.fragarach.transport.transporter;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import me.ele.fragarach.transport.BaseTransporter;
import me.ele.fragarach.transport.policy.DoubleTimesPolicy;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass;
import me.ele.fragarach.transport.provider.IProvider;
import me.ele.fragarach.util.Logs;

public final class NetworkTransporter extends BaseTransporter {
    private final RiskSniffer sniffer;
    Logs.TagLogger logger = Logs.tag("[Log Action]");

    public NetworkTransporter(Context context, ExecutorService executor, IProvider provider) {
        super(context, executor, provider);
        applyPolicy(new DoubleTimesPolicy(30 * 1000));
        sniffer = new RiskSniffer(RiskSniffer.RATE, RiskSniffer.THRESHOLD);
    }

    @Override
    public void addLog(final ApmDataOuterClass.ApmData data) {
        getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Null is checked inside the task, so addLog accepts null and drops it without
                // logging.
                if (data == null) {
                    return;
                }
                if (getProvider().insertLog(data)) {
                    // The scheme is shown as https only when the request port is 443; this line is
                    // logged only after a successful insert.
                    logger.debug(String.format(Locale.CHINA ,
                            "add NetworkLog:%s %d http%s://%s%s   %d bytes",
                            data.getHttpReq().getMethod(),
                            data.getHttpReq().getComplete().getStatus(),
                            data.getHttpReq().getPort() == 443 ? "s" : "",
                            data.getHttpReq().getHost(),
                            data.getHttpReq().getUrl(),
                            data.getHttpReq().getReqLen()));
                    // Clearing removes every stored record, not only the rows above the threshold.
                    if (sniffer.risky()) {
                        getProvider().clear();
                    }

                }

            }
        });
    }

    @Override
    public void sendAll() {
        // This uses the same more-than-one rule as processLogs. The count is read on the calling
        // thread and read again for the message, so the logged number can differ from the checked
        // one.
        if (getProvider().count() > 1) {
            logger.debug("start send " + getProvider().count() + " NetworkLog");
            getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    if (getProvider().processLogs()) {
                        logger.debug("send success");
                        // The policy is adjusted once per send attempt.
                        getPolicy().increase(-1L);
                    } else {
                        logger.debug("send failed");
                        getPolicy().increase(1L);
                    }
                }
            });
        }
    }

    @Override
    public void clear() {

        getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The clear runs asynchronously, after tasks submitted to the executor ahead of
                // it.
                getProvider().clear();
                logger.debug("clear all NetworkLog");
            }
        });
    }


    // Every rate-th call checks whether the stored log count exceeds the threshold.
    private class RiskSniffer {
        private static final int THRESHOLD = 50000;
        private static final int RATE = 30;
        private final int threshold;
        private final int rate;
        private int counter;

        public RiskSniffer(int rate, int threshold) {
            // A zero or negative rate or threshold is rejected.
            if (rate <= 0 || threshold <= 0) {
                throw new IllegalArgumentException("rate or threshold <= 0, rate = " +
                        rate + ", threshold = " + threshold);
            }
            this.threshold = threshold;
            this.rate = rate;
            // Starting at rate - 1 makes the first risky() call check the count; with rate 30,
            // checks happen on calls 1, 31, 61 and so on.
            counter = rate - 1;
        }

        public boolean risky() {
            counter++;
            if (counter >= rate) {
                counter = 0;
                // The comparison is strict, so exactly 50000 stored rows do not count as risky.
                return getProvider().count() > threshold;
            }
            return false;
        }
    }

}
