/*
 * Sends the main activity back one page whenever SafeClickListener forwards a click to onSafeClick
 * on this handler.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class ConfHomeBackClick extends SafeClickListener {
    final FragmentAppWifiAttendConfHome fragment;

    ConfHomeBackClick(FragmentAppWifiAttendConfHome frag){
        this.fragment = frag;
    }

    @Override
    public void onSafeClick(View v) {
        fragment.mainActivity.back();
    }
}
