/*
 * Builds one shared Universal Image Loader instance and a set of display-option presets that
 * callers pass along with display requests. The first getLoaer call sets up the library's
 * process-wide singleton: one download thread, a LIFO queue, a weak memory cache and an unbounded
 * disk cache with MD5 file names, with optionOndisk as the default options. Later calls skip
 * setup, and every call returns ImageLoader.getInstance(). Each preset method builds a new options
 * object on each call, and none of them reads its Context.
 */
package com.bridevio.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bridevio.common.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class BridevioImageLoader {
	/**
	 * Set once the library singleton has been initialised; only its null check is read, as a
	 * first-call guard.
	 */
	private static ImageLoader loader;
	
	/**
	 * Call this before any other use of ImageLoader.getInstance(), since the library is configured
	 * only here.
	 */
	public static ImageLoader getLoaer(Context mContext){
		if(loader==null){
			 // 获得缓存图片的地址
			String cachePath ;
	        if(Environment.getExternalStorageState().equals(
	                Environment.MEDIA_MOUNTED)){
	            cachePath = Environment.getExternalStorageDirectory()
	                    +File.separator+"mCaches";
	        }else{
	        	cachePath=mContext.getApplicationContext().getFilesDir().getPath()+File.separator+"mCaches";
	        }
	        // Files in the disk cache go to the directory that StorageUtils resolves for this
	        // relative path.
	        File cacheDir =StorageUtils.getOwnCacheDirectory(mContext, "Bridevio_iboss/image");
			// One thread with LIFO order loads images one at a time, newest request first, so the
			// rows just scrolled into view load before older ones. WeakMemoryCache lets the
			// garbage collector reclaim bitmaps, and UnlimitedDiscCache never evicts files by
			// size. The builder gets the application context, so the singleton holds no activity.
			ImageLoaderConfiguration conf = new ImageLoaderConfiguration.Builder(
	                mContext.getApplicationContext())
	                .threadPoolSize(1)
	                .threadPriority(Thread.NORM_PRIORITY - 2)
	                .memoryCache(new WeakMemoryCache())
	                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	                .tasksProcessingOrder(QueueProcessingType.LIFO) //设置图片下载和显示的工作队列排序
	                .diskCache(new UnlimitedDiscCache(cacheDir,null, new Md5FileNameGenerator()))//自定义缓存路径
	                .defaultDisplayImageOptions(optionOndisk(mContext.getApplicationContext()))
	                .build();
			 ImageLoader.getInstance().init(conf);
			 loader=ImageLoader.getInstance();
		 }
		return ImageLoader.getInstance();
	}
	
	/**
	 * 使用DisplayImageOptions.Builder()创建DisplayImageOptions
	 */
	public static DisplayImageOptions options(Context mContext) {
		
		 // Builder setters overwrite earlier calls, so the second cacheOnDisk(true) wins and
		 // images are cached both in memory and on disk. RGB_565 takes 2 bytes per pixel with no
		 // alpha, half of ARGB_8888. The stub drawable shows while an image loads.
		 DisplayImageOptions option = new DisplayImageOptions.Builder()
         .cacheInMemory(true)//设置下载的图片是否缓存在内存中
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .cacheInMemory(true)
         .cacheOnDisk(false)//设置下载的图片是否缓存在SD卡中
		 .showStubImage(R.drawable.touming)
		 .cacheOnDisk(true)
         .build();//构建完成
         
         return option;
	}
	
	/**
	 * Same effect as options(); the loader uses it as the default for display calls made without
	 * explicit options.
	 */
	public static DisplayImageOptions optionOndisk(Context mContext) {
		
		 DisplayImageOptions option = new DisplayImageOptions.Builder()
         .cacheInMemory(true)//设置下载的图片是否缓存在内存中
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .cacheInMemory(true)
         .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
		 .showStubImage(R.drawable.touming)
		 .cacheOnDisk(true)
         .build();//构建完成
         
         return option;
	}
	
	/**
	 * RoundedBitmapDisplayer(90) rounds the corners with a 90 px radius, so a 180 x 180 bitmap
	 * becomes a full circle, while larger bitmaps keep straight edges with rounded corners.
	 */
	public static DisplayImageOptions round(Context mContext) {
		
		 DisplayImageOptions option = new DisplayImageOptions.Builder()
		 .cacheInMemory(true)//设置下载的图片是否缓存在内存中
         .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .displayer(new RoundedBitmapDisplayer(90))//圆形显示
		 .showStubImage(R.drawable.touming)
		.cacheOnDisc()
         .build();//构建完成
         
         return option;
	}
	
	
	/**
	 * Same rounded look as round(), but with memory caching only, so after the process restarts
	 * each image is fetched again.
	 */
	public static DisplayImageOptions roundNoCache(Context mContext) {
		
		 DisplayImageOptions option = new DisplayImageOptions.Builder()
		 .cacheInMemory(true)//设置下载的图片是否缓存在内存中
         .cacheOnDisk(false)//设置下载的图片是否缓存在SD卡中
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .displayer(new RoundedBitmapDisplayer(90))//圆形显示
		 .showStubImage(R.drawable.touming)
		.cacheOnDisk(false)
         .build();//构建完成
         
         return option;
	}

	
	/**
	 * 使用DisplayImageOptions.Builder()创建DisplayImageOptions
	 */
	public static DisplayImageOptions AlbumOptions(Context mContext) {
		
		 // ARGB_4444 keeps alpha at 2 bytes per pixel, and the image fades in over 400 ms. Caching
		 // is in memory only, with no stub image.
		 DisplayImageOptions option = new DisplayImageOptions.Builder()
         .bitmapConfig(Bitmap.Config.ARGB_4444)
         .displayer(new FadeInBitmapDisplayer(400))
         .cacheInMemory()
         .build();//构建完成
         
         return option;
	}
}
