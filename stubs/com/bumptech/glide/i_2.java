// Stand-in for Glide's request under the shrunk names DatiActivity calls: u0 sets the URL or file,
// o0 loads into an ImageView, l0 into a target. URLs and files load off the main thread and arrive on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.p.j.c;

import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

public class i_2<T> {

    private final Context context;
    private final boolean asBitmap;
    private final int resourceId;
    private String url;

    i_2(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
        this.resourceId = 0;
    }

    i_2(Context context, int resourceId) {
        this.context = context;
        this.asBitmap = false;
        this.resourceId = resourceId;
    }

    public i_2<T> u0(String url) {
        this.url = url;
        return this;
    }

    public void o0(ImageView view) {
        load(resource -> {
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        });
    }

    public void l0(c<T> target) {
        load(resource -> target.b(resource, null));
    }

    @SuppressWarnings("unchecked")
    private void load(Consumer<T> ready) {
        if (resourceId != 0) {
            ready.accept((T) context.getDrawable(resourceId));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = decode();
            if (bitmap != null) {
                main.post(() -> ready.accept((T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap))));
            }
        }).start();
    }

    private Bitmap decode() {
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("glide", "load failed: " + url, e);
            return null;
        }
    }
}
