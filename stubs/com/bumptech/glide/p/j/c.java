// Stand-in for Glide's custom target under the shrunk names DatiActivity overrides: b receives the
// loaded resource, g the placeholder when the load is cleared.
package com.bumptech.glide.p.j;

import android.graphics.drawable.Drawable;

public abstract class c<T> {

    public abstract void g(Drawable placeholder);

    public abstract void b(T resource, com.bumptech.glide.p.k.b<? super T> transition);
}
