/*
 * Submits the department name typed into the rename-or-create fragment. A non-null requestCallback
 * ends the call, so no second submit starts while one is set. A null or blank field does nothing.
 * Otherwise the keyboard is hidden, and text failing isValidText gets a 3-second toast, while
 * valid text shows a loading indicator and is passed to the fragment's submit.
 */
package ralmevel.view.fragment.contact;

import ralmevel.view.view.lock.FileUtils;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.tips.TipsToast;

class OrganNameConfirmListener extends SafeClickListener {
    final FragmentOrganRenameOrNew fragment;

    OrganNameConfirmListener(FragmentOrganRenameOrNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        submitName();
    }

    private void submitName() {
        if (fragment.requestCallback != null) {
            return;
        } else if (fragment.requestCallback != null) {
            return;
        } else {
            Editable txt = fragment.contentEdit.getText();
            if (txt == null) {
                return;
            } else {
                String input = txt.toString();
                if (FileUtils.isBlank(input))
                    return;
                // The keyboard is hidden before validation, so it closes even when the toast
                // rejects the name.
                fragment.mainActivity.hideSoftInput();

                if (!fragment.isValidText(input))
                    TipsToast.showToast(AppInfo.mainActivity, 0,
                            "部门名称不能含有表情字符", Gravity.BOTTOM, 3000L);
                else {
                    // The loading indicator is shown before submit, so it is already visible when
                    // the submission starts.
                    fragment.showLoading("正在发送", false);
                    fragment.submit(input);
                }
            }
        }
    }
}
