package ralmevel.view.fragment;

import android.view.View;

class ShareToggleClickListener implements android.view.View.OnClickListener {

    ShareToggleClickListener(FragmentAppShare fragmentappshare) {
        super();
        share = fragmentappshare;
    }

    @Override
    public void onClick(View view) {
        // Tapping the row flips the switch, and corpShare then takes the switch's new state.
        share.shareSwitch.setChecked(!share.shareSwitch.isChecked());
        share.corpShare = share.shareSwitch.isChecked();
    }

    final FragmentAppShare share;
}
