/*
 * Returns the manager's audio playback to idle when a clip finishes, and restores the icon on the
 * view that was playing it.
 */
package com.welvitor.jct.roadReport;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener
{
	final ImageAndAudioManager owner;

	AudioCompletionListener(ImageAndAudioManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer arg0)
	{
		owner.resetPlayback(owner.playingView);
	}
}
