package ralmevel.view.fragment.corpnotification;

import android.widget.CompoundButton;

/**
 * Checked changes are ignored.
 */
class SilentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FragmentCorpNoticeCreate fragment;

    SilentCheckListener(FragmentCorpNoticeCreate fragmentcorpnoticecreate) {
        fragment = fragmentcorpnoticecreate;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    }
}
