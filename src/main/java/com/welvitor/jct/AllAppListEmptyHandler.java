/*
 * Receives a JSON HTTP reply for an app list and discards it: parseResponse yields null, and the
 * success and failure callbacks take no action.
 */
package com.welvitor.jct;

import org.apache.http.Header;

class AllAppListEmptyHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{

    AllAppListEmptyHandler(AllAppListActivity.AppListListener applistlistener)
    {
        super();
        // Keeps the listener handed in by the app list screen.
        listener = applistlistener;
    }

    @Override
    protected Object parseResponse(String s, boolean flag)
        throws Throwable
    {
        return null;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s, Object obj)
    {
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, String s, Object obj)
    {
    }

    final AllAppListActivity.AppListListener listener;
}
