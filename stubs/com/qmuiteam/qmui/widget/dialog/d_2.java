// Stand-in for QMUI's dialog builder under the shrunk names TgsqActivity calls: t sets the message,
// c adds an action button, u shows the dialog.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class d_2<T extends d_2<T>> {

    private final Context context;
    private CharSequence message;
    private final List<CharSequence> actionTexts = new ArrayList<>();
    private final List<ActionListener> actionListeners = new ArrayList<>();

    public interface ActionListener {
        void onClick(Dialog dialog, int index);
    }

    public d_2(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T t(CharSequence message) {
        this.message = message;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T c(CharSequence text, ActionListener listener) {
        actionTexts.add(text);
        actionListeners.add(listener);
        return (T) this;
    }

    public Dialog u() {
        Dialog dialog = new Dialog(context);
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
