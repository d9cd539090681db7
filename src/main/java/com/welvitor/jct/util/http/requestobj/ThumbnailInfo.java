/*
 * Holds state for one local photo thumbnail: its in-memory bitmap, paths for its large image and
 * its voice recording, a delete flag and a playback state. All of these are set and read through
 * plain accessors, with no constructor arguments.
 */
package com.welvitor.jct.util.http.requestobj;

import android.graphics.Bitmap;

/**上传本地照片图标
 */
public class ThumbnailInfo {
	/** 是否删除*/
	private boolean delFlag = false;
	/** 录音播放状态**/
	private int playState;
	
	/** 图片*/
	private Bitmap imgBitmap;
	/** 语音存放路径*/
	private String audioPath;
	/** 图片大图存放路径*/
	private String bigImgPath;
	
	
	public void setdelFlag(boolean delFlag) {
		this.delFlag = delFlag;
	}
	public boolean getdelFlag() {
		return delFlag;
	}
	
	public void setplayState(int playState) {
		this.playState = playState;
	}
	public int getplayState() {
		return playState;
	}
	
	/**
	 * Stores the caller's Bitmap reference itself, so later changes to that bitmap, or recycling
	 * it, show through getimgBitmap.
	 */
	public void setimgBitmap(Bitmap imgBitmap) {
		this.imgBitmap = imgBitmap;
	}
	public Bitmap getimgBitmap() {
		return imgBitmap;
	}
	
	public void setaudioPath(String audioPath) {
		this.audioPath = audioPath;
	}
	public String getaudioPath() {
		return audioPath;
	}
	
	public void setbigImgPath(String bigImgPath) {
		this.bigImgPath = bigImgPath;
	}
	public String getbigImgPath() {
		return bigImgPath;
	}
	
	
}
