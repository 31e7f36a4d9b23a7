// MediaUtils under the shrunk name TgsqActivity calls.
package com.quexin.pickmedialib;

import android.content.Context;

public class k_2 {

    public static void l(Context context, String path) {
        MediaUtils.scanFile(context, path);
    }
}
