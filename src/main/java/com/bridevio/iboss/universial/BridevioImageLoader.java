/*
 * Lazily configures the shared Universal Image Loader singleton on first request and supplies
 * several DisplayImageOptions presets. getLoaer builds a configuration with one loading thread,
 * lowered thread priority, a weak-reference memory cache, LIFO task order and an unlimited disk
 * cache whose file names are MD5 hashes of the URI. It then initializes the library instance once,
 * and the static loader field only records that this setup happened. The preset methods differ in
 * bitmap format, stub image, caching and displayer; optionOndisk also serves as the default for
 * display calls that pass no options.
 */
package com.bridevio.iboss.universial;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bridevio.iboss.activity.R;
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
     * Non-null once this class has initialized the library singleton; the check below uses it to
     * run setup only once.
     */
    private static ImageLoader loader;

    public static ImageLoader getLoaer(Context ctx) {
        if (loader == null) {
            String mCachesDir;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mCachesDir = Environment.getExternalStorageDirectory()+ File.separator + "mCaches";

            } else {
                mCachesDir = ctx.getFilesDir().getPath()
                        + File.separator + "mCaches";
            }
            // Cached image files are stored under this directory, which StorageUtils resolves for
            // the app.
            File cacheDir = StorageUtils.getOwnCacheDirectory(ctx, "Bridevio_iboss/image");
            // One thread loads images one at a time, and LIFO ordering serves the most recently
            // queued request first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    ctx).threadPoolSize(1)// 线程池内加载的数量
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .memoryCache(new WeakMemoryCache())// 内存缓存图片
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5
                    // 加密
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(
                            new UnlimitedDiscCache(cacheDir, null,
                                    new Md5FileNameGenerator()))// 自定义缓存路径
                    .defaultDisplayImageOptions(optionOndisk(ctx.getApplicationContext())).build();
            // Runs once through this method because of the null check, so the configuration above
            // is applied a single time.
            ImageLoader.getInstance().init(config);
            loader = ImageLoader.getInstance();
        }
        // Returns the library singleton, the same object stored in loader.
        return ImageLoader.getInstance();
    }




    /**
     * Enables memory and disk caching and decodes to RGB_565 (2 bytes per pixel instead of 4 for
     * ARGB_8888), showing the touming drawable while loading; the repeated cache calls set the
     * same flags again.
     */
    public static DisplayImageOptions optionOndisk(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true).showStubImage(R.drawable.touming)
                .cacheOnDisk(true)
                .build();
        return options;
    }

    /**
     * Yields the same settings as optionOndisk: both caches, RGB_565 and the touming stub image.
     */
    public static DisplayImageOptions options(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showStubImage(R.drawable.touming)
                .cacheOnDisk(true).build();
        return options;
    }

    /**
     * RoundedBitmapDisplayer(90) rounds corners with a 90-pixel radius; the no-argument
     * cacheInMemory() and cacheOnDisc() turn on the same caches as the boolean setters.
     */
    public static DisplayImageOptions round(Context context) {
        DisplayImageOptions cacheOnDisc = new DisplayImageOptions.Builder()
                .cacheInMemory().bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(90))
                .showStubImage(R.drawable.touming).cacheOnDisc().build();

        return cacheOnDisc;
    }

    /**
     * Album preset: ARGB_4444 (2 bytes per pixel, with alpha kept), a 400 ms fade-in and memory
     * caching only, with no disk cache and no stub image.
     */
    public static DisplayImageOptions AlbumOptions(Context ctx) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .displayer(new FadeInBitmapDisplayer(400))
                .cacheInMemory()
                .build();
        return options;
    }

}
