/*
 * Loads, caches and shows report images, and downloads and plays audio clips, all through one
 * shared instance. getInstance must run first, because it lazily creates that instance and the
 * static state every other method uses: three bitmap LruCaches (downloaded originals, thumbnails
 * and local files), one MediaPlayer and a Handler. It also stores the Context used for requests.
 * Image calls check the matching cache, then either start a download through ApiClient with a
 * BitmapResponseHandler or decode local files on a LoadBitmapThread. Audio downloads go through
 * FileDownloadHandler, which calls back into the file helpers here, and playback keeps playingPath
 * and playingView to switch between play, pause and a new track.
 */
package com.welvitor.jct.roadReport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvitor.jct.R;
import com.welvitor.jct.common.BitmapUtil;
import com.welvitor.jct.common.CacheUtil;
import com.welvitor.jct.gallery.ImageLoadCallback;
import com.welvitor.jct.util.http.ApiClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

public class ImageAndAudioManager implements MediaCallback
{
	// 该缓存用于放置下载的图片，大小为1M
	private static android.support.v4.util.LruCache<String, Bitmap> originalCache = null;
	// 该缓存用于放置缩略图，大小为1M
	private static android.support.v4.util.LruCache<String, Bitmap> thumbnailCache = null;
	// 该缓存用于放置本地保存的用户的原图片或者本地缩略图，大小为2M
	private static android.support.v4.util.LruCache<String, Bitmap> localCache = null;
	// 简单播放器，用于语音播放
	private static MediaPlayer mediaPlayer = null;
	/**
	 * Public and static, so every getInstance caller gets the same object, and it is created only
	 * while it is null.
	 */
	public static ImageAndAudioManager instance = null;
	// 等比缩放图片，图片的宽和高一般会有一个小于等于指定宽高
	private final int thumbWidth = 150;
	private final int thumbHeight = 150;
	/**
	 * Static, so each getInstance call replaces the Context for every later fetchImage and
	 * downloadAudio request.
	 */
	static Context context = null;
	// 用于在主线程中处理图片加载的回调
	static Handler handler = null;
	
	public ImageAndAudioManager()
	{
	}

