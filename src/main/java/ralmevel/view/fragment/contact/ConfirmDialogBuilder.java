/*
 * Collects title, button labels, callbacks and a request code through chained setters, then build
 * inflates the contact input layout and wires each shown button to a listener. The listeners keep
 * a reference to this builder and read cancelCallback, confirmCallback, requestCode and inputText
 * when clicked, so later changes to those fields still reach them. Setters must run before build,
 * because build reads the label and callback fields once to decide which buttons show and which
 * listener each gets.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

public class ConfirmDialogBuilder {

    private Context context;
    private String title;
    private String confirmText;
    private String cancelText;
    private String hint;
    private View customView;
    DialogResultCallback cancelCallback;
    DialogResultCallback confirmCallback;
    /**
     * Passed unchanged to whichever callback fires, so callers can tell several dialogs apart; it
     * defaults to 0.
     */
    int requestCode;

    private EditText inputView;
    /**
     * Read by the listeners at click time and handed to the callbacks as the result text.
     */
    String inputText;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public ConfirmDialogBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setConfirmButton(int titleRes, DialogResultCallback callback) {
        // A non-null label makes build show the confirm button; the callback may be null, in which
        // case the button only dismisses.
        this.confirmText = (String) context.getText(titleRes);
        this.confirmCallback = callback;

        return this;
    }

    public ConfirmDialogBuilder setCancelButton(int titleRes, DialogResultCallback callback) {
        this.cancelText = (String) context.getText(titleRes);
        this.cancelCallback = callback;

        return this;
    }

    public ConfirmDialog build() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ConfirmDialog dialog = new ConfirmDialog(context, R.style.dialog_input_name);
        View layout = inflater.inflate(R.layout.contact_input_dialog, null);
        dialog.addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        ((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);

        inputView = (EditText) layout.findViewById(R.id.input_EditText);
        // The text field from the shared layout is hidden, so this dialog shows only the title,
        // message area and buttons.
        inputView.setVisibility(View.GONE);
        inputView.setHint(hint);

        inputView.addTextChangedListener(new ConfirmTextWatcher(this));

        // Without a visible title the message view is centred; a title of only spaces counts as
        // empty.
        if (title == null || title.trim().length() == 0) {
            ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
        }

        if (confirmText != null) {
            ((Button) layout.findViewById(R.id.confirm_textview)).setText(confirmText);
            if (confirmCallback != null) {
                ((Button) layout.findViewById(R.id.confirm_textview)).setOnClickListener(new ConfirmClickListener(this, dialog));
            } else {
                ((Button) layout.findViewById(R.id.confirm_textview)).setOnClickListener(new ConfirmDismissListener(this, dialog));
            }
        } else {
            (layout.findViewById(R.id.confirm_textview)).setVisibility(View.GONE);
        }

        if (cancelText != null) {
            ((Button) layout.findViewById(R.id.cancel_btn)).setText(cancelText);
            if (cancelCallback != null) {
                ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new CancelClickListener(this, dialog));
            } else {
                ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new CancelDismissListener(this, dialog));
            }
        } else {
            (layout.findViewById(R.id.cancel_btn)).setVisibility(View.GONE);
        }
        // customView replaces the message contents only when no hint is set.
        if (hint == null && customView != null) {
            ((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.message)).addView(customView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(layout);

        return dialog;
    }

}
