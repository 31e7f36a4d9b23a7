// Stand-in for QMUI's QMUITopBarLayout with the calls the screens make: a bar with a centred title and
// image buttons on the left.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class QMUITopBarLayout extends FrameLayout {

    private final TextView title;
    private final LinearLayout leftButtons;

    /**
     * Colours are fixed here and the attributes only reach FrameLayout; QMUI's bar takes its
     * colours and sizes from theme attributes.
     */
    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1565C0);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftButtons = new LinearLayout(context);
        addView(leftButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /**
     * Sets the title.
     */
    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    /**
     * Adds an image button on the left.
     */
    public QMUIAlphaImageButton addLeftImageButton(int drawableRes, int id) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(id);
        button.setImageResource(drawableRes);
        button.setBackground(null);
        leftButtons.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Adds the back button on the left.
     */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        return addLeftImageButton(android.R.drawable.ic_media_previous, View.NO_ID);
    }
}
