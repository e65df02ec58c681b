/*
 * Listens to a check box on the create page. Checking it passes the fragment's immediatelyText to
 * updateSchedule; unchecking it clears the schedule time label and hides it.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.widget.CompoundButton;

class CheckedDeleteListener implements CompoundButton.OnCheckedChangeListener {
    final FragmentCorpNoticeCreate fragment;

    CheckedDeleteListener(FragmentCorpNoticeCreate noticeCreate) {
        fragment = noticeCreate;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.updateSchedule(fragment.immediatelyText);
        } else {
            fragment.scheduleTimeText.setText("");
            fragment.scheduleTimeText.setVisibility(View.GONE);
        }
    }
}
