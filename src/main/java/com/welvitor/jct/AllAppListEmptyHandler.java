package com.welvitor.jct;

import org.apache.http.Header;

class AllAppListEmptyHandler extends com.a.a.a.k
{

    AllAppListEmptyHandler(AllAppListActivity.AppListListener applistlistener)
    {
        super();
        listener = applistlistener;
    }

    @Override
    protected Object a(String s, boolean flag)
        throws Throwable
    {
        return null;
    }

    @Override
    public void a(int i, Header aheader[], String s, Object obj)
    {
    }

    @Override
    public void a(int i, Header aheader[], Throwable throwable, String s, Object obj)
    {
    }

    final AllAppListActivity.AppListListener listener;
}
