/*
 * Combines several policies into one. Lifecycle calls on the group fan out to every child, and
 * each child's onWork or onFinish is forwarded through the group to the group's own listener.
 */
package me.ele.fragarach.transport.policy;

import java.util.ArrayList;
import java.util.List;

public class PolicyGroup extends Policy implements Policy.PolicyListener {

    List<Policy> childPolicy = new ArrayList<>();

    public static PolicyGroup merge(Policy... policies) {
        PolicyGroup policyGroup = new PolicyGroup();
        // Children are added in argument order, which is the order every fan-out loop visits them.
        for (Policy policy : policies) {
            policyGroup.addPolicy(policy);
        }
        return policyGroup;
    }

    public void addPolicy(Policy policy) {
        // Binding first means a child already bound to another listener throws before it joins the
        // list.
        policy.bindPolicyListener(this);
        childPolicy.add(policy);
    }

    public void removeAllPolicy() {
        // Stopping each child unbinds it, and clearing then drops every child from the group.
        for (Policy policy : childPolicy) {
            policy.stop();
        }
        childPolicy.clear();
    }

    @Override
    public void onReset() {
        for (Policy policy : childPolicy) {
            policy.reset();
        }
    }

    @Override
    public void onIncrease(long count) {
        for (Policy policy : childPolicy) {
            policy.increase(count);
        }
    }

    @Override
    public void onStart() {
        for (Policy policy : childPolicy) {
            // A child unbound by an earlier stop reports to the group again.
            if (policy.getPolicyListener() == EMPTY) {
                policy.bindPolicyListener(this);
            }
            policy.start();
        }
    }

    @Override
    public void onStop() {
        for (Policy policy : childPolicy) {
            policy.stop();
        }
    }

    @Override
    public void onWork() {
        getPolicyListener().onWork();
    }

    @Override
    public void onFinish() {
        getPolicyListener().onFinish();
    }
}
