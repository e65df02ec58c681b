/*
 * Shows corporate notices as swipeable pages in a ViewPager, starting at a given notice. If no
 * notice list was supplied and the starting notice has no title, the notice is fetched from the
 * server, and the reply is merged with up to ten stored notices before the adapter is attached;
 * otherwise the adapter is attached at once. Page-change callbacks record the selected page and
 * scroll state, which onPageScrolled reads to hide a notice-list page when the first page is
 * dragged. The back and redirect buttons share one click listener.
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
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.NotificationDao;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

@SuppressLint("ValidFragment")
public class FragmentNoticeH5Pager extends BaseFragment implements ViewPager.OnPageChangeListener
{
	/**
	 * The notice to open on; its timestamp serves as the request id and is used to find the start
	 * page.
	 */
	private DailyNewItem notice;
	List<DailyNewItem> notices;
	private PagerAdapter pagerAdapter;
	ImageView backButton;
	ImageView redirectButton;
	private CustomViewPager viewPager;
	private int selectedPage = 0;
	private int scrollState;
	/**
	 * Kept so that onSharkResult handles only the reply to this fragment's own request.
	 */
	private SharkProtocolCallback requestCallback;

	private H5PagerClickListener clickListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is cached, so a later call reuses it instead of rebuilding the pager.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_app_corp_notification_h5_pager, container, false);
			clickListener = new H5PagerClickListener(this);
			viewPager = (CustomViewPager) rootView.findViewById(R.id.notification_view_pager);
			viewPager.setOffscreenPageLimit(1);
			viewPager.setOnPageChangeListener(this);
			backButton = (ImageView) rootView.findViewById(R.id.framgent_topcontent_back);
			backButton.setOnClickListener(clickListener);
			redirectButton = (ImageView) rootView.findViewById(R.id.redirect_index);
			redirectButton.setOnClickListener(clickListener);

			pagerAdapter = new H5DetailsPagerAdapter(this, this.getActivity().getSupportFragmentManager());

			if (this.notices == null || notices.size() <= 0)
			{
				notices = new ArrayList<DailyNewItem>();
				// A blank title means only the notice's id is known, so its content is fetched; in
				// that case the adapter is set only when the reply arrives.
				if (notice.title == null || notice.title.trim().equals(""))
				{
					this.requestNotice();
				}
				else
				{
					notices.add(notice);
					viewPager.setAdapter(pagerAdapter);
				}
			}
			else
			{
				viewPager.setAdapter(pagerAdapter);
				// Opens at the starting notice, or at index 0 if its timestamp is not in the list.
				viewPager.setCurrentItem(findNoticeIndex());
				pagerAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			// A cached view may still be attached to its previous container; detaching it lets the
			// caller add it again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}
		return rootView;
	}

	private void requestNotice()
	{
		CSESecureReqNotify request = new CSESecureReqNotify();
		request.comInput = DeviceInfo.getInstance().commonInput;
		request.cid = request.comInput.corpId;
		request.uid = request.comInput.userId;
		request.num = 1;
		// The notice's timestamp doubles as the notice id here, narrowed to int.
		request.nid = (int) notice.timestamp;
		SCESecureRplNotify response = new SCESecureRplNotify();
		SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
		this.requestCallback = new SharkProtocolCallback(this, request);
		queue.sendShark(9356, request, response, PushManager.maxNoticeCount, requestCallback, 5000);
	}

	private int findNoticeIndex()
	{
		for (int i = 0; i < notices.size(); i++)
		{
			if (notices.get(i).timestamp == notice.timestamp)
			{
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onSharkResult(SharkResult result)
	{
		if(result.callback==this.requestCallback)
		{
			SCESecureRplNotify response = (SCESecureRplNotify) result.response;
			ReturnValue returnValue = response == null ? null : response.retVal;
			RespondResult respondResult = RespondUtil.parseResult(result.retCode, returnValue);
			if (respondResult.success)
			{
				if (response.vnotify != null && response.vnotify.size() > 0)
				{
					// Only the first entry becomes a page, because the return at the end of the
					// body leaves the loop after one pass.
					for (Notify data : (List<Notify>) response.vnotify)
					{
						DailyNewItem item = new DailyNewItem();
						item.spannedContent = new SpannedString(data.content);
						// sendtime is in seconds; Date takes milliseconds.
						item.date = new Date(data.sendtime * 1000L);
						item.description = CorpNoticeManager.getInstance().getCorpName(data.creatorid);
						item.level = data.duration;
						item.title = toHalfWidth(data.title);
						item.endDate = new Date(data.sendtime * 1000L);
						item.subtitle = data.content;
						item.kind = 100;
						item.timestamp = data.nid;
						notices.add(item);
						NotificationDao.getInstance(this.getActivity()).open();
						List<DailyNewItem> newNotices = NotificationDao.getInstance(this.getActivity()).queryNotices(10, String.valueOf(DeviceInfo.getInstance().commonInput.corpId),
							String.valueOf(DeviceInfo.getInstance().commonInput.userId));
						// Drops the stored copy of the fetched notice so it is not shown twice;
						// breaking right after remove keeps the for-each from iterating over the
						// changed list.
						for (DailyNewItem i : newNotices)
						{
							if (i.timestamp == item.timestamp)
							{
								newNotices.remove(i);
								break;
							}
						}
						notices.addAll(newNotices);
						NotificationDao.getInstance(this.getActivity()).close();
						viewPager.setAdapter(pagerAdapter);
						// findNoticeIndex compares against notice.timestamp, so the fetched item
						// at index 0 is selected when its nid equals that timestamp.
						viewPager.setCurrentItem(findNoticeIndex());
						pagerAdapter.notifyDataSetChanged();
						return;
					}
				}
			}
			else
			{
				// On failure the result goes to SharkErrorUtil and no adapter is set on the pager.
				SharkErrorUtil.parseResponse(result);
			}
		}
	}

	public String toHalfWidth(String title)
	{
		// Maps full-width characters to half-width. Full-width space 12288 becomes 32, and codes
		// 65281 to 65374 drop by 65248, so '！' (65281) becomes '!' (33) and 'Ａ' (65313) becomes
		// 'A' (65). Any other character passes through unchanged, and a null title throws.
		char[] c = title.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] == 12288)
			{
				// 全角空格为12288，半角空格为32
				c[i] = (char) 32;
				continue;
			}

			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// The test holds while the user drags (ViewPager state 1) on the first page with zero
		// offset, that is, pulls past the start. It then asks the main activity to hide a
		// full-screen FragmentCorpNoticeList page, and every scroll callback that meets the test
		// sends the request again.
		if ((selectedPage == 0 && positionOffsetPixels == 0) && (scrollState == 1) && mainActivity != null)
		{
			FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, false, null);
			ClassPage page = new ClassPage(FragmentCorpNoticeList.class);
			frame.add(new HidePageOption(page, null, FragmentId.Fullscreen, null));
			mainActivity.act(frame);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		// Stored for the first-page test in onPageScrolled.
		setSelectedPage(position);
	}

	public void setSelectedPage(int position)
	{
		this.selectedPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// Stored for onPageScrolled, where 1 means ViewPager is dragging.
		scrollState = state;
	}
}
