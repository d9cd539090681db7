package com.welvitor.jct.home;

import com.a.a.a.k;

import org.apache.http.Header;

class NoOpResponseHandler extends k {
    final MasterFragment.GridListener owner;

    NoOpResponseHandler(MasterFragment.GridListener owner) {
        this.owner = owner;
    }

    @Override
    protected Object a(String response, boolean async) throws Throwable {
        return null;
    }

    @Override
    public void a(int statusCode, Header[] headers, String response, Object result) {
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, String response, Object result) {
    }
}
