/*
 * Pages through company notices in a ViewPager, starting at the notice passed to the constructor.
 * When that notice has no title, it is fetched from the server. The page list is then built from
 * the fetched notice followed by stored notices, and the pager jumps to the page whose timestamp
 * matches. Page callbacks record the selected page and the scroll state, so that dragging back
 * from the first page opens the notice list full screen.
 */
package ralmevel.view.fragment.corpnotification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureReqNotify;
import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.notice.CorpNoticeManager;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.DailyNewItem;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.NotificationDao;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

@SuppressLint("ValidFragment")
public class FragmentAppCorpNoticePager extends BaseFragment implements
		ViewPager.OnPageChangeListener {
	/**
	 * If this list is already non-empty when the view is created, it is reused and only the
	 * adapter and current page are set.
	 */
	List<DailyNewItem> notices;

	private PagerAdapter adapter;

	private CustomViewPager viewPager;

	private int currentPosition = 0;

	private int scrollState;

	ImageView backButton;

	ImageView redirectButton;

	/**
	 * The notice to open. Its timestamp selects the starting page and is sent as the notice id in
	 * requestNotify.
	 */
	private DailyNewItem notice;

	/**
	 * Identity of the last request's callback. onSharkResult ignores any result whose callback is
	 * a different object.
	 */
	private SharkProtocolCallback pendingRequest;

	private CommonLoadingView loadingView;

	private AppNoticePagerClickListener navListener;

	public FragmentAppCorpNoticePager(DailyNewItem notice) {
		this.notice = notice;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_app_corp_notification_preview_pager,
				container, false);
		navListener = new AppNoticePagerClickListener(this);
		viewPager = (CustomViewPager) v
				.findViewById(R.id.notification_view_pager);
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(this);
		backButton = (ImageView) v.findViewById(R.id.framgent_topcontent_back);
		backButton.setOnClickListener(navListener);

		redirectButton = (ImageView) v.findViewById(R.id.redirect_index);
		redirectButton.setOnClickListener(navListener);

		adapter = new AppNoticePagerAdapter(this, getActivity()
				.getSupportFragmentManager());
		loadingView = (CommonLoadingView) v
				.findViewById(R.id.pager_loading_view);
		if (notices != null && notices.size() > 0) {
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(findCurrentIndex());
			adapter.notifyDataSetChanged();
		} else {
			notices = new ArrayList();
			// A blank or whitespace-only title means the notice has not been loaded, so it is
			// fetched while a loading message is shown. Otherwise the given notice is the only
			// page, at index 0.
			if (notice.title == null || notice.title.trim().equals("")) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.setMessageResId(R.string.loading);
				requestNotify();
			} else {
				notices.add(notice);
				viewPager.setAdapter(adapter);
			}
		}
		return v;
	}

	private void requestNotify() {
		CSESecureReqNotify reqNotify = new CSESecureReqNotify();
		reqNotify.comInput = DeviceInfo.getInstance().commonInput;
		// The corp and user ids are copied from the device's common input, and nid is the notice
		// timestamp narrowed to int.
		reqNotify.cid = reqNotify.comInput.corpId;
		reqNotify.uid = reqNotify.comInput.userId;
		reqNotify.num = 1;
		reqNotify.nid = (int) notice.timestamp;
		SCESecureRplNotify rpl = new SCESecureRplNotify();
		SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
		pendingRequest = new SharkProtocolCallback(this, reqNotify);
		sharkQueue.sendShark(9356, reqNotify,
				rpl, PushManager.maxNoticeCount, pendingRequest, 5000L);
	}

	/**
	 * Linear search by timestamp that falls back to page 0 when nothing matches, for example on an
	 * empty list.
	 */
	private int findCurrentIndex() {
		for (int i = 0; i < notices.size(); i++) {
			DailyNewItem ll = notices.get(i);
			if (ll.timestamp == notice.timestamp) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onSharkResult(SharkResult result) {
		if (result.callback == pendingRequest) {
			SCESecureRplNotify rpl = (SCESecureRplNotify) (result.response);

			ReturnValue retValue = rpl == null ? null : rpl.retVal;

			if (RespondUtil.parseResult(result.retCode, retValue).success) {
				// Only the first Notify is used, because the loop ends with a break after building
				// it. Its page comes first and the stored notices follow it.
				if (rpl.vnotify != null && rpl.vnotify.size() > 0) {
					for (Notify n : (List<Notify>) rpl.vnotify) {
						DailyNewItem item = new DailyNewItem();
						item.spannedContent = new SpannedString(n.content);
						// sendtime is in seconds while Date takes milliseconds, so 1,500 becomes
						// 1,500,000.
						item.date = new Date(n.sendtime * 1000L);
						item.description = CorpNoticeManager.getInstance()
								.getCorpName(n.creatorid);
						item.level = n.duration;
						item.title = toHalfWidth(n.title);
						item.endDate = new Date(n.sendtime * 1000L);
						item.subtitle = n.content;
						item.kind = 100;
						item.timestamp = n.nid;
						notices.add(item);
						NotificationDao.getInstance(getActivity())
								.open();
						// Stored notices for the current corp and user ids. The one sharing the
						// fetched notice's timestamp is removed so that it does not appear twice.
						List l = NotificationDao.getInstance(getActivity())
								.queryNotices(
										10,
										DeviceInfo.getInstance()
												.commonInput.corpId + "",
										DeviceInfo.getInstance()
												.commonInput.userId + "");
						for (DailyNewItem ll : (List<DailyNewItem>) l) {
							if (ll.timestamp == item.timestamp) {
								// Breaking right after the removal stops the for-each loop before
								// its iterator touches the modified list.
								l.remove(ll);
								break;
							}
						}
						notices.addAll(l);
						NotificationDao.getInstance(getActivity())
								.close();
						break;
					}
					viewPager.setAdapter(adapter);

					viewPager.setCurrentItem(findCurrentIndex());
					adapter.notifyDataSetChanged();
				}
				// The loading view is hidden on success even when no notice came back, and in that
				// case the pager has no adapter.
				loadingView.setVisibility(View.GONE);
			} else {
				// On failure the spinner stops and the parsed error message stays visible in place
				// of the pages.
				ErrorInfo error = SharkErrorUtil.parseResponse(result);
				loadingView.setLoading(false);
				loadingView.setMessage(error.message);
			}
		}
	}

	/**
	 * 全角转半角
	 */
	public String toHalfWidth(String s) {
		// Full-width forms U+FF01 to U+FF5E sit a fixed 0xFEE0 above ASCII 0x21 to 0x7E, so
		// subtracting that offset maps them back. For example, 'Ａ' U+FF21 becomes 'A' U+0041.
		int moveStep = 'Ａ' - 'A';
		int maxWidthIndex = '\uff5f';

		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {

			// 处理空格
			if (c[i] == '　') {
				// The ideographic space U+3000 lies outside that range, so it is replaced
				// directly.
				c[i] = ' ';
			} else if (c[i] > '＀' && c[i] < maxWidthIndex) {
				c[i] -= moveStep;
			}

		}
		return new String(c);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// A drag on the first page that leaves the offset at zero is taken as swiping back. It
		// shows the notice list full screen, and does nothing without a mainActivity.
		if (currentPosition == 0 && positionOffsetPixels == 0) {
			if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
				if (mainActivity == null)
					return;
				FrameSpec leftFrame = new FrameSpec(FrameType.Fullscreen,
						0,
						false, null);
				ClassPage page = new ClassPage(
						FragmentCorpNoticeList.class);
				leftFrame.add(new HidePageOption(page, null,
						FragmentId.Fullscreen, null));
				mainActivity.act(leftFrame);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentPosition(position);

	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The latest state is kept so that onPageScrolled can tell a user drag from a settling
		// scroll.
		scrollState = state;

	}

}
