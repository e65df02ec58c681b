/*
 * Returns the main activity one page back whenever SafeClickListener forwards a click to this
 * handler's onSafeClick hook.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class AddApBackClick extends SafeClickListener {
    final FragmentAppWifiAttendAddAP fragment;

    AddApBackClick(FragmentAppWifiAttendAddAP frag){
        this.fragment = frag;
    }

    @Override
    public void onSafeClick(View v) {
        fragment.mainActivity.back();
    }
}
