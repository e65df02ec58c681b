/*
 * Opens the join-application page. On click it builds a full-screen FrameSpec holding one
 * HidePageOption that targets FragmentAppAdminApply and carries the applyList response. It then
 * hands that frame to the contact fragment's main activity.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;

import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;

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

        FrameSpec pageFrame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
        ClassPage pageTarget = new ClassPage(FragmentAppAdminApply.class);
        // The page receives the response reference captured when this listener was constructed,
        // not one fetched at click time.
        HidePageOption request = new HidePageOption(pageTarget, applyList, FragmentId.Fullscreen, null);
        pageFrame.add(request);
        fragment.mainActivity.act(pageFrame);
    }
}
