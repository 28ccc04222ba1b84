/*
 * Holds decoded bitmaps in one shared map keyed by image ID, each behind a soft reference that the
 * garbage collector may clear under memory pressure, so callers must treat a null from get as a
 * miss and reload.
 */
package com.bridevio.iboss.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache {
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * 用于获取单例对象
	 * 
	 * @return
	 */
	public static MemoryCache getSingleInstance() {
		return MemoryCacheInstance.instance;
	}

	/**
	 * 为了保证只有一个实例，而实例化对象采用的静态内部类，当需要对象时，根据Java语法，对象才被初始化
	 * 
	 */
	private static class MemoryCacheInstance {
		public static final MemoryCache instance = new MemoryCache();
	}

	/**
	 * 根据指定的图片ID,从缓存里获取一张
	 * 
	 * @param id
	 * @return
	 */
	public Bitmap get(String id) {
		Bitmap bitmap;
		if (!cache.containsKey(id))
			bitmap = null;
		else {
			SoftReference<Bitmap> ref = cache.get(id);
			// A cleared reference stays in the map, so a key that is present can still return null
			// here.
			bitmap = ref.get();
		}
		return bitmap;
	}

	/**
	 * 放一张缓存图到HashMap里
	 * 
	 * @param id
	 * @param bitmap
	 */
	public void put(String id, Bitmap bitmap) {
		cache.put(id, new SoftReference<Bitmap>(bitmap));
	}

	/**
	 * 清除所有缓存图
	 */
	public void clear() {
		cache.clear();
	}

	/**
	 * 清除指定ID的图片
	 * 
	 * @param id
	 */
	public void clear(String id) {
		// Empties the reference but keeps the key, so a later get returns null.
		SoftReference<Bitmap> ref = cache.get(id);
		if (ref != null)
			ref.clear();
	}
}