	/**
	 * Each resource is created only while it is null, so repeated calls are cheap and a player
	 * freed by releasePlayer is created again on the next call. The no-argument Handler binds to
	 * the calling thread's Looper, so the first call must come from a thread that has one.
	 */
	public static ImageAndAudioManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ImageAndAudioManager();
		}


		if (originalCache == null)
		{
			originalCache = CacheUtil.createBitmapCache(1024 * 1024);
		}
		if (thumbnailCache == null)
		{
			thumbnailCache = CacheUtil.createBitmapCache(1024 * 1024);
		}
		if (localCache == null)
		{
			localCache = CacheUtil.createBitmapCache(1024 * 1024 * 2);
		}
		if (mediaPlayer == null)
		{
			mediaPlayer = new MediaPlayer();
		}
		if (handler == null)
		{
			handler = new Handler();
		}

		// Writes the static field through the instance, so the newest caller's Context is the one
		// used.
		instance.context = context;
		return instance;
	}

	/**
	 * 下载图片并显示
	 * 该方法必须在主线程中运行
	 * 
	 * @param path
	 *            原图片路径
	 * @param callback
	 *            下载完成的回调
	 */
	public void displayImage(String path, ImageView imageView,
			ImageLoadCallback callback)
	{
		// Only the original-image cache is checked. A miss starts a download with isOriginal true
		// and asThumbnail false, and the view is left unchanged here.
		Bitmap bitmap = getOriginalBitmap(path);
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		} else
			fetchImage(path, true, false, callback, null, imageView, null, null, 0, 0);
	}

	/**
	 * 显示等比例缩放的图片，按照所指定的宽高进行缩放
	 * 
	 * @param path
	 *            原图片路径
	 * @param callback
	 *            下载完成且图片解码完成的回调
	 * @param width
	 *            目标缩略图宽
	 * @param height
	 *            目标缩略图高
	 */
	public void displayPhoto(String path, PhotoView photoView,
			ProgressBar progressBar, float width, float height,
			ImageDisplayCallback callback)
	{
		Bitmap bitmap = getThumbnail(path);
		if (bitmap != null)
		{
			photoView.setImageBitmap(bitmap);
		} else
		{
			// A placeholder is shown while the scaled image downloads, and width and height are
			// passed on for scaling.
			photoView.setImageResource(R.drawable.umeng_socialize_share_pic);
			fetchImage(path, false, true, null, callback, null, photoView,
					progressBar, width, height);
		}
	}
	
	/**
	 * 等比例加载图片，当前始终返回null
	 * 
	 * @param path
	 *            原图片路径
	 * @param width
	 *            目标缩略图宽
	 * @param height
	 *            目标缩略图高
	 */
	public Bitmap loadScaledBitmap(String path, int width, int height)
	{

		// Returns null for every input.
		return null;
	}

	/**
	 * 从本地查找bitmap，一般为程序产生的照片或者用户保存的图片
	 */
	public Bitmap loadBitmap(String originPath, String thumbPath)
	{
		// Lookup order is the local cache by originPath, then by thumbPath, then a decode of
		// originPath bounded to 150x150 that falls back to thumbPath. The decoded bitmap is cached
		// under the path that produced it. If both paths are empty, the call logs and returns
		// null.
		Bitmap bitmap = null;
		if (TextUtils.isEmpty(originPath) && TextUtils.isEmpty(thumbPath))
		{
			Log.e("Test", "no paths pass in");
		} else
		{
			String path = null;
			boolean originFirst = false;
			if (!TextUtils.isEmpty(originPath))
			{
				path = originPath;
				originFirst = true;
			} else if (!TextUtils.isEmpty(thumbPath))
			{
				path = thumbPath;
				originFirst = false;
			} else
			{
				return bitmap;
			}

			// Without a cache (getInstance not yet called), nothing is decoded and null is
			// returned.
			if (localCache != null)
			{
				if (!TextUtils.isEmpty(originPath))
				{
					bitmap = getLocalBitmap(originPath);
					if (bitmap != null)
					{
						return bitmap;
					}
				}
				if (!TextUtils.isEmpty(thumbPath))
				{
					bitmap = getLocalBitmap(thumbPath);
					if (bitmap != null)
					{
						return bitmap;
					}
				}
				try
				{
					if (originFirst)
					{
						bitmap = BitmapUtil.decodeScaledFile(originPath, thumbWidth,
								thumbHeight);
						if (bitmap == null)
						{
							bitmap = BitmapUtil.decodeScaledFile(thumbPath, thumbWidth,
									thumbHeight);
							// Keeps the cache key matched to the file that was actually decoded.
							path = thumbPath;
						}
					} else
						bitmap = BitmapUtil.decodeScaledFile(thumbPath, thumbWidth,
								thumbHeight);
					// If both decodes returned null, LruCache.put throws on the null value, and
					// the catch below turns that into a null result.
					putLocalBitmap(path, bitmap);
				}catch(Exception | OutOfMemoryError e)
				{
					bitmap = null;
				}
			}
		}

		return bitmap;
	}

	/**
	 * 便捷函数，可以根据路径的不同，进行原图、缩略图、活本地图片的下载、取得
	 * 
	 * @param imageView
	 *            要显示图片的imageview,不能为空
	 * @param originPath
	 *            原图路径
	 * @param thumbPath
	 *            缩略图路径
	 * @param callback
	 *            图片加载回调
	 */
	public void showImage(final ImageView imageView, String originPath,
			String thumbPath, final ImageLoadCallback callback)
	{
		// A cache hit, origin before thumbnail, is shown at once, and the callback is passed
		// thumbPath even when the hit came from originPath. A miss clears the view and hands both
		// paths to a LoadBitmapThread.
		boolean originFirst = false;
		if (TextUtils.isEmpty(originPath) && TextUtils.isEmpty(thumbPath))
		{
			Log.e("Test", "no paths pass in");
		} else
		{
			if (!TextUtils.isEmpty(originPath))
			{
				originFirst = true;
			} else if (!TextUtils.isEmpty(thumbPath))
			{
				originFirst = false;
			} else
			{
				return;
			}
			if (localCache != null)
			{
				Bitmap bitmap = null;
				if (!TextUtils.isEmpty(originPath))
				{
					bitmap = getLocalBitmap(originPath);
				}
				if (bitmap == null)
				{
					if (!TextUtils.isEmpty(thumbPath))
						bitmap = getLocalBitmap(thumbPath);
				}

				if (bitmap != null)
				{
					if (callback != null)
						callback.onImageLoaded(imageView, bitmap, thumbPath);
					imageView.setImageBitmap(bitmap);
					return;
				}
			}

			// Clearing first makes the view show nothing, rather than its previous bitmap, while
			// the thread loads.
			imageView.setImageBitmap(null);
			LoadBitmapThread thread = new LoadBitmapThread(this, originFirst,
					originPath, thumbPath, callback, imageView);
			thread.start();
		}
	}
	
	/**
	 * Decodes in two passes: first the bounds only, then the pixels at a power-of-two sample size
	 * that brings both sides to 200 or less. For example, 1000x600 needs scale 3 (1000>>2 is 250,
	 * 1000>>3 is 125), so inSampleSize is 8 and the result is about 125x75.
	 */
	public Bitmap decodeSampledFile(String path) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, options);
		bis.close();
		int scale = 0;      
	    while (options.outWidth >> scale > 200 || options.outHeight >> scale > 200) {     
	    	scale++;      
	    }
	    // The first pass used up and closed its stream, so the file is opened again for the real
	    // decode.
	    bis = new BufferedInputStream(new FileInputStream(new File(path)));
	    options.inSampleSize = (int) Math.pow(2, (double) scale);
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeStream(bis, null, options);
	}

	/**
	 * 按照给定的url，进行图片的下载，然后执行后续的处理
	 * 
	 * @param url
	 *            原图路径
	 * @param isOriginal
	 *            为true时按100x100进行等比解码
	 * @param width
	 *            目标宽度，仅asThumbnail为true时有效
	 * @param height
	 *            目标高度，仅asThumbnail为true时有效
	 * @param callback
	 *            下载完成且内存中图片解码完成的回调
	 */
	public void fetchImage(final String url, final boolean isOriginal, final boolean asThumbnail,
			final ImageLoadCallback callback, final ImageDisplayCallback displayCallback, final ImageView imageView, final PhotoView photoView,
			final ProgressBar progressBar, final float width, final float height)
	{
		// No cache check happens here, and every argument goes unchanged to BitmapResponseHandler.
		ApiClient.downloadStream(context, url, new BitmapResponseHandler(this, isOriginal, asThumbnail, width, height,
				callback, url, imageView, displayCallback, photoView, progressBar));
	}

	/**
	 * 后台下载语音文件
	 * 
	 * @param url
	 *            下载路径
	 * @param directory
	 *            保存目录
	 * @param fileName
	 *            文件名
	 */
	public void downloadAudio(final String url, final String directory,
			final String fileName, ImageView participantPlay)
	{
		// participantPlay is the view that FileDownloadHandler makes visible once the file is
		// saved.
		ApiClient.downloadBinary(context, url, new FileDownloadHandler(this, participantPlay, directory, fileName));
	}

	
	
	final void deleteTempFile(String saveDirectory, String saveFileName)
	{
		// The temporary name appends "tmp" to the file name. For example, "/a" and "b.amr" give
		// "/a//b.amrtmp", which java.io.File normalizes to "/a/b.amrtmp".
		File fl = new File(saveDirectory + "//" + saveFileName + "tmp");
		if (fl.exists())
		{
			fl.delete();
		}
	}

	final void renameTempFile(String saveDirectory, String saveFileName)
	{
		File fl = new File(saveDirectory + "//" + saveFileName + "tmp");
		if (fl.exists())
		{
			// Does nothing when no temporary file exists, and the final file is then whatever
			// saveFile wrote.
			fl.renameTo(new File(saveDirectory + "//" + saveFileName));
		}
	}

	/**
	 * Creates missing directories, then writes the whole array under the final name, replacing any
	 * existing file. Any exception reaches FileDownloadHandler, which then removes the temporary
	 * file.
	 */
	void saveFile(String saveDirectory, String saveFileName, byte[] bytes) throws Exception
	{
		new File(saveDirectory).mkdirs();
		FileOutputStream fos = new FileOutputStream(new File(saveDirectory
				+ File.separator + saveFileName));
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		bos.write(bytes);
		bos.flush();
		bos.close();
		fos.close();
	}

	public boolean fileExists(String path)
	{
		File destFile = new File(path);
		if (destFile.exists())
			return true;
		else
			return false;
	}

	/**
	 * Accepts null, so a download started without a view still finishes.
	 */
	synchronized void setViewVisible(ImageView playBtn)
	{
		if (playBtn != null)
			playBtn.setVisibility(View.VISIBLE);
	};

	@Override
	public synchronized void onPlayStateChanged(Button btnPlay,String started,
			String stoped)
	{
	}

	@Override
	public void onProgressChanged(String path, int progress)
	{

	}

	@Override
	public void onLoadFailed(String path, int resourceId)
	{

	}

	/**
	 * Clearing playingPath forces the next playAudio to reset and prepare the player, which a
	 * stopped MediaPlayer needs before it can start again.
	 */
	void resetPlayback(View view)
	{

		if (mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
		}

		playingPath = null;
		if (view != null)
			view.setBackgroundResource(R.drawable.audio_play_start);

		playingView = null;
	}

	/**
	 * playingPath is kept, so a later playAudio with the same path skips the reset and resumes
	 * from the paused position.
	 */
	private void pausePlayback(View view)
	{
		if (mediaPlayer.isPlaying())
		{
			mediaPlayer.pause();
		}

		view.setBackgroundResource(R.drawable.audio_play_start);
	}

	/**
	 * Holds the path loaded into the player; it is kept while paused and cleared on stop.
	 * playingView holds the view whose icon shows the stop state.
	 */
	private String playingPath = null;
	View playingView = null;

	/**
	 * Acts only while playing, so a paused track keeps its playingPath, and no view icon is
	 * changed.
	 */
	public void stopAudio()
	{
		if (mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
			playingPath = null;
		}

	}

	/**
	 * There are four cases. The same path while playing pauses. Another path while playing resets
	 * the previous view and loads the new path. The same path while paused resumes without
	 * reloading. Otherwise the player is reset, given the path and prepared. prepare runs
	 * synchronously on the calling thread, and errors from loading are only printed.
	 */
	public void playAudio(String path, View view)
	{
		if (mediaPlayer == null)
		{
			playingPath = null;
			return;
		}
		if (mediaPlayer.isPlaying())
		{
			if (playingPath != null && playingPath.equals(path))
			{
				pausePlayback(view);
				return;
			} else
				resetPlayback(playingView);
		}
		// True when nothing is loaded or a different file is loaded, which is whenever the player
		// must be reloaded.
		if (playingPath == null || (playingPath != null && !playingPath.equals(path)))
		{
			mediaPlayer.reset();
			try
			{
				mediaPlayer.setDataSource(path);
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			} catch (SecurityException e)
			{
				e.printStackTrace();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				mediaPlayer.prepare();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}

		}
		mediaPlayer.start();
		view.setBackgroundResource(R.drawable.audio_play_stop);

		playingPath = path;
		playingView = view;
		// New listeners are attached on every start, and each receives this manager.
		mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
		mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
	}

	/**
	 * After this, playAudio returns without playing until the next getInstance call creates a new
	 * player.
	 */
	public void releasePlayer()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			playingPath = null;
			mediaPlayer = null;
		}
	}

	public String getPlayingPath()
	{
		return playingPath;
	}

	public boolean isPlaying()
	{
		return mediaPlayer.isPlaying();
	}

	/**
	 * Every cache method checks for a null cache, so before getInstance, puts are dropped and gets
	 * return null. put and get are synchronized on this instance.
	 */
	public synchronized void putOriginalBitmap(String path, Bitmap bitmap)
	{
		if (originalCache != null)
		{
			originalCache.put(path, bitmap);
		}
	}

	public synchronized Bitmap getOriginalBitmap(String path)
	{
		return (originalCache == null) ? null : originalCache.get(path);
	}

	public void removeOriginalBitmap(String path)
	{
		if (originalCache != null)
			originalCache.remove(path);
	}

	public void clearOriginalBitmaps()
	{
		if (originalCache != null)
			originalCache.evictAll();
	}

	public synchronized void putThumbnail(String path, Bitmap bitmap)
	{
		if (thumbnailCache != null)
		{
			thumbnailCache.put(path, bitmap);
		}
	}

	/**
	 * 取得缩略图
	 */
	public synchronized Bitmap getThumbnail(String path)
	{
		return (thumbnailCache == null) ? null : thumbnailCache.get(path);
	}

	public void clearThumbnails()
	{
		if (thumbnailCache != null)
			thumbnailCache.evictAll();
	}

	public synchronized void putLocalBitmap(String path, Bitmap bitmap)
	{
		if (localCache != null)
		{
			localCache.put(path, bitmap);
		}
	}

	public synchronized Bitmap getLocalBitmap(String path)
	{
		return (localCache == null) ? null : localCache.get(path);
	}

	public void clearLocalBitmaps()
	{
		if (localCache != null)
			localCache.evictAll();
	}

	public void removeLocalBitmap(String path)
	{
		if (localCache != null)
			localCache.remove(path);
	}
}
