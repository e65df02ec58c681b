/*
 * Receives the result of a reminder share request: hides loading, then opens FragmentRemindShareWX
 * with the returned reminder when the error is blank, or shows the error otherwise.
 */
package ralmevel.view.fragment.remind;

import ralmevel.controller.mgr.remind.RemindShareListener;
import ralmevel.model.data.RemindData;
import ralmevel.view.view.lock.FileUtils;

class ShareCallback implements RemindShareListener {

    final FragmentRemindCreate owner;

    ShareCallback(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String error, RemindData remind) {
        owner.hideLoading();
        if (FileUtils.isBlank(error)) {
            owner.openPage(remind, FragmentRemindShareWX.class, 1);
        }
        else {
            owner.showMessage(error);
        }
    }
}
