// Stand-in for Glide's transition type under its shrunk name; the stand-in loads without transitions.
package com.bumptech.glide.p.k;

public interface b<R> {
}
