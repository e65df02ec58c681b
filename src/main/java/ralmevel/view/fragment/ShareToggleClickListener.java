package ralmevel.view.fragment;

import android.view.View;

class ShareToggleClickListener implements android.view.View.OnClickListener {

    ShareToggleClickListener(FragmentAppShare fragmentappshare) {
        super();
        share = fragmentappshare;
    }

    @Override
    public void onClick(View view) {
        // Tapping the row flips the switch, and isCorpMode then takes the switch's new state.
        share.sendCorpIdCheckBox.setChecked(!share.sendCorpIdCheckBox.isChecked());
        share.isCorpMode = share.sendCorpIdCheckBox.isChecked();
    }

    final FragmentAppShare share;
}
