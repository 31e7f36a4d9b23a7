/*
 * First-run gate for the agreement. showIfNotAgreed reads an "agreed" flag from private
 * preferences. While the flag is unset it shows a dialog that can be left only by agreeing or
 * refusing. Agreeing stores the flag and calls onAgree. Refusing calls onRefuse and stores
 * nothing, so the dialog comes back on the next start.
 */
package com.tellevio.tqsyq.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user agreement shown on the first start; once agreed, it is not shown again.
 */
public class AgreementDialog {

    private static final String PREFS = "agreement";
    private static final String AGREED = "agreed";

    public interface AgreementListener {
        void onAgree();

        void onRefuse();
    }

    /**
     * Shows the agreement and returns true until the user has agreed once; else returns false.
     */
    public static boolean showIfNotAgreed(Activity activity, AgreementListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once the flag is stored, no dialog is built and neither listener method runs.
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读并同意用户协议和隐私政策后使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply() writes in the background; the flag is already readable in memory
                    // when onAgree runs.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onRefuse())
                .show();
        // True means the dialog is open, so the caller should wait for the listener instead of
        // going on.
        return true;
    }
}
