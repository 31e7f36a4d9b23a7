// Stand-in for QMUI's dialog builder with the calls TgsqActivity makes: addAction adds an action
// button, show builds and shows the dialog.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {

    private final Context context;
    CharSequence message;
    private final List<CharSequence> actionTexts = new ArrayList<>();
    private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        actionTexts.add(text);
        actionListeners.add(listener);
        return (T) this;
    }

    /**
     * Lays out only the message and a row of plain buttons, without QMUI's theming; as in QMUI, a
     * button does not dismiss the dialog itself, and its listener gets the dialog and its index.
     */
    public QMUIDialog show() {
        QMUIDialog dialog = new QMUIDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 24);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);
        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.END);
        for (int i = 0; i < actionTexts.size(); i++) {
            int index = i;
            Button button = new Button(context);
            button.setText(actionTexts.get(i));
            button.setOnClickListener(v -> actionListeners.get(index).onClick(dialog, index));
            actions.addView(button);
        }
        content.addView(actions);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
