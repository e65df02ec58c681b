/*
 * A check-change listener tied to the create fragment; its callback ignores the new checked state
 * and changes nothing.
 */
package ralmevel.view.fragment.corpnotification;

import android.widget.CompoundButton;

class SilentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FragmentCorpNoticeCreate fragment;

    SilentCheckListener(FragmentCorpNoticeCreate noticeCreate) {
        fragment = noticeCreate;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
