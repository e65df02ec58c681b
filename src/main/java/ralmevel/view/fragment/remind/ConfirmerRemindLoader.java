package ralmevel.view.fragment.remind;

import ralmevel.controller.mgr.BaseManager;

/**
 * Posted by FragmentConfirmer once it has its remind: shows loading and asks the server for the
 * remind as it stands (9455); RemindSubmitCallback merges the reply and loads the viewers.
 */
class ConfirmerRemindLoader implements Runnable {

    final FragmentConfirmer owner;
    final long remindId;

    ConfirmerRemindLoader(FragmentConfirmer owner, long remindId) {
        this.owner = owner;
        this.remindId = remindId;
    }

    @Override
    public void run() {
        owner.showLoading("请稍候...", false);
        BaseManager.getRemindManager().getShareSpec(remindId, new RemindSubmitCallback(this));
    }
}
