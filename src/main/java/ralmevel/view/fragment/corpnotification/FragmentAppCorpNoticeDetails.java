/*
 * Shows one corporate notice read-only and reports it as read. onCreateView inflates the layout,
 * then bindNotice fills the content, title, creator line and validity days, and sendReadFlag
 * queues a set-read request on the SharkQueue. The reply comes back through handleResult, which
 * matches it against the stored callback and shows an error toast only on failure. bindNotice
 * needs notice to be set, which only the DailyNewItem constructor does before the view is created.
 */
package ralmevel.view.fragment.corpnotification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureSetReadFlag;
import com.tencent.esecureshark.MESecure.NotifyReadStatus;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureRplSetReadFlag;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.DailyNewItem;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.tips.TipsToast;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

@SuppressLint("ValidFragment")
public class FragmentAppCorpNoticeDetails extends BaseFragment {

    private TextView titleView;
    private TextView creatorView;
    private TextView durationView;
    private TextView contentText;
    /**
     * Stored so that handleResult can tell this fragment's read-flag reply from other results by
     * identity.
     */
    private SharkCallback readFlagCallback;
    private CorpNotice notice;

    public FragmentAppCorpNoticeDetails() {
    }

    /** A page of FragmentAppCorpNoticePager, whose notices are list items (see its onSharkResult). */
    public FragmentAppCorpNoticeDetails(DailyNewItem item) {
        // Copies the item's fields into a new CorpNotice: timestamp becomes the notice id,
        // description the creator, date the create time and level the duration.
        notice = new CorpNotice();
        notice.noticeId = item.timestamp;
        notice.title = item.title;
        notice.content = item.spannedContent;
        notice.creator = item.description;
        notice.createTime = item.date;
        notice.duration = item.level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_corp_notification_details, container, false);
        contentText = (TextView) view.findViewById(R.id.app_corp_notice_content);
        titleView = (TextView) view.findViewById(R.id.app_corp_notice_previewtitle);
        creatorView = (TextView) view.findViewById(R.id.app_corp_notice_previewcreater);
        durationView = (TextView) view.findViewById(R.id.app_corp_notice_validduration);
        bindNotice();
        return view;
    }

    private void bindNotice() {
        contentText.setText(notice.content);
        titleView.setText(notice.title);
        // The creator line is the label, then the creator, two spaces and the formatted create
        // time.
        creatorView.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_creater) + notice.creator + "  " + DateUtil.formatDateTimeOf(notice.createTime));
        // A duration of -1 hides the validity line entirely.
        if (notice.duration == -1) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            // Integer division by 3600 and then by 24 turns the duration into whole days and drops
            // the remainder: 172800 gives 2 and 100000 gives 1.
            long day = notice.duration / 3600 / 24;
            durationView.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_effectday) + day + "天");
        }
        // Runs every time the view is bound, so recreating the view sends the read flag again.
        sendReadFlag();
    }

    private void sendReadFlag() {
        // A notice whose id is zero or negative sends nothing.
        if(notice != null && notice.noticeId > 0) {
            CSESecureSetReadFlag request = new CSESecureSetReadFlag();
            request.comInput = DeviceInfo.getInstance().commonInput;
            request.cid = request.comInput.corpId;
            // The long id is narrowed to int, which keeps only its low 32 bits.
            request.nid = (int) notice.noticeId;
            request.duration = notice.duration;
            request.readstatus = new NotifyReadStatus(request.comInput.userId, 0, 0L);
            SCESecureRplSetReadFlag response = new SCESecureRplSetReadFlag();
            SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
            // The callback is created before sending and kept in readFlagCallback so that
            // handleResult can match it.
            readFlagCallback = new SharkCallback(this, request);
            sharkQueue.sendShark(9352, request, response,PushManager.maxNoticeCount, readFlagCallback);
        }
    }

    @Override
    public void handleResult(CallbackResult result) {
        // Results for any other callback are ignored.
        if(result.callbackHolder == readFlagCallback) {
            SCESecureRplSetReadFlag response = (SCESecureRplSetReadFlag) result.response;
            // A null response gives a null ReturnValue, which is still passed to
            // RespondUtil.parseResult.
            ReturnValue retVal = response != null ? response.retVal : null;
            if(!RespondUtil.parseResult(result.subCommand, retVal).success) {
                ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
                // No toast appears when no error info can be parsed, and a successful reply shows
                // nothing.
                if(errorInfo != null) {
                    TipsToast.showToast(getActivity(), 0, errorInfo.message, Gravity.BOTTOM, 3000L);
                }
            }
        }
    }

}
