/*
 * Watches the verify-code field and keeps the login button's enabled state in step with three
 * things: this field having text, the phone watcher's hasText flag and the agreement checkbox.
 * Only onTextChanged acts. It also records hasText here so the phone watcher can read it.
 */
package ralmevel.view.fragment.topcontent;

import android.text.Editable;
import android.text.TextWatcher;

class LoginFillCodeWatcher implements TextWatcher {
    final FragmentLoginFill fill;
    public boolean hasText;

    LoginFillCodeWatcher(FragmentLoginFill loginFill) {
        super();
        fill = loginFill;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int j, int k) {
        hasText = s != null && s.length() > 0;
        boolean flag;
        if (hasText && fill.phoneWatcher.hasText && fill.agreeCheckBox.isChecked())
            flag = true;
        else
            flag = false;
        // Calls setLoginButtonEnabled only when the enabled state must change.
        if (fill.loginButton.isEnabled() != flag)
            fill.setLoginButtonEnabled(flag);
    }
}
