/*
 * Callbacks for a stream ending normally or with an error.
 */
package me.ele.fragarach.collection.network.urlconnection;

public interface StreamCompleteListener {

    void streamComplete(final StreamCompleteEvent input);

    void streamError(final StreamCompleteEvent input);
}
