package ralmevel.view.fragment.contact;

import android.view.View;

import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;

import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.PageFrame;
import ralmevel.view.page.PageRequest;
import ralmevel.view.page.PageTarget;

class ApplyListClickListener implements View.OnClickListener
{
    final FragmentAppAdminContactTableContact fragment;
    final SCESecureOrgEmpGetApplyList applyList;

    ApplyListClickListener(FragmentAppAdminContactTableContact fragment, SCESecureOrgEmpGetApplyList applyList)
    {
        this.fragment = fragment;
        this.applyList = applyList;
    }

    @Override
    public void onClick(View v)
    {

        // Opens FragmentAppAdminApply full screen. The apply list given at construction is passed
        // as request data.
        PageFrame pageFrame = new PageFrame(FrameType.Fullscreen, 1, false, null);
        PageTarget pageTarget = new PageTarget(FragmentAppAdminApply.class);
        PageRequest request = new PageRequest(pageTarget, applyList, FragmentId.Fullscreen, null);
        pageFrame.setRequest(request);
        fragment.mainActivity.act(pageFrame);
    }
}
