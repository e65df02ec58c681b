package ralmevel.view.fragment;

import android.widget.CompoundButton;

class ShareCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    ShareCheckChangeListener(FragmentAppShare fragmentappshare) {
        super();
        share = fragmentappshare;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        share.corpShare = flag;
        // 8 is View.GONE and 0 is View.VISIBLE, so the corp code tip shows only while corp sharing
        // is off.
        if (share.corpShare) {
            share.corpCodeTipView.setVisibility(8);
        } else {
            share.corpCodeTipView.setVisibility(0);
        }
        // Runs after corpShare is updated, so the refresh sees the new value.
        share.refreshState();
    }

    final FragmentAppShare share;
}
