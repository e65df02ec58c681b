package ralmevel.view.fragment.topcontent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether the phone field has text and turns the send and confirm buttons on or off to
 * match.
 */
class LoginFillPhoneWatcher implements TextWatcher {
    final FragmentLoginFill fill;
    public boolean hasText;

    LoginFillPhoneWatcher(FragmentLoginFill fill) {
        this.fill = fill;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasText = s != null && s.length() > 0;
        fill.updateVerifyButton();
        boolean nextEnabled = hasText;
        if (nextEnabled)
            nextEnabled = fill.codeWatcher.hasText && fill.agreeCheckBox.isChecked();
        // Confirm is enabled only when both fields have text and the agreement box is checked,
        // and it is updated only when its state actually changes.
        if (fill.loginButton.isEnabled() != nextEnabled)
            fill.setLoginButtonEnabled(nextEnabled);
    }
}
