package ralmevel.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

class ShareCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    ShareCheckChangeListener(FragmentAppShare fragment) {
        super();
        share = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        share.isCorpMode = isChecked;
        // The WeChat Moments row shows only while corp sharing is off.
        if (share.isCorpMode) {
            share.weixinfLayout.setVisibility(View.GONE);
        } else {
            share.weixinfLayout.setVisibility(View.VISIBLE);
        }
        // Runs after isCorpMode is updated, so the refresh sees the new value.
        share.refreshTexts();
    }

    final FragmentAppShare share;
}
