/*
 * Handles the next-step button. It hides the keyboard and validates the form. If validation
 * reports a message, that message is shown; otherwise the preview page opens with a draft that
 * carries the picked id.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.model.data.CorpNotice;

class NextStepClickListener implements View.OnClickListener {
    final FragmentCorpNoticeCreate fragment;

    NextStepClickListener(FragmentCorpNoticeCreate noticeCreate) {
        fragment = noticeCreate;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard(view);
        String s = fragment.validateInput();

        if (s.length() > 0) {
            // The message is cut at its last newline, dropping only the final line break; e.g.
            // "A\nB\n" shows "A\nB".
            fragment.showToast(s.substring(0, s.lastIndexOf("\n")));
        } else {
            CorpNotice notification = fragment.buildDraft();
            notification.pickedId = fragment.pickedId;
            fragment.openPage(notification, FragmentCorpNoticePreview.class, 1);
        }
    }
}
