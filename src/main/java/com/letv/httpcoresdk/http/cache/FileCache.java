/*
 * Stores strings as files in one directory, each named by the MD5 of its cache key, and uses a
 * file's last-modified time as its write time. saveCache rewrites a file only once it is missing
 * or at least mCacheTime old, readCache returns content only while it is younger than mCacheTime,
 * and the delete and size methods prune by age, by key or by the whole directory. Most public
 * methods lock the instance, but separate instances over the same directory share no lock.
 */
package com.letv.httpcoresdk.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.httpcoresdk.utils.Md5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class FileCache {

	protected static final long CACHE_TIME = 60 * 1000;
	/**
	 * 1024 * 1024 * 5 = 5,242,880 bytes; checkCacheSize removes the whole directory once it is
	 * larger.
	 */
	protected static final long DEFAULT_CACHE_AVILABLE_SPACE = 1024 * 1024 * 5;
	/** 强制更新缓存时间, 7天 */
	protected static final long MUST_LOAD_TIME = 7 * 24 * 3600 * 1000;
	protected final String mCacheDir;
	/**
	 * Expiry window in milliseconds, compared with the current time minus the file's lastModified.
	 */
	protected final long mCacheTime;

	public synchronized void saveCache(String cacheData, String cacheName,
			boolean isOnlyWhite) {
	}

	/**
	 * @param cacheDir
	 *            缓存文件保存地址
	 * @param cacheTime
	 *            缓存时效
	 */
	public FileCache(String cacheDir, long cacheTime) {
		this.mCacheDir = cacheDir;
		this.mCacheTime = cacheTime;
	}

	/** 保存缓存 */
	public synchronized void saveCache(String cacheData, String cacheName) {
		try {
			if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(cacheData)) {
				return;
			}
			// Hashing turns any key, such as the URL passed by CacheSaveTask, into a valid file
			// name.
			String fileName = Md5Utils.toMd5(cacheName);
			File dir = new File(mCacheDir);
			if (!dir.exists()) {
				// mkdir creates only the last directory level, so the parent of mCacheDir must
				// already exist.
				dir.mkdir();
			}
			// 文件缓存路径
			File cachefile = new File(dir, fileName);

			// 是否已缓存
			long curTime = System.currentTimeMillis();
			// 当前时间减去缓存时间不小于缓存时效就缓存新的数据
			if (!isExistCache(cachefile)
					|| ((curTime - getCacheTime(cachefile)) >= mCacheTime)) {
				// 删除原缓存文件
				if (cachefile.exists()) {
					cachefile.delete();
				}
				// 写入缓存数据
				byte[] data = cacheData.getBytes();
				// With mCacheTime 60000, a file written 30 s ago is left as it is, while one
				// written 61 s ago is deleted and rewritten; bytes use the platform default
				// charset.
				FileOutputStream fos = new FileOutputStream(cachefile);
				fos.write(data);
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读出缓存
	 */
	public synchronized String readCache(String cacheName) {

		if (TextUtils.isEmpty(cacheName)) {
			return null;
		}
		// The path here is built by string concatenation, so mCacheDir needs a trailing separator
		// to match the path saveCache builds with new File(dir, name).
		String fileName = Md5Utils.toMd5(cacheName);
		// 文件缓存路径
		File file = new File(mCacheDir + fileName);

		// 当前时间
		long curTime = System.currentTimeMillis();

		// A file exactly mCacheTime old counts as expired, the same boundary as the >= rewrite
		// test in saveCache.
		if (isExistCache(file) && (curTime - getCacheTime(file)) < mCacheTime) {
			String cache = FileUtils.readFile(file);
			if (cache != null) {
				return cache;
			}
		}
		return null;
	}

	/** 检查缓存文件目录大小 */
	public void checkCacheSize() {
		File cacheFile = new File(mCacheDir);
		long size = 0;
		try {
			size = FileUtils.getFileSize(cacheFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (size > DEFAULT_CACHE_AVILABLE_SPACE) {
			// Over the limit, every entry is removed at once, not only the oldest.
			FileUtils.deleteFile(cacheFile);
		}
	}

	/**
	 * cacheName对应的缓存文件超过缓存时效则删除.
	 * 
	 * @param cacheName
	 *            缓存标签
	 * 
	 */
	public void deleteFileByCacheTime(String cacheName) {

		if (!TextUtils.isEmpty(cacheName)) {
			String fileName = Md5Utils.toMd5(cacheName);
			File file = new File(mCacheDir + fileName);
			// A missing file has lastModified 0, so its age is the current epoch time and exceeds
			// any normal window; delete then does nothing.
			long tempTime = System.currentTimeMillis() - getCacheTime(file);
			if (tempTime > mCacheTime) {
				file.delete();
			}
		}
	}

	/**
	 * 获取缓存是否过期的状态
	 */
	public boolean getCacheIsOverdue(String cacheName) {
		boolean isOverdue = true;
		if (!TextUtils.isEmpty(cacheName)) {
			String fileName = Md5Utils.toMd5(cacheName);
			File file = new File(mCacheDir + fileName);
			long tempTime = System.currentTimeMillis() - getCacheTime(file);
			// Uses >, so a file exactly mCacheTime old is not overdue here; an empty key keeps the
			// default true.
			if (tempTime > mCacheTime) {
				isOverdue = true;
			} else
				isOverdue = false;
		}
		return isOverdue;
	}

	/**
	 * 删除某个缓存,cacheName不为空则删除那个缓存文件
	 * 
	 * @param cacheName
	 *            缓存标签
	 * 
	 */
	public synchronized void deleteCache(String cacheName) {

		if (!TextUtils.isEmpty(cacheName)) {
			String fileName = Md5Utils.toMd5(cacheName);
			File file = new File(mCacheDir + fileName);
			FileUtils.deleteFile(file);
		}
	}

	/** 删除所有缓存文件 */
	public synchronized void deleteAllCache() {

		File cacheFile = new File(mCacheDir);
		// 删除文件
		FileUtils.deleteFile(cacheFile);
	}

	/** 判断文件是否存在 */
	public boolean isExistCache(File file) {
		return file.exists();
	}

	/** 获取缓存文件的时间 */
	public synchronized long getCacheTime(File file) {
		return file.lastModified();
	}
}
