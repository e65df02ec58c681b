/*
 * Shows a company's notices in a pull-to-refresh list, loads them from the server in pages, and
 * lets the user open, create or delete them. The view is built once in onCreateView, which posts a
 * delayed loader. Requests go out through the shared SharkQueue, and handleResult takes every
 * reply, telling a delete reply from a list reply by comparing its callback holder with the
 * callback stored when the request was sent. List replies become CorpNotice objects in notices,
 * which the adapter draws, and the first page is also copied into the local notification table.
 * requestSeq is both the value sent as nid and the marker that tells handleResult whether a reply
 * belongs to the first page.
 */
package ralmevel.view.fragment.corpnotification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannedString;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureDelNotify;
import com.tencent.esecureshark.MESecure.CSESecureReqNotify;
import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;
import com.tencent.esecureshark.MESecure.SCESecureRplSetReadFlag;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.app.App;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.NotificationDao;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.DisplayUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.view.pullrefresh.PullToRefreshListView;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * Overrides onDataReceived and handleResult from BaseFragment, and uses its rootView, showLoading,
 * hideLoading and openPage.
 */
public class FragmentCorpNoticeList extends BaseFragment {

	private RalmeVelTopbar topbar;

	private PullToRefreshListView pullListView;
	private ListView listView;
	/**
	 * Scroll position captured before a notice opens and applied again right after.
	 */
	private Parcelable listViewState;

	/**
	 * Arrives through onDataReceived and is forwarded to the create page; it stays 0 until a value
	 * that parses arrives.
	 */
	private int noticeTypeArg;

	/**
	 * Null until the first successful list reply; a first-page reply clears it, and later pages
	 * append to it.
	 */
	List<CorpNotice> notices;
    CorpNoticeAdapter noticeAdapter;

    /**
     * Counts the list requests sent. Each request sends the current value as nid and then
     * increments it, so after the first request it is 1, which handleResult reads as a first-page
     * reply.
     */
    int requestSeq = 0;
	int pageSize = 10;
	private boolean hasMore = true;

    /**
     * Kept so handleResult can match a reply to its request by reference; a newer request of the
     * same kind replaces it.
     */
    private SharkCallback noticeListCallback;
    private SharkCallback deleteCallback;

	final boolean isManager() {
		// True only when the session mode is 2.
		return Integer.valueOf(UserSession.getInstance().mode).equals(2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and wired only once. Later calls reuse it, first detaching it from
        // its old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_corp_notice_list, null, false);
            RefreshClickListener refreshListener = new RefreshClickListener(this);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.app_corp_notification);
            // The loading overlay stays up until hideLoading runs at the end of a list reply in
            // handleResult.
            showLoading("请稍候...", false);
            topbar.setRightIcon(TopbarIcon.ADD, refreshListener);

            pullListView = (PullToRefreshListView) rootView.findViewById(R.id.notice_listview1);
            pullListView.getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
            pullListView.setPullRefreshEnabled(true);
            pullListView.setPullLoadEnabled(true);
            noticeAdapter = new CorpNoticeAdapter(this);
            listView = pullListView.getRefreshableView();
            listView.setAdapter(noticeAdapter);

            pullListView.setOnRefreshListener(new NoticeListRefreshListener(this));
			final Handler handler = new Handler();
			// The first list load runs through CorpNoticeLoader 170 ms after the view is built.
			handler.postDelayed(new CorpNoticeLoader(this), 170);

        }
        else {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }

