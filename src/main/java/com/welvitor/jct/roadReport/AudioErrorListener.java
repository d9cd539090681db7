/*
 * On a MediaPlayer error, this resets the manager's playback and its current view. Returning false
 * tells the player the error was not handled, so it also reports completion.
 */
package com.welvitor.jct.roadReport;

import android.media.MediaPlayer;

class AudioErrorListener implements MediaPlayer.OnErrorListener
{
	final ImageAndAudioManager owner;

	AudioErrorListener(ImageAndAudioManager owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		owner.resetPlayback(owner.playingView);
		return false;
	}
}
