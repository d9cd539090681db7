/*
 * Callback pair for an operation's outcome, with untyped result and error values.
 */
package com.welvitor.jct.config;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Object error);
}
