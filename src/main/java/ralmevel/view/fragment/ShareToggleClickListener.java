package ralmevel.view.fragment;

import android.view.View;

class ShareToggleClickListener implements android.view.View.OnClickListener {

    ShareToggleClickListener(FragmentAppShare fragment) {
        super();
        share = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tapping the row flips the switch, and isCorpMode then takes the switch's new state.
        share.sendCorpIdCheckBox.setChecked(!share.sendCorpIdCheckBox.isChecked());
        share.isCorpMode = share.sendCorpIdCheckBox.isChecked();
    }

    final FragmentAppShare share;
}
