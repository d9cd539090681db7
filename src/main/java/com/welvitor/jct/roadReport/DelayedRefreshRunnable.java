/*
 * Holds the photo-saving thread only to reach its activity. run() adds the new photo to that
 * activity's thumbnails and then hides its progress indicator.
 */
package com.welvitor.jct.roadReport;

class DelayedRefreshRunnable implements Runnable
{
	final RoadInfoPublishActivity.SavePhotoThread owner;

	DelayedRefreshRunnable(final RoadInfoPublishActivity.SavePhotoThread owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// 进入主线程，将新拍摄的照片视作大缩略图显示
		this.owner.activity.addBigImageThumbnail();
		this.owner.activity.hideProgress();
	}
}
