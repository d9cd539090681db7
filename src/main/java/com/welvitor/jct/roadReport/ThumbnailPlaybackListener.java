/*
 * When a clip finishes, this stops the activity's player, marks the thumbnail at the stored index
 * with play state 3 and passes the list back to the adapter.
 */
package com.welvitor.jct.roadReport;

import android.media.MediaPlayer;


class ThumbnailPlaybackListener implements MediaPlayer.OnCompletionListener
{
	final RoadInfoPublishActivity activity;
	private final int index;

	ThumbnailPlaybackListener(RoadInfoPublishActivity activity, int thumbnailIndex)
	{
		this.activity = activity;
		this.index = thumbnailIndex;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		activity.mediaPlayer.stop();
		activity.thumbnails.get(this.index).setplayState(3);
		activity.thumbnailAdapter.setThumbnails(activity.thumbnails);
	}
}
