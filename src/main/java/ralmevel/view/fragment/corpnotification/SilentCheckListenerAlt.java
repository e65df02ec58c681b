/*
 * A second check-change listener tied to the create fragment; its callback ignores the checked
 * state and makes no change.
 */
package ralmevel.view.fragment.corpnotification;

import android.widget.CompoundButton;

class SilentCheckListenerAlt implements CompoundButton.OnCheckedChangeListener {
    final FragmentCorpNoticeCreate fragment;

    SilentCheckListenerAlt(FragmentCorpNoticeCreate noticeCreate) {
        fragment = noticeCreate;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
