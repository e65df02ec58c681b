/*
 * Click handler, run through SafeClickListener's onSafeClick, that validates the department name
 * typed in the rename fragment and starts the rename. It stops early while a request is pending or
 * when the text is null or empty. It then hides the keyboard, rejects names that fail isValidName
 * with a toast, and otherwise shows a loading indicator before calling doRename.
 */
package ralmevel.view.fragment.contact;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.tips.TipsToast;

class RenameSubmitListener extends SafeClickListener {

    final FragmentOrganRenameOrNew fragment;

    RenameSubmitListener(final FragmentOrganRenameOrNew renameOrNew) {
        fragment = renameOrNew;
    }

    @Override
    public void onSafeClick(final View v) {
        submitRename();
    }

    private void submitRename() {
        if (fragment.pendingRequest != null) {
            return;
        }

        if (fragment.pendingRequest != null) {
            return;
        }

        final Editable editor = fragment.nameEdit.getText();
        if (editor == null) {
            return;
        }
        final String deptName = editor.toString();
        if (StringUtils.isEmpty((CharSequence) deptName)) {
            return;
        }

        // The keyboard is hidden before validation, so it closes even when the name is then
        // rejected.
        fragment.inputManager.hideSoftInput();

        if (!fragment.isValidName(deptName)) {
            TipsToast.showToast(AppInfo.mainActivity, 0, "\u90e8\u95e8\u540d\u79f0\u4e0d\u80fd\u542b\u6709\u8868\u60c5\u5b57\u7b26",
                    Gravity.BOTTOM, 3000L);
            return;
        }

        fragment.showLoading("\u6b63\u5728\u53d1\u9001", false);

        fragment.doRename(deptName);
    }
}
