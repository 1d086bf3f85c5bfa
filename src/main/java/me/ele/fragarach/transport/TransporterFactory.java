/*
 * Builds transporters by ApmType; every transporter from one factory shares the single-thread
 * executor and the DataProcessor created in the constructor.
 */
package me.ele.fragarach.transport;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.fragarach.ApmType;
import me.ele.fragarach.transport.processor.DataProcessor;
import me.ele.fragarach.transport.provider.IProvider;
import me.ele.fragarach.transport.provider.NetworkProvider;
import me.ele.fragarach.transport.transporter.NetworkTransporter;

public class TransporterFactory {

    private Context context;
    private ExecutorService service;
    private DataProcessor processor;

    public TransporterFactory(Context context) {
        this.context = context;
        this.processor = DataProcessor.createInstance();
        // A fixed pool of one thread runs submitted send work one task at a time, in submission
        // order.
        this.service = Executors.newFixedThreadPool(1);
    }

    public ITransporter getTransport(ApmType apmType) {
        switch (apmType) {
            case NETWORK:
                return buildNetworkTransport(context);
            // Only NETWORK is supported; any other type fails fast with IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown ApmType");
        }
    }

    private ITransporter buildNetworkTransport(Context ctx) {
        // Each call creates a new provider and transporter, so two calls give independent
        // instances that share the executor.
        IProvider provider = new NetworkProvider(ctx, processor);
        return new NetworkTransporter(context, service, provider);
    }
}
