// Stand-in for Glide's RequestBuilder (see Glide): into fetches the URL off the main thread,
// decodes it with BitmapFactory and sets the bitmap on the ImageView on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder {
    static final ExecutorService workers = Executors.newFixedThreadPool(2);
    /**
     * Unbounded and never evicted, unlike Glide's size-limited memory cache.
     */
    static final HashMap<String, Bitmap> cache = new HashMap<>();
    static final Handler main = new Handler(Looper.getMainLooper());
    static final OkHttpClient client = new OkHttpClient();

    public final String url;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public void into(final ImageView view) {
        final String source = url;
        if (TextUtils.isEmpty(source)) return;
        // Unlike Glide, an earlier load into the same view is not cancelled, so whichever load
        // finishes last sets its image.
        workers.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                synchronized (cache) {
                    bitmap = cache.get(source);
                }
                if (bitmap == null) {
                    try (Response response = client.newCall(new Request.Builder().url(source).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) return;
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Exception e) {
                        return;
                    }
                    if (bitmap == null) return;
                    synchronized (cache) {
                        cache.put(source, bitmap);
                    }
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(result);
                    }
                });
            }
        });
    }
}
