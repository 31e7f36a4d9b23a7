// Stand-in for Glide's image loading under the shrunk names DatiActivity calls: b.t(context) or
// b.u(activity), then t(url), s(resource) or k() (as a bitmap), then into a view or a target.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class b {

    private final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b t(Context context) {
        return new b(context);
    }

    public static b u(Activity activity) {
        return new b(activity);
    }

    public i_2<Drawable> t(String url) {
        return new i_2<Drawable>(context, false).u0(url);
    }

    public i_2<Drawable> s(int resourceId) {
        return new i_2<>(context, resourceId);
    }

    public i_2<Bitmap> k() {
        return new i_2<>(context, true);
    }
}
