/*
 * Collects the dialog's title, hint, input type and button texts through the setters, then create
 * inflates the layout, applies them and attaches one ButtonClickListener per button, told apart by
 * which. The setters must run before create, since create reads the fields only once. create also
 * stores the EditText in inputView, which the listeners read on each click, so the helper has to
 * outlive the dialog it built.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;

/**
 * Builds the "new department" name dialog. Both buttons report to their callback with request code
 * 1 (add a department): OK with the trimmed name, only when it is not blank; cancel with no text.
 */
public class OrganAddHelper {

    /**
     * The request code handed to both callbacks, so one callback can tell this dialog's result
     * from others.
     */
    static final int REQUEST_ADD_ORGAN = 1;

    private final Context context;
    private String title;
    private String hint;
    private int inputType;
    private String positiveText;
    private String negativeText;
    /**
     * Either callback may be left null; the listener then just closes the dialog.
     */
    DialogResultCallback positiveCallback;
    DialogResultCallback negativeCallback;
    /**
     * Set only by create; stays null until then.
     */
    EditText inputView;

    public OrganAddHelper(Context context) {
        this.context = context;
    }

    /**
     * The string is resolved at once, so the context must already be able to load resources.
     */
    public void setTitle(int titleRes) {
        this.title = context.getString(titleRes);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setPositiveButton(int textRes, DialogResultCallback callback) {
        this.positiveText = context.getString(textRes);
        this.positiveCallback = callback;
    }

    public void setNegativeButton(int textRes, DialogResultCallback callback) {
        this.negativeText = context.getString(textRes);
        this.negativeCallback = callback;
    }

    public ContactMenuView create() {
        ContactMenuView dialog = new ContactMenuView(context, R.style.dialog_input_name);
        View layout = LayoutInflater.from(context).inflate(R.layout.contact_input_dialog, null);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        inputView = (EditText) layout.findViewById(R.id.input_EditText);
        inputView.setHint(hint);
        // Zero counts as unset and keeps whatever input type the layout declares.
        if (inputType != 0) {
            inputView.setInputType(inputType);
        }
        Button confirm = (Button) layout.findViewById(R.id.confirm_textview);
        confirm.setText(positiveText);
        // Both buttons use the same listener class; only the which value decides the OK or cancel
        // path.
        confirm.setOnClickListener(new ButtonClickListener(this, dialog, DialogInterface.BUTTON_POSITIVE));
        Button cancel = (Button) layout.findViewById(R.id.cancel_btn);
        cancel.setText(negativeText);
        cancel.setOnClickListener(new ButtonClickListener(this, dialog, DialogInterface.BUTTON_NEGATIVE));
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * OK reports the trimmed name and closes, but a blank name leaves the dialog open; cancel
     * reports and closes.
     */
    static class ButtonClickListener implements View.OnClickListener {
        final OrganAddHelper helper;
        final ContactMenuView dialog;
        final int which;

        ButtonClickListener(OrganAddHelper helper, ContactMenuView dialog, int which) {
            this.helper = helper;
            this.dialog = dialog;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Trimming means "  Sales " is reported as "Sales", and "   " becomes empty and is
                // rejected below.
                String name = helper.inputView.getText().toString().trim();
                if (name.length() == 0) {
                    // Returning here leaves the dialog open, so the user can keep typing.
                    return;
                }
                // The dialog is dismissed before the callback runs, so the callback receives an
                // already closed dialog.
                dialog.dismiss();
                if (helper.positiveCallback != null) {
                    helper.positiveCallback.onResult(dialog, REQUEST_ADD_ORGAN, which, name);
                }
            } else {
                dialog.dismiss();
                if (helper.negativeCallback != null) {
                    // Cancel passes null as the text, never an empty string.
                    helper.negativeCallback.onResult(dialog, REQUEST_ADD_ORGAN, which, null);
                }
            }
        }
    }
}
