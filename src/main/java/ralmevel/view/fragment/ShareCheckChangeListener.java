package ralmevel.view.fragment;

import android.widget.CompoundButton;

class ShareCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    ShareCheckChangeListener(FragmentAppShare fragmentappshare) {
        super();
        share = fragmentappshare;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        share.isCorpMode = flag;
        // 8 is View.GONE and 0 is View.VISIBLE, so the WeChat Moments row shows only while corp
        // sharing is off.
        if (share.isCorpMode) {
            share.weixinfLayout.setVisibility(8);
        } else {
            share.weixinfLayout.setVisibility(0);
        }
        // Runs after isCorpMode is updated, so the refresh sees the new value.
        share.refreshTexts();
    }

    final FragmentAppShare share;
}
