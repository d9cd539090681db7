/*
 * Callbacks for media progress, load failures and play-state changes, each identified by a URL.
 */
package com.welvitor.jct.roadReport;

import android.widget.Button;

public interface MediaCallback
{
	void onProgressChanged(String url,int progress);
	void onLoadFailed(String url,int error);
	void onPlayStateChanged(Button btnPlay,String playing,String stopped);
}
