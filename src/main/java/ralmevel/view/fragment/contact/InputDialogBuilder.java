/*
 * Builds a single-line text entry dialog: chained setters record the hint, title, button labels,
 * callbacks and request code, and build inflates the contact input layout, attaches a length
 * filter and wires each shown button to a listener. The listeners hold this builder and, on click,
 * read its callbacks and inputText, while hasValidInput refreshes inputText from the live field.
 * build must run before hasValidInput, since that method reads inputView, which only build
 * assigns.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.ChineseLengthFilter;

public class InputDialogBuilder {

    private Context context;
    private String title;
    private String confirmText;
    private String cancelText;
    private String hint;
    private View customView;
    DialogResultCallback cancelCallback;
    DialogResultCallback confirmCallback;
    int requestCode;

    private EditText inputView;
    String inputText;
    /**
     * Limit handed to ChineseLengthFilter in build; no setter in this class changes it.
     */
    private int maxLength = 36;

    public InputDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * 输入框提示字符串
     */
    public InputDialogBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * 请求码设置
     */
    public InputDialogBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * title设置
     */
    public InputDialogBuilder setTitleRes(int titleRes) {
        this.title = (String) context.getText(titleRes);
        return this;
    }

    /**
     * confirm button 设置
     */
    public InputDialogBuilder setConfirmButton(int titleRes, DialogResultCallback callback) {
        // A non-null label shows the confirm button; with a null callback the button closes the
        // dialog without validating.
        this.confirmText = (String) context.getText(titleRes);
        this.confirmCallback = callback;

        return this;
    }

    public InputDialogBuilder setCancelButton(int titleRes, DialogResultCallback callback) {
        this.cancelText = (String) context.getText(titleRes);
        this.cancelCallback = callback;

        return this;
    }

    /**
     * 输入框是否合法
     */
    public boolean hasValidInput() {
        boolean bFlag = false;
        Editable text = inputView.getText();
        // If the field returns null text, inputText keeps its earlier value, so a previous entry
        // can still validate.
        if (null != text) {
            inputText = text.toString();
        }
        // A blank field such as three spaces passes the isEmpty check but trims to length 0 and
        // yields false; "  Ann " is stored as "Ann" and yields true.
        if (!TextUtils.isEmpty(inputText)) {
            // The trimmed value is kept in inputText, so callbacks receive it without surrounding
            // spaces.
            inputText = inputText.trim();
            if (inputText.length() >= 1) {
                bFlag = true;
            }
        }

        return bFlag;
    }

    /**
     * build
     */
    public InputDialog build() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final InputDialog dialog = new InputDialog(context, R.style.dialog_input_name);
        View layout = inflater.inflate(R.layout.contact_input_dialog, null);
        dialog.addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(R.id.title)).setText(title);// title
        ((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);// title加粗字体

        inputView = (EditText) layout.findViewById(R.id.input_EditText);
        inputView.requestFocus();
        // Installing the filter before setText below means the prefilled inputText is also held to
        // the maxLength of 36.
        InputFilter[] filters = {new ChineseLengthFilter(maxLength)};
        inputView.setFilters(filters);// 限制输入字符串长度

        inputView.setHint(hint);// 提示字符串
        // Prefills the field with inputText, so building again from the same builder restores the
        // last value stored by hasValidInput.
        inputView.setText(inputText);// 设置输入字符串

        // Attached after setText, so the prefill does not reach the watcher.
        inputView.addTextChangedListener(new InputTextWatcher(this));// 监听输入

        // A missing or blank title centres the message view instead.
        if (title == null || title.trim().length() == 0) {
            ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
        }

        if (confirmText != null) {
            ((Button) layout.findViewById(R.id.confirm_textview)).setText(confirmText);
            if (confirmCallback != null) {
                ((Button) layout.findViewById(R.id.confirm_textview)).setOnClickListener(new InputConfirmListener(this, dialog));
            } else {
                ((Button) layout.findViewById(R.id.confirm_textview)).setOnClickListener(new InputConfirmDismissListener(this, dialog));
            }
        } else {
            (layout.findViewById(R.id.confirm_textview)).setVisibility(View.GONE);
        }

        if (cancelText != null) {
            ((Button) layout.findViewById(R.id.cancel_btn)).setText(cancelText);
            if (cancelCallback != null) {
                ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new InputCancelListener(this, dialog));
            } else {
                ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new InputCancelDismissListener(this, dialog));
            }
        } else {
            (layout.findViewById(R.id.cancel_btn)).setVisibility(View.GONE);
        }
        // customView takes over the message area only when no hint was given.
        if (hint == null && customView != null) {
            ((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.message)).addView(customView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(layout);

        return dialog;
    }

}
