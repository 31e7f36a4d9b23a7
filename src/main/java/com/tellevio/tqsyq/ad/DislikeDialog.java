/*
 * The ad SDK's dislike dialog. The constructor builds a vertical list with one row per filter word
 * of dislikeInfo and makes that list its content. Tapping a row dismisses the dialog, then passes
 * that word to the FilterWordListener. The listener is read at tap time, so setFilterWordListener
 * may be called after construction.
 */
package com.tellevio.tqsyq.ad;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Lists an ad's filter words; picking one closes the dialog and tells the listener.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private FilterWordListener filterWordListener;
    private DislikeCallback dislikeCallback;

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DislikeCallback {
    }

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        LinearLayout words = new LinearLayout(activity);
        words.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the order of getFilterWords(); an empty list gives an empty dialog.
        for (FilterWord filterWord : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(activity);
            item.setText(filterWord.getName());
            // Padding is in pixels, so rows look smaller on denser screens.
            item.setPadding(48, 32, 48, 32);
            item.setOnClickListener(v -> {
                // Dismissed first, so the listener runs while the dialog is already closing.
                dismiss();
                // With no listener set, a tap only closes the dialog.
                if (filterWordListener != null) {
                    filterWordListener.onFilterWordSelected(filterWord);
                }
            });
            words.addView(item);
        }
        setContentView(words);
    }

    public void setFilterWordListener(FilterWordListener filterWordListener) {
        this.filterWordListener = filterWordListener;
    }

    public void setDislikeCallback(DislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }
}
