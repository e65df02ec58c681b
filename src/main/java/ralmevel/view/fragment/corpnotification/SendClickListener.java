/*
 * Handles the send button. It shows a loading message, then after 300 ms runs SendStatusCheckTask,
 * which chooses between sending the notice and uploading attachments.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class SendClickListener extends SafeClickListener {
    final FragmentCorpNoticePreview fragment;

    SendClickListener(FragmentCorpNoticePreview fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        fragment.showLoading("\u8BF7\u7a0D\u5019...", false);
        FragmentCorpNoticePreview.mainHandler.postDelayed(new SendStatusCheckTask(this), 300L);
    }
}
