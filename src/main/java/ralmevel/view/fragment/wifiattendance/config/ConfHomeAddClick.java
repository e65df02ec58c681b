/*
 * Opens the add-AP page in the full-screen container with no tag. Because the spec's offset is 0,
 * the top frame is reused or replaced instead of a new frame being pushed.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class ConfHomeAddClick implements View.OnClickListener {
    final FragmentAppWifiAttendConfHome fragment;

    ConfHomeAddClick(FragmentAppWifiAttendConfHome frag){
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {

        // Passing false as the fullscreen flag makes navigate call setFullsereen(false) before the
        // switch.
        FrameSpec spec = new FrameSpec(FrameType.Fullscreen,0,false,null);
        ClassPage c = new ClassPage(FragmentAppWifiAttendAddAP.class);
        spec.add(new HidePageOption(c,null,FragmentId.Fullscreen,null));
        fragment.mainActivity.act(spec);
    }
}
