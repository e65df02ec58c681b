/*
 * Submits the daily being edited on the creator screen. Form fields are copied into the daily
 * first, then validated. Only a valid daily is sent to the manager, and a non-cancelable progress
 * dialog is shown while the request runs.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;
import ralmevel.view.view.tips.TipDialog;

class CreatorSubmitClickListener implements View.OnClickListener {

    final FragmentDailyCreator creator;

    CreatorSubmitClickListener(FragmentDailyCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        // This must run before CheckSelf so that validation sees the latest form input.
        creator.saveDailyData();
        String error = creator.daily.CheckSelf();

        if (StringUtils.isNotEmpty(error)) {
            creator.showMessage(error);
        } else {
            // an existing daily is updated, a new one is created
            if (creator.daily.DailyId > 0)
                BaseManager.getDailyNewManager().editDaily(creator.daily, creator);
            else
                BaseManager.getDailyNewManager().addDaily(creator.daily, creator);

            creator.progressDialog2 = TipDialog.showDialog(creator.getActivity(), "正在提交", false);
        }

    }

}