		return rootView;
    }

	@Override
	public void onDataReceived(Object obj) {
		if (obj != null) {
			try {
				// A value that fails to parse is ignored, leaving the previous type in place.
				noticeTypeArg = Integer.valueOf(obj.toString());
			}
            catch (Exception ex) {}
			
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	// Fits the content into at most five lines, ending with "..." when it is cut
	void setEllipsizedText(TextView textView, String originContent) {
		if (originContent == null) {
			return;
		}
		// Usable line width is the screen width less 64.2 dp, and the budget for the text is five
		// such lines.
		float maxWidth = App.SCREEN_WIDTH - DisplayUtil.dipToPx(AppInfo.application, 64.2f);
		TextPaint paint = textView.getPaint();
		paint.setTextSize(textView.getTextSize());
		float endWidth = paint.measureText("...", 0, 2);
		float extraWidth = paint.measureText("\n", 0, 0);
		int maxLines = 5;
		// Text that fits the budget keeps its own line breaks, and when it has more than two lines
		// at most five are kept. For "a\nb\nc\nd\ne\nf" the loop joins a to e with breaks and,
		// since f remains, gives "a\nb\nc\nd\ne...". StringTokenizer skips empty lines, so blank
		// lines disappear here.
		if (paint.measureText(originContent, 0, originContent.length()) <= maxWidth * maxLines) {

			StringTokenizer lineTokenizer = new StringTokenizer(originContent, "\n");
			if (lineTokenizer.countTokens() > 2) {
				StringBuffer buffer = new StringBuffer();
				int index = 0;
				while (lineTokenizer.hasMoreElements() && index < maxLines) {
					buffer.append((String) lineTokenizer.nextElement());
					if (index < maxLines - 1 && lineTokenizer.hasMoreElements()) {
						buffer.append("\n");
					}
					index++;
				}
				if (lineTokenizer.hasMoreElements()) {
					buffer.append("...");
				}
				textView.setText(buffer.toString());
			}
			else {
				textView.setText(originContent);
			}
		}
		else {
			// Text that is too long is flattened to one line and cut where the five-line width,
			// less the ellipsis width, is reached. One more character is then dropped before "..."
			// is added.
			String simpleContent = originContent.replaceAll("\n", " ");
			int count = paint.breakText(simpleContent, true, maxWidth * maxLines - endWidth, null);
			simpleContent = simpleContent.substring(0, count - 1) + "...";
			textView.setText(simpleContent);
		}
	}

	void openNoticeDetail(CorpNotice notice) {
		listViewState = listView.onSaveInstanceState();

        LaunchParams params = new LaunchParams();
        params.title = "公告详情";
        // The notice id is cast to int for the URL builder.
        params.url = NoticeUrlUtil.buildUrl((int) notice.noticeId);
        params.listener = new ReaderOpener(this);
        openPage(params, FragmentAppLauncher.class, 1);
		listView.onRestoreInstanceState(listViewState);
	}

	final void openCreate() {
		openPage(noticeTypeArg, FragmentCorpNoticeCreate.class, 1);
	}

	final void requestNotices() {
        CSESecureReqNotify req = new CSESecureReqNotify();
        req.comInput = DeviceInfo.getInstance().commonInput;
        // Corp and user ids both come from the device's common input.
        req.cid =  req.comInput.corpId;
        req.num = pageSize;
        req.uid = req.comInput.userId;
        // Post-increment: the first request sends 0 and leaves requestSeq at 1.
        req.nid = requestSeq++;

        SCESecureRplNotify resp = new SCESecureRplNotify();
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        noticeListCallback = new SharkCallback(this, req);
        // The callback is stored before sending, because handleResult routes replies by comparing
        // against noticeListCallback and deleteCallback.
        sharkQueue.sendShark(9351, req, resp, PushManager.maxNoticeCount, noticeListCallback, 5000);

	}

    /**
     * Sends a delete for notice nid, carrying timeStamp as TimeStamp, as command 9355. The
     * deleteCallback branch of handleResult handles the reply.
     */
    void deleteNotice(int nid, long timeStamp) {
        CSESecureDelNotify req = new CSESecureDelNotify();
        req.comInput = DeviceInfo.getInstance().commonInput;
        req.cid = req.comInput.corpId;
        req.nid = nid;
        req.uid = req.comInput.userId;
        req.TimeStamp = timeStamp;

        SCESecureRplSetReadFlag resp = new SCESecureRplSetReadFlag();
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        deleteCallback = new SharkCallback(this, req);
        sharkQueue.sendShark(9355, req, resp, PushManager.maxNoticeCount, deleteCallback, 5000L);
    }

    @Override
	public void handleResult(CallbackResult result) {
        // Replies are told apart by reference, so anything not from the latest delete request is
        // handled as a list reply.
        if (result.callbackHolder == deleteCallback) {
            SCESecureRplSetReadFlag resp = (SCESecureRplSetReadFlag) result.response;
            ReturnValue retVal = resp != null ? resp.retVal : null;
            RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
            int corpId = DeviceInfo.getInstance().commonInput.corpId;
            if (respondResult.success) {
                // On success the notice is removed from the local table, using the nid echoed in
                // the reply, and then from the in-memory list.
                NotificationDao.getInstance(AppInfo.application).deleteNotification(String.valueOf(resp.nid), String.valueOf(corpId));
                if (notices != null && notices.size() > 0) {
                    // Removing inside a for-each works only because the loop breaks right after.
                    // Going on with the loop would throw ConcurrentModificationException.
                    for (Object object : notices) {
                        CorpNotice cn = (CorpNotice) object;
                        if (cn.noticeId == resp.nid) {
                            notices.remove(cn);
                            noticeAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                Toast.makeText(AppInfo.application, "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppInfo.application, "删除失败", Toast.LENGTH_SHORT).show();
            }

        } else {
            SCESecureRplNotify response = (SCESecureRplNotify) result.response;
            ReturnValue retVal = response != null ? response.retVal : null;
            RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
            // hasMore starts false, so an empty or failed reply stops further loading.
            hasMore = false;
            if (respondResult.success) {
                if (notices == null)
                    notices = new ArrayList();
                if (response.vnotify != null && response.vnotify.size() > 0) {
                    // A page of 10 or more means more may follow, and a shorter page ends paging.
                    // The literal 10 matches pageSize only while pageSize stays 10.
                    if (response.vnotify.size() < 10)
                        hasMore = false;
                    else
                        hasMore = true;
                    // A first-page reply replaces the list rather than appending to it.
                    if (requestSeq == 1) {
                        notices.clear();
                    }
                    for (Object obj : response.vnotify) {
                        CorpNotice notice = new CorpNotice();
                        Notify temp = (Notify) obj;
                        notice.summary = temp.content;
                        // Times arrive in seconds, and the later of send time and create time is
                        // used. For example, sendtime 200 and createtime 150 give 200000 ms.
                        notice.createTime = new Date(1000L * (temp.sendtime > temp.createtime ? temp.sendtime : temp.createtime));
                        // The creator's display name is looked up in the local contacts by creator
                        // id.
                        notice.creater = ContactLocalDb.getEmployeeName(temp.creatorid);
                        notice.createrId = temp.creatorid;
                        notice.duration = temp.duration;
                        notice.unreadQuantity = temp.unreadnum;
                        notice.title = temp.title;
                        notice.scheduledTime = new Date(temp.sendtime * 1000L);
                        notice.content = temp.content;
                        notice.sentQuantity = temp.allreadernum;
                        notice.noticeId = temp.nid;
                        notice.noticeTime = temp.NoticeTime;
                        notice.readFlagTime = temp.ReadFlagTime;

                        if (temp.vFIds != null && !temp.vFIds.isEmpty()) {
                           // The picture count is the number of vFIds (the attached files) as a
                            // string, or "0" when the list is null or empty.
                            notice.pictureCount = temp.vFIds.size() + "";
                        }
                        else {
                            notice.pictureCount = "0";
                        }
                        notice.sendFlag = String.valueOf(temp.SendFalg);
                        notices.add(notice);
                    }

                    // Only the first page is cached. The user's stored notifications for this corp
                    // are deleted and replaced by the current list, between open and close.
                    if (requestSeq == 1) {
                        NotificationDao.getInstance(getActivity()).open();
                        NotificationDao.getInstance(getActivity()).deleteNotifications(UserSession.getInstance().corpId, UserSession.getInstance().userId);
                        NotificationDao.getInstance(getActivity()).saveNotifications(notices, UserSession.getInstance().corpId + "", UserSession.getInstance().userId + "");
                        NotificationDao.getInstance(getActivity()).close();
                    }

                }
                // The pull view gets the new hasMore flag, plus an update label formatted from the
                // current time in seconds.
                pullListView.setHasMore(hasMore);
                pullListView.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000L));
                noticeAdapter.notifyDataSetChanged();
                // An empty first page also wipes the local table and the in-memory list, and shows
                // the empty-tips view before finishing the refresh.
                if (requestSeq == 1) {
                    if (ListUtil.isEmpty(response.vnotify)) {
                        //服务端返回公告列表为空 删除本地库中对应内容
                        NotificationDao.getInstance(getActivity()).open();
                        NotificationDao.getInstance(getActivity()).deleteNotifications(UserSession.getInstance().corpId, UserSession.getInstance().userId);
                        NotificationDao.getInstance(getActivity()).close();
                        notices.clear();
                        noticeAdapter.notifyDataSetChanged();
                        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.empty_tips);

                        listView.setEmptyView(relativeLayout);
                        pullListView.onRefreshComplete();
                    } else {
                        pullListView.onRefreshComplete();
                    }
                } else {
                    // Later pages end the load-more state, while first pages end the pull-refresh
                    // state.
                    pullListView.onLoadComplete();
                }

            } else {
                // On failure both the refresh and load-more states are ended, since either could
                // have started the request, and the parsed error message is shown at the bottom
                // for 3000 ms.
                RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.empty_tips);

                listView.setEmptyView(relativeLayout);
                pullListView.onLoadComplete();
                pullListView.onRefreshComplete();
                ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
                TipsToast.showToast(AppInfo.application, 0, errorInfo.message, Gravity.BOTTOM, 3000);
            }

            // The overlay shown in onCreateView is hidden after every list reply, success or not;
            // delete replies leave it as it is.
            hideLoading();
        }
	}
}
