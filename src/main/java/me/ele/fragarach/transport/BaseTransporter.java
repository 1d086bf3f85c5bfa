/*
 * Base for transporters that hold a context, an executor and a data provider, and that send data
 * when a bound Policy calls onWork. applyPolicy stops any previous policy, binds this transporter
 * as the new policy's listener and starts it, so each trigger from the policy reaches the
 * subclass's sendAll.
 */
package me.ele.fragarach.transport;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import me.ele.fragarach.transport.policy.Policy;
import me.ele.fragarach.transport.provider.IProvider;

public abstract class BaseTransporter implements Policy.PolicyListener, ITransporter {

    private final Context context;
    private final ExecutorService executor;
    private final IProvider provider;
    private Policy policy;

    public BaseTransporter(Context context, ExecutorService executor, IProvider provider) {
        this.context = context;
        this.executor = executor;
        this.provider = provider;
    }

    @Override
    public void applyPolicy(Policy policy) {
        if (policy == null) {
            throw new NullPointerException("policy == null");
        }

        // Stopping the old policy also resets its listener to EMPTY, so it no longer triggers
        // sends here and can be bound elsewhere.
        if (this.policy != null) {
            this.policy.stop();
        }

        // Throws IllegalStateException if the policy is already bound to another listener, before
        // the field takes it.
        policy.bindPolicyListener(this);
        this.policy = policy;
        this.policy.start();
    }

    public Policy getPolicy() {
        return policy;
    }

    @Override
    abstract public void sendAll();

    @Override
    public void onWork() {
        sendAll();
    }

    @Override
    public void onFinish() {

    }

    public IProvider getProvider() {
        return provider;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Context getContext() {
        return context;
    }
}
