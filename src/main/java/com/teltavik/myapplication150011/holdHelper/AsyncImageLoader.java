/*
 * Loads images for list positions on background threads and posts the results to callbacks on the
 * handler's thread. loadDrawable starts one thread per request; that thread waits while loading is
 * locked, then calls LoadImg. LoadImg serves a cached drawable, keyed by URL and held through a
 * soft reference, or fetches one with loadImageFromUrl. lock, unlock and restore switch the shared
 * mAllowLoad and firstLoad flags, and setLoadLimit narrows which positions load once the first
 * pass is over.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
    private Object lock = new Object();
    private volatile boolean mAllowLoad = true;
    private boolean firstLoad = true;
    private int mStartLoadLimit = 0;
    private int mStopLoadLimit = 0;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the loader must be
     * built on a thread that has one, and every callback runs there.
     */
    final Handler handler = new Handler();

    // 各加载线程同时读写缓存，用同步的Map
    private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>()); // 图片缓存

    /**
     * A reversed range is ignored and the old limits stay: (10, 3) changes nothing, while (3, 10)
     * lets positions 3 through 10 load.
     */
    public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
        if (startLoadLimit > stopLoadLimit) {
            return;
        }
        mStartLoadLimit = startLoadLimit;
        mStopLoadLimit = stopLoadLimit;
    }

    public void restore() {
        mAllowLoad = true;
        firstLoad = true;
    }

    /**
     * Clearing firstLoad means that after unlock only positions inside the load limits are
     * fetched; restore sets both flags back.
     */
    public void lock() {
        mAllowLoad = false;
        firstLoad = false;
    }

    public void unlock() {
        mAllowLoad = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * The return value is always null; the drawable arrives only through imageCallback.
     */
    public Drawable loadDrawable(final Integer pos, final String imageUrl, final ImageCallback imageCallback) {
        new Thread() {
            public void run() {
                if (!mAllowLoad) {
                    synchronized (lock) {
                        try {
                            // 在锁内再看一次，unlock() 若已先到就不再等
                            while (!mAllowLoad) lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mAllowLoad && firstLoad) {
                    LoadImg(pos, imageUrl, imageCallback);
                }
                // Once firstLoad is false, positions outside the limits are dropped; with both
                // limits left at 0, only position 0 qualifies.
                if (mAllowLoad && pos <= mStopLoadLimit && pos >= mStartLoadLimit) {
                    LoadImg(pos, imageUrl, imageCallback);
                }
            }
        }.start();
        return null;
    }

    /**
     * 判断是否已存在
     * 加载图片
     */
    public void LoadImg(final Integer pos, final String imageUrl, final ImageCallback imageCallback) {
        if (imageCache.containsKey(imageUrl)) {
            SoftReference<Drawable> softReference = imageCache.get(imageUrl);
            // The soft reference may have been cleared under memory pressure. A null drawable then
            // falls through to a fresh download, which replaces the cache entry.
            final Drawable drawable = softReference.get();
            if (drawable != null) {
                handler.post(new Runnable() {
                    public void run() {
                        // mAllowLoad is read again when the runnable runs, so a lock taken after
                        // the cache hit turns the result into onError.
                        if (mAllowLoad) {
                            imageCallback.onImageLoad(pos, drawable);
                            Log.d("msg", "缓存加载的" + imageUrl + ";POS:" + pos);
                        } else {
                            imageCallback.onError(pos);
                        }
                    }
                });
                return;
            }
        }


        try {
            final Drawable drawable = loadImageFromUrl(imageUrl);
            if (drawable != null) {
                imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
            }
            // This is posted even when decoding returned null, so the callback can receive a null
            // drawable. If loading was locked in the meantime, nothing is delivered, not even
            // onError.
            handler.post(new Runnable() {
                public void run() {
                    if (mAllowLoad) {
                        Log.d("msg", "网上加载的" + imageUrl + ";POS:" + pos);
                        imageCallback.onImageLoad(pos, drawable);
                    }
                }
            });
        } catch (IOException e) {
            handler.post(new Runnable() {
                public void run() {
                    imageCallback.onError(pos);
                }
            });
            e.printStackTrace();
        }
    }

    public static Drawable loadImageFromUrl(String url) throws IOException {
        URL m = new URL(url); // 这个是指定的url地址
        InputStream i = (InputStream) m.getContent(); // 获取远程服务器的图片
        Drawable d = Drawable.createFromStream(i, "src"); // 组件要从InputStream中得到
        return d;
    }

    public interface ImageCallback {
        public void onImageLoad(Integer pos, Drawable drawable);
        public void onError(Integer pos);
    }
}
