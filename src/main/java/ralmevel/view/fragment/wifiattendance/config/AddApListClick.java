/*
 * Opens the AP list page in the full-screen container, handing it the fragment's attendInfo as its
 * tag so both pages work on one object.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class AddApListClick implements View.OnClickListener {
    final FragmentAppWifiAttendAddAP fragment;

    AddApListClick(FragmentAppWifiAttendAddAP frag){
        this.fragment = frag;
    }
    @Override
    public void onClick(View view) {

        // Offset 0 makes the navigator reuse or replace the top frame rather than push a new one,
        // and false turns full-screen mode off.
        FrameSpec spec = new FrameSpec(FrameType.Fullscreen,0,false,null);
        ClassPage c = new ClassPage(FragmentAppWifiAttendAPList.class);
        spec.add(new HidePageOption(c,fragment.attendInfo,FragmentId.Fullscreen,null));
        fragment.mainActivity.act(spec);
    }
}
