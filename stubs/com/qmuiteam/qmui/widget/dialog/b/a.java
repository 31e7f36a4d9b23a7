// Stand-in for QMUI's message dialog builder under the shrunk name TgsqActivity calls.
package com.qmuiteam.qmui.widget.dialog.b;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.d_2;

public class a extends d_2<a> {

    public a(Context context) {
        super(context);
    }
}
