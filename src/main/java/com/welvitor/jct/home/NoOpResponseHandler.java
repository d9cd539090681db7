/*
 * Response handler that ignores the server's reply. Parsing yields null and both callbacks are
 * empty, so the caller learns nothing of the outcome.
 */
package com.welvitor.jct.home;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

class NoOpResponseHandler extends BaseJsonHttpResponseHandler {
    final MasterFragment.GridListener owner;

    NoOpResponseHandler(MasterFragment.GridListener owner) {
        this.owner = owner;
    }

    @Override
    protected Object parseResponse(String response, boolean async) throws Throwable {
        // Returning null skips JSON parsing, so onSuccess would receive a null result.
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
    }
}
