/*
 * Handles clicks on the FragmentLoginFill form, and every click first hides the soft keyboard. The
 * verify button asks the login manager to send a code for a validated phone number. The agree
 * checkbox toggles the login button. The login button checks the phone and a 4-character code,
 * then asks the login manager to find and bind a corp. The helpers read the fragment's edit fields
 * directly and return null when input is rejected, and the fragment is passed as the callback to
 * both manager calls.
 */
package ralmevel.view.fragment.topcontent;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.FragmentServiceArgument;
import ralmevel.view.view.SafeClickListener;

class LoginFillClickListener extends SafeClickListener {
    final FragmentLoginFill fill;

    /**
     * Returns the trimmed phone text, or null with a toast. The emptiness check runs before
     * trimming, so input of only spaces passes it, trims to length 0 and gets the 11-digit toast
     * instead. A trimmed length of 10 or 12 is also rejected.
     */
    private String getPhoneNumber() {
        String phone = null;
        Editable phoneEditor = fill.phoneEdit.getText();
        if (phoneEditor != null)
            phone = phoneEditor.toString();
        String username = phone;
        if (TextUtils.isEmpty(username)) {
            phone = null;
            Toast.makeText(AppInfo.mainActivity, "请先输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            phone = phone.trim();
            if (phone.length() != 11) {
                phone = null;
                Toast.makeText(AppInfo.mainActivity, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
            }
        }
        return phone;
    }

    /**
     * Returns the trimmed code only when it is exactly 4 characters, and shows no toast. Empty
     * text comes back as the empty string rather than null, and the caller's isEmpty check rejects
     * it silently.
     */
    private String getVerifyCode() {
        String code = null;
        Editable phoneEditor = fill.verifyCodeEdit.getText();
        if (phoneEditor != null)
            code = phoneEditor.toString();
        String patch = code;
        if (!TextUtils.isEmpty(patch)) {
	        code = code.trim();
            if (code.length() != 4)
                code = null;
        }

        return code;
    }

    LoginFillClickListener(FragmentLoginFill fill) {
        this.fill = fill;
    }

    @Override
    public void onSafeClick(View view) {
        fill.mainActivity.hideSoftInput();
        if (view == fill.verifyButton) {
            String phone = getPhoneNumber();
            if (phone != null) {
                // Clears codeSendable and refreshes the button before the request goes out, then
                // shows a waiting label until fill gets the result.
                fill.codeSendable = false;
                fill.updateVerifyButton();
                fill.verifyButton.setText("正在获取，请稍后");
                BaseManager.getLoginManager().sendVerifyCode(phone, fill);
            }
        } else if (view == fill.probationaryCorpView) {
            Toast.makeText(AppInfo.mainActivity, "试用,开发中....", Toast.LENGTH_SHORT).show();
        } else if (view == fill.agreeCheckBox) {
            // Sets the login button straight from the checkbox state, without consulting either
            // text watcher's hasText flag.
            fill.setLoginButtonEnabled(fill.agreeCheckBox.isChecked());
        } else if (view == fill.serviceArgumentView) {
	        fill.openPage(null, FragmentServiceArgument.class, 1);
        } else if (view == fill.loginButton) {
            String phone = getPhoneNumber();
            if (!TextUtils.isEmpty(phone)) {
                String code = getVerifyCode();
                if (!TextUtils.isEmpty(code)) {
                    String loading = "请稍候...";
                    // Shows the loading view and makes the login button unclickable with a new
                    // label while findCorpWithAutoBind runs, with fill as its callback.
                    fill.showLoading(loading, false);
                    fill.loginButton.setClickable(false);
                    fill.loginButton.setText("登录中");
                    BaseManager.getLoginManager().findCorpWithAutoBind(phone, code, fill);
                }
            }
        }
    }
}
