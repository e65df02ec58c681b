package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Checked shows the immediate schedule text; unchecked clears the schedule field and hides it.
 */
class CheckedDeleteListener implements CompoundButton.OnCheckedChangeListener {
    final FragmentCorpNoticeCreate fragment;

    CheckedDeleteListener(FragmentCorpNoticeCreate fragmentcorpnoticecreate) {
        fragment = fragmentcorpnoticecreate;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            fragment.updateSchedule(fragment.immediatelyText);
        } else {
            fragment.scheduleTimeText.setText("");
            fragment.scheduleTimeText.setVisibility(View.GONE);
        }
    }
}
