package ralmevel.view.fragment.corpnotification;

import android.widget.CompoundButton;

/**
 * Checked changes are ignored.
 */
class SilentCheckListenerAlt implements CompoundButton.OnCheckedChangeListener {
    final FragmentCorpNoticeCreate fragment;

    SilentCheckListenerAlt(FragmentCorpNoticeCreate fragmentcorpnoticecreate) {
        fragment = fragmentcorpnoticecreate;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    }
}
