/*
 * Shows a message dialog with up to two lines of text and an OK button, anchored to the top of the
 * screen at 70% window alpha, reusing one static Dialog across calls. The dialog is rebuilt only
 * when the caller's Context changes. Otherwise each call rewrites the texts, cancelability, offset
 * and button listener in place, and shows the dialog if it is hidden. The dialog is returned so
 * the caller can dismiss it.
 */
package ralmevel.view.fragment.task;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.view.lock.FileUtils;

public class MessageDialogHelper {
    /**
     * One Dialog is shared by calls with the same Context; a call with another Context builds a
     * new one.
     */
    static Dialog dialog;

    public static Dialog showDialog(Context ctx, String message, String secondMessage, boolean keepShow, int wind) {
        // A themed Dialog's own context wraps ctx, so the check compares ctx against the wrapped
        // base context.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != ctx) {
            dialog = new Dialog(ctx, R.style.ProgressDialogTips);
            dialog.setContentView(R.layout.projectdemo_first);
        }
        // keepShow goes straight to setCancelable, so true lets the back key cancel the dialog.
        dialog.setCancelable(keepShow);
        TextView messageView = (TextView) dialog.findViewById(R.id.dialog_message);
        TextView secMessageView = (TextView) dialog.findViewById(R.id.dialog_second_message);
        Button buttonAgree = (Button) dialog.findViewById(R.id.btn_ok);
        if (FileUtils.isNotBlank(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (FileUtils.isNotBlank(secondMessage)) {
            secMessageView.setText(secondMessage);
            secMessageView.setVisibility(View.VISIBLE);
        } else {
            secMessageView.setVisibility(View.GONE);
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 0.7f;
        // With gravity TOP, wind is the pixel offset down from the top edge.
        lp.y = wind;
        dialogWindow.setAttributes(lp);
        buttonAgree.setOnClickListener(new AttendRemarkInfo());
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

}
