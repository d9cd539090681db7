package com.welvitor.jct.roadReport;

class PopupCloseListener extends com.b.a.c
{
	final RoadInfoPublishActivity activity;

	PopupCloseListener(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void b(com.b.a.a_2 animation)
	{
		activity.zoomAnimator = null;
	}

	@Override
	public void c(com.b.a.a_2 animation)
	{
		activity.zoomAnimator = null;
	}
}
