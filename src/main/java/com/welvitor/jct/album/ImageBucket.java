package com.welvitor.jct.album;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个相册（图片所在的文件夹）：名称、图片数及其中的图片
 */
public class ImageBucket implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	/**
	 * Set independently of images; nothing here keeps it equal to images.size().
	 */
	public int count = 0;
	public ArrayList<GalleryImage> images = new ArrayList<GalleryImage>();
}
