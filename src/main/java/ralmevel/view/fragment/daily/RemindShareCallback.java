/*
 * Finishes a remind share started by RemindClickListener. It closes the loading prompt and shows
 * any error as a toast. Otherwise it joins the returned members into an "@name" list, builds a
 * link from resp.shareId and the session's shareBaseUrl, and passes both with a fixed title and
 * image to IdListUtil.shareToWeixin. An empty member list produces a toast saying everyone has
 * filled in.
 */
package ralmevel.view.fragment.daily;

import android.graphics.BitmapFactory;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DCW_WXShareMember;
import com.tencent.esecureshark.MESecure.SCESecureDlyCreateWXShare;
import ralmevel.controller.mgr.daily.WXShareCallBack;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.view.lock.FileUtils;

class RemindShareCallback implements WXShareCallBack {

    final RemindClickListener parent;
    RemindShareCallback(RemindClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onWXShareCreated(String error, SCESecureDlyCreateWXShare resp) {

        // Dismissed first, so the prompt closes on every outcome, including errors.
        parent.adapter.pager.dismissLoading();

        if (FileUtils.isNotBlank(error)) {
            parent.adapter.pager.showToast(error);
        } else {

            if (ListUtil.isNotEmpty(resp.memeber)) {
                StringBuilder builder = new StringBuilder();

                for (DCW_WXShareMember member : (java.util.ArrayList<DCW_WXShareMember>) resp.memeber) {
                    builder.append("@" + member.eName + ",");
                }

                // Drops the trailing comma: members X and Y give "@X,@Y,", then "@X,@Y".
                builder.deleteCharAt(builder.length() - 1);
                String shareUrl = NoticeUrlUtil.buildShareUrl(resp.shareId, UserSession.getInstance().shareBaseUrl);

                IdListUtil.shareToWeixin("使命达：请填写工作报告", builder.toString(), shareUrl, false,
                        BitmapFactory.decodeResource(parent.adapter.pager.getResources(), R.drawable.remind_wxshare));

            } else {
                parent.adapter.pager.showToast("所有人都已经填写");

            }

        }
    }
}
