/*
 * Shows who received a notice and who has read it. onDataReceived accepts either a full CorpNotice
 * or a bare Long notice id. onCreateView builds the view once and posts a ReaderListLoadTask,
 * which calls sendReadStatus 100 ms later. sendReadStatus queues a read-status request and keeps
 * its SharkCallback in readStatusCallback. handleResult compares each reply's callback holder with
 * that field: a match fills one row per reader whose name is known, plus the summary labels, while
 * any other reply is treated as user info and only advances readCount.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.model.session.UserSession;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureReqNotifyReadStatus;
import com.tencent.esecureshark.MESecure.NotifyReadStatus;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureRplNotifyReadStatus;
import com.tencent.esecureshark.MESecure.SCESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.UGI_UserInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.AnimType;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentCorpNoticeReaderList extends BaseFragment {
    private RalmeVelTopbar topbar;
    private CorpNotice noticeData;
    private TextView previewTitle;
    private TextView readQtyText;
    private TextView receiverText;
    private LinearLayout readerContainer;
    /**
     * Identifies the read-status request so handleResult can tell its reply apart from any other.
     */
    private SharkCallback readStatusCallback;
    /**
     * Counts entries across every handleResult call and is never reset in this class; the comma
     * rule in the reader loop depends on it.
     */
    private int readCount = 0;
    private List readerList;
    private TextView readSummary;
    private TextView receiverSummary;

    @Override
    public void onDataReceived(Object arg)
    {
        // A null argument leaves noticeData unchanged; a Long id builds a stub notice that carries
        // only noticeId.
        if (arg != null)
        {
            if (arg instanceof CorpNotice)
                noticeData = (CorpNotice)arg;

            if (arg instanceof Long)
            {
                noticeData = new CorpNotice();
                noticeData.noticeId = (Long)arg;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The cached rootView outlives view recreation, so it is detached from its old parent
        // before being returned; a view can have only one parent.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            Logger.infoForClass(FragmentCorpNoticeReaderList.class, "container == parent:" + (container == parent));
            if (parent != null)
                parent.removeViewInLayout(rootView);

            root = rootView;
        }
        else {
            if (rootView == null)
            {
                // Inflated without a parent; the fragment framework attaches the returned view.
                rootView = inflater.inflate(R.layout.fragment_app_corp_notification_readlist, null, false);
                receiverText = (TextView)rootView.findViewById(R.id.app_corp_notice_receiver);
                previewTitle = (TextView)rootView.findViewById(R.id.app_corp_notice_previewtitle);
                readQtyText = (TextView)rootView.findViewById(R.id.app_corp_notice_readqty);
                topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
                topbar.setTitle(R.string.app_corp_notice_readstatus);
                // Requires onDataReceived to have set noticeData before the view is created.
                previewTitle.setText(noticeData.title);
                readerContainer = (LinearLayout)rootView.findViewById(R.id.app_corp_notice_previewcontent);
                readSummary = (TextView)rootView.findViewById(R.id.read_summary);
                receiverSummary = (TextView)rootView.findViewById(R.id.receiver_summary);
                // The read-status request is deferred by 100 ms on the main handler instead of
                // being sent during view creation.
                mainHandler.postDelayed(new ReaderListLoadTask(this), 100L);
                readerList = new ArrayList();
            }
            root = rootView;
        }
        return root;
    }

    //send readstatus
    final void sendReadStatus()
    {
        // Without notice data, a short toast is shown and no request is sent.
        if (noticeData == null) {
            Toast.makeText(mainActivity, "error,no context data", Toast.LENGTH_SHORT).show();
            return;
        }

        CSESecureReqNotifyReadStatus readStatus = new CSESecureReqNotifyReadStatus();
        readStatus.comInput = DeviceInfo.getInstance().commonInput;
        // The corp id is taken from the same common input the request carries.
        readStatus.cid = readStatus.comInput.corpId;
        // The long notice id is narrowed to int for the request field.
        readStatus.nid = (int)noticeData.noticeId;

        SCESecureRplNotifyReadStatus ret = new SCESecureRplNotifyReadStatus();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // A new callback is made on each call, and handleResult matches replies by this exact
        // instance.
        readStatusCallback = new SharkCallback(this, readStatus);
        queue.sendShark(9354, readStatus, ret , PushManager.maxNoticeCount, readStatusCallback, 5000L);
    }


    @Override
    public void handleResult(CallbackResult callbackResult)
    {
        // Replies are routed by identity: only the callback stored by the latest sendReadStatus
        // call counts as the read-status reply.
        if (callbackResult.callbackHolder == readStatusCallback)
        {
            SCESecureRplNotifyReadStatus response = (SCESecureRplNotifyReadStatus)callbackResult.response;
            // A null response gives a null return value, which parseResult receives unchanged.
            ReturnValue retval = response == null ? null : response.retVal;
            RespondResult result = RespondUtil.parseResult(Integer.valueOf(callbackResult.subCommand), retval);
            StringBuffer receiverAll = new StringBuffer();
            if (result.success)
            {
                // The delivered count is the full size of the status list, including entries whose
                // names are not found locally.
                receiverSummary.setText("已送达  " + response.vreadstatus.size());
                int readQty = 0;

                for(int i=0;i<response.vreadstatus.size();i++)
                {
                    // readCount grows for every entry, named or not, on top of any count left from
                    // earlier calls.
                    readCount++;
                    NotifyReadStatus item = (NotifyReadStatus)(response.vreadstatus.get(i));
                    String userName = ContactLocalDb.getEmployeeName(item.uid);
                    // An entry whose uid has no local employee name gets no row and no place in
                    // the receiver names.
                    if (!TextUtils.isEmpty(userName))
                    {
                        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(mainActivity).inflate(R.layout.corp_notice_readeritm, null);
                        TextView reader = (TextView)layout.findViewById(R.id.app_corp_notice_reader);
                        TextView time = (TextView)layout.findViewById(R.id.app_corp_notice_readtime);
                        TextView status = (TextView)layout.findViewById(R.id.app_corp_notice_readstatus);
                        reader.setText(userName);
                        receiverAll.append(userName);

                        // A comma follows a name while readCount is below the list size; e.g. with
                        // three entries on a first call, the first two names get commas and the
                        // third does not.
                        if (readCount < response.vreadstatus.size())
                            receiverAll.append(",");

                        // readflag 1 shows the unread label and hides the time; any other value
                        // counts as read and shows the read time.
                        if (item.readflag == 1)
                        {
                            time.setVisibility(View.GONE);
                            status.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_unread));
                        }
                        else
                        {
                            ++readQty;
                            // readtime is multiplied by 1000 into milliseconds before it is
                            // formatted.
                            time.setText(DateUtil.formatDashMonthDayTime(item.readtime * 1000L));
                            status.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_read));
                        }

                        readerContainer.addView(layout);
                    }
                }
                receiverText.setText(receiverAll.toString());
                // Unread is the list size minus readQty, and readQty counts only named entries;
                // e.g. five entries with two named reads give three unread and two read.
                readQtyText.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_readqty) + (response.vreadstatus.size() - readQty) + "人未读、" + readQty + "人已读");

                readSummary.setText("已读  " + readQty + "/" + response.vreadstatus.size());

                // This detailed count line is filled but then hidden; the two summary labels and
                // the reader rows remain visible.
                readQtyText.setVisibility(View.GONE);
                readerContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                // On failure, the parsed error message is shown as a toast and the views are left
                // unchanged.
                ErrorInfo errorInfo = SharkErrorUtil.parseResponse(callbackResult);
                Toast.makeText(AppInfo.mainActivity, errorInfo.message, Toast.LENGTH_SHORT).show();
            }

        }
        else {
            //getinfo
            SCESecureUserGetInfo response = (SCESecureUserGetInfo)callbackResult.response;
            // Any reply that does not match readStatusCallback is cast to a user info reply here.
            ReturnValue retval = response == null ? null : response.retVal;
            RespondResult result = RespondUtil.parseResult(Integer.valueOf(callbackResult.subCommand), retval);

            StringBuffer sb = new StringBuffer(StringUtils.getString2(R.string.app_corp_notice_lbl_sendto));
            if (result.success)
            {
                // On success, each returned user info entry only increments readCount; no view
                // changes.
                for(int i=0;i<response.info.size();i++)
                {
                    UGI_UserInfo item = (UGI_UserInfo)(response.info.get(i));
                    readCount++;
                }
            }
        }
    }

    @Override
    public PageAnim createPageAnim() {
        // Page transitions for this screen use the Back animation type.
        return new PageAnim(AnimType.Back);
    }
}
