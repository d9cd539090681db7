/*
 * Builds an in-memory list of device images grouped by album. loadBuckets first reads a map from
 * image ID to thumbnail path, then walks every image row, puts each image into the bucket for its
 * folder name, and caches the result. Later calls reuse the cache unless a refresh is asked for.
 */
package com.welvitor.jct.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过MediaStore读取手机中的图片，按相册（所在文件夹）分组
 */
public class ImageManager {

	/**
	 * Created lazily without synchronisation.
	 */
	private static ImageManager instance;

	/**
	 * Set by init, which must run before loadBuckets. Otherwise the query calls fail on a null
	 * resolver.
	 */
	private ContentResolver resolver;

	/**
	 * Keyed by bucket display name. A LinkedHashMap keeps buckets in the order their first image
	 * was met.
	 */
	private Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();

	/**
	 * True after the first load. It tells a call without refresh to reuse the cached buckets.
	 */
	private boolean loaded = false;

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * 取得所有相册
	 * @param refresh 为true时重新读取，否则使用已读取的结果
	 */
	public List<ImageBucket> loadBuckets(boolean refresh) {
		if (refresh || !loaded) {
			// Clearing first stops a refresh from adding images a second time to buckets that
			// already exist.
			buckets.clear();
			Map<String, String> thumbnails = loadThumbnails();
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
							MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(1);
					// Images with the same display name share one bucket, even if they come from
					// different folders.
					ImageBucket bucket = buckets.get(name);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.name = name;
						buckets.put(name, bucket);
					}
					GalleryImage image = new GalleryImage();
					image.imagePath = cursor.getString(2);
					// Column 0 is the image _ID. It is null when the system has no thumbnail for
					// that image.
					image.thumbnailPath = thumbnails.get(cursor.getString(0));
					bucket.images.add(image);
					bucket.count++;
				}
				cursor.close();
			}
			loaded = true;
		}
		// Returns a new list each time, so callers can reorder it without changing the cache. The
		// bucket objects themselves are still shared.
		return new ArrayList<ImageBucket>(buckets.values());
	}

	/** 系统生成的缩略图：图片ID -> 缩略图路径 */
	private Map<String, String> loadThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// If several thumbnails exist for one image ID, the last one read wins.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return thumbnails;
	}
}
