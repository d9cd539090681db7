/*
 * Serializable record for one album photo, so lists of it can travel as Intent extras, as the road
 * report screen reads them.
 */
package com.welvitor.jct.album;

import java.io.Serializable;

/**
 * 相册中的一张图片：原图路径、系统缩略图路径、是否被选中
 */
public class GalleryImage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imagePath;
	public String thumbnailPath;
	public boolean selected = false;
}
