/*
 * Runs a four-page screen of corporation rows. The pages ask the server for status 0, status 1, a
 * filtered choice of status 2, 3 or 5, and status 4. onCreateView builds each page once from the
 * same content layout, with a pull-to-refresh list, an adapter and a backing list, and then asks
 * for per-status totals. Page changes, pulls, load-more and the filter all call requestList, which
 * keeps the newest callback for the target page. handleResult matches each reply to a page by that
 * callback, then replaces or appends rows according to the page's load flag. Accepting or
 * approving selected first-page rows removes them locally, moves their count to another page's
 * total and reloads that page.
 */
package ralmevel.view.fragment.enterprise;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CGAL_ApproveInfo;
import com.tencent.esecureshark.MESecure.CSESecureCorpAccept;
import com.tencent.esecureshark.MESecure.CSESecureCorpGetApproveList;
import com.tencent.esecureshark.MESecure.CSESecureCorpStatisticsByStatus;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpAccept;
import com.tencent.esecureshark.MESecure.SCESecureCorpGetApproveList;
import com.tencent.esecureshark.MESecure.SCESecureCorpStatisticsByStatus;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.mgr.corp.CorpAcceptManager;
import ralmevel.controller.mgr.corp.CorpApproveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.CorpContext;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.pullrefresh.PullToRefreshListView;
import ralmevel.view.view.tips.TipsToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

@SuppressLint("NewApi")
public class FragmentAppEnterpriseManager extends BaseFragment implements CorpApproveListener 
{		
	/**
	 * Set by onDataReceived from the "corpContext" entry of a HashMap. It gives a page index, a
	 * row position and an action string, and is null when the data is missing, is not a HashMap or
	 * is empty.
	 */
	CorpContext corpContext;
	/**
	 * Newest callback for each page's list request. requestList replaces one of these on every
	 * send, and handleResult finds a reply's page by comparing the reply's holder with them by
	 * identity. A reply to an older request for the same page matches none of them and is not
	 * applied.
	 */
	private SharkCallback awaitRequest;
	private SharkCallback processingRequest;
	private SharkCallback rejectedRequest;
	private SharkCallback unregisteredRequest;
	private SharkCallback acceptRequest;
	private SharkCallback statusRequest;
	ViewPager viewPager;
	HorizontalScrollView corpScrollView;
	
	
	/**
	 * Pull-to-refresh list of each page, indexed by page 0 to 3, in step with corpAdapters.
	 */
	private List listViews;
	/**
	 * One Boolean per page. True makes the next list reply replace the page's rows; false appends
	 * them. The page-change, pull, filter and accept paths set it before requesting.
	 */
	List loadFlags;
	List corpAdapters;
	List tabTitles;
	/**
	 * One SelectableItem per row of the first page's list, in the same order. Each item's index is
	 * its row position, which the accept and approve paths use to look up and remove rows.
	 */
	List selectedItems;
	
	private List pageViews;
	
	/**
	 * Backing rows of pages 0 to 3, returned by getCorps.
	 */
	private List awaitCorps;
	private List processingCorps;
	private List approvedCorps;
	private List unregisteredCorps;
	
	/**
	 * Filter labels of the third page. Positions 0, 1 and 2 map to statuses 2, 3 and 5 in
	 * getStatusForTab and StatusFilterListener.
	 */
	private static final String [] filterItems = {"通过","拒绝","锁定"};
	
	/**
	 * Maps a page index to the list of command button ids shown on that page; built in
	 * updateCmdVisibility.
	 */
	private SparseArray cmdVisibility;
	
	/**
	 * Rows asked for per request. A reply with fewer rows tells the page's list there is nothing
	 * more to load.
	 */
	private static final Integer PAGE_SIZE = 20;
	/**
	 * Count labels, tab titles and tab panels, each indexed by page 0 to 3. The order must match
	 * the page order built in onCreateView.
	 */
	static final int[] corpQuantityIds = new int[]{R.id.await_approve_corp_quantity,R.id.processing_approve_corp_quantity,R.id.approved_corp_quantity,R.id.unregistered_corp_quantity};
	static final int[] tabTitleIds = new int[]{R.id.await_approve_corp_tab_title,R.id.processing_corp_tab_title,R.id.approved_corp_tab_title,R.id.unregistered_corp_tab_title};
	static final int[] tabPanelIds= new int[]{R.id.awaitapprove_corp_tab_panel,R.id.processing_corp_tab_panel,R.id.approved_corp_tab_panel,R.id.unregistered_corp_tab_panel};
	
	private Spinner statusFilter;
	private ArrayAdapter filterAdapter;
	
	private LinearLayout cmdPanel;
	private Button processingButton;
	private Button approvedButton;
	private ImageView backButton;
	
	private PagerAdapter pagerAdapter;
	// Server status requested for each tab; the third tab's status depends on the filter
	private static final int [] statusMap = new int[]{0,1,-1,4};
	/**
	 * Totals shown beside each tab, per page. Page 2 holds the sum of server statuses 2, 3 and 5,
	 * and page 3 holds status 4. They are adjusted locally after accepts and approvals until the
	 * next statistics reply.
	 */
	int[] statusCounts = new int[]{0,0,0,0};
	private CorpItemClickListener itemClickListener;
	
	/**
	 * Created on the first approval and reused afterwards.
	 */
	private CorpAcceptManager approveManager;
	/**
	 * Position last chosen in the third page's filter, or -1 before any choice.
	 */
	int pendingFilter = -1;
	
	/**
	 * Status for the page the pager shows: the statusMap entry, except on the third page, where
	 * the filter picks it. Example: on page 2 with pendingFilter 1 the result is 3; with -1 it
	 * stays -1; any position above 1 gives 5. Without a pager the page counts as 0, giving status
	 * 0.
	 */
	final int getStatusForTab()
	{
		int tab = getCurrentTab();
		int status = statusMap[tab];
		if(tab == 2)
		{
			if(pendingFilter == -1)
			{
				status = -1;
			}else
			{
				if(pendingFilter == 0)
				{
					status = 2;
				}else if(pendingFilter == 1)
				{
					status = 3;
				}else{
					status = 5;
				}
			}
		}
		return status;
	}
	private void initCorpLists()
	{
		awaitCorps = new ArrayList();
		processingCorps = new ArrayList();
		approvedCorps = new ArrayList();
		unregisteredCorps = new ArrayList();
		
	}
	/**
	 * Shows the processing command on page 0, the froze, unregister and unfroze commands on page
	 * 2, and none on pages 1 and 3. Each page view must contain all four ids, because each lookup
	 * is used directly. Only four sets exist, so views may hold at most four pages; cmd_approved
	 * is not in the list and keeps its layout visibility.
	 */
	private void updateCmdVisibility(List views)
	{
		cmdVisibility = new SparseArray();
		List s1 = new ArrayList();
		s1.add(R.id.cmd_processing);
		List s2 = new ArrayList();
		List s3 = new ArrayList();
		s3.add(R.id.cmd_froze);
		s3.add(R.id.cmd_unregister);
		s3.add(R.id.cmd_unfroze);
		List s4 = new ArrayList();
		cmdVisibility.put(0, s1);
		cmdVisibility.put(1, s2);
		cmdVisibility.put(2, s3);
		cmdVisibility.put(3, s4);
		
		
		int[] cmds = new int[]{R.id.cmd_processing,R.id.cmd_froze,R.id.cmd_unfroze,R.id.cmd_unregister};
		// Show each command of a page only if it is listed for that page, hide it otherwise
		for(int i = 0 ; i < views.size(); i++)
		{
			 List s = (List)cmdVisibility.get(i);
			 for(int j = 0 ; j < cmds.length;j++)
			 {
				 boolean found = false;
				 for(int k = 0 ; k < s.size() ;k++)
				 {
					 if(cmds[j] == (Integer)s.get(k))
					 {
						 View v = ((View)views.get(i)).findViewById(cmds[j]);
						 v.setVisibility(View.VISIBLE);
						 found = true;
						 break;
					 }
				 }
				 if(!found)
				 {
					 View v = ((View)views.get(i)).findViewById(cmds[j]);
					 v.setVisibility(View.GONE);
				 }
			 }
		}
	}
	
	@Override
	public void onDataReceived(Object data)
	{
		// Applies the outcome of an action taken on one row. It removes the row at the context's
		// position from that page's list if it exists, refreshes that page's adapter, then reloads
		// a list from row 0 and asks for fresh totals.
		if(null == data)
		{
			corpContext = null;
		}else
		{
			HashMap d = data instanceof HashMap?(HashMap)data:null;
			if(null == d || d.isEmpty())
			{
				corpContext = null;
			}else
			{
				corpContext = (CorpContext)d.get("corpContext");
			}
			
			if(corpContext != null)
			{
				int groupIndex = corpContext.groupIndex;
				int position = corpContext.position;
				String action = corpContext.action;
				List c = getCorps(groupIndex);
				if(null != c && c.size() > position)
				{
					CGAL_ApproveInfo removed = (CGAL_ApproveInfo)c.remove(position);
					CorpListAdapter c1  = (CorpListAdapter)corpAdapters.get(groupIndex);
					c1.notifyDataSetChanged();
				}
				Logger.infoWithTag("notifyChanged", "corpAdatapters.get("+groupIndex+").notifyDataSetChanged() called");
				int status = -1;
				
				// Later checks override earlier ones: "accepted" gives 1, "unregistered" gives 4,
				// and "approved" or any other action gives -1, which requestList routes to the
				// third page's callback.
				status = action.equals("accepted")?1:-1;
				status = action.equals("approved")?-1:status;
				status = action.equals("unregistered")?4:status;
				requestList(0, status);
				requestStatistics();
			}
		}
	}
	
	private void initStatusFilter()
	{
		// Hides the status spinner on every page but the third, whose spinner gets the three
		// filter items and a StatusFilterListener.
		for(int i = 0 ; i < this.pageViews.size();i++)
		{
			View v = (View)this.pageViews.get(i);
			statusFilter = (Spinner)v.findViewById(R.id.corp_status_filter);
			if(i != 2)
			{
				statusFilter.setVisibility(View.GONE);
			}else
			{
				filterAdapter = new ArrayAdapter(this.getActivity(),android.R.layout.simple_spinner_item,filterItems);
				filterAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
				statusFilter.setAdapter(filterAdapter);
				statusFilter.setOnItemSelectedListener(new StatusFilterListener(this));
			}
		}
	}
	
	private void setTabSelected(int index)
	{
		// The selected tab's title and count are drawn in a fixed blue; setTabUnselected uses the
		// channel_text_default resource color instead.
		TextView tl = (TextView)this.tabTitles.get(index);
		int blue = Color.rgb(51, 181, 229);
		tl.setTextColor(blue);
		
		TextView cl = (TextView)this.rootView.findViewById(this.corpQuantityIds[index]);
		cl.setTextColor(blue);
	}
	
	private void setTabUnselected(int index)
	{
		TextView tl = (TextView)this.tabTitles.get(index);
		int blue = getResources().getColor(R.color.channel_text_default);
		tl.setTextColor(blue);
		
		TextView cl = (TextView)this.rootView.findViewById(this.corpQuantityIds[index]);
		cl.setTextColor(blue);
	}
	
	private void addCorpList(View v,int status)
	{
		// Puts a new list into the page's corp_list_container, with load-more on and pull-refresh
		// off, and wires its adapter and listeners. The status argument serves as the page index
		// for listViews and corpAdapters. ArrayList.add(index, ...) throws when the index exceeds
		// the size, so pages must be added in order 0, 1, 2, 3. On the first call loadFlags gets
		// one false entry per tab.
		if(this.listViews == null)
		{
			this.listViews = new ArrayList();
		}
		if(loadFlags == null)
		{
			this.loadFlags = new ArrayList();
			for(int i = 0 ; i < this.tabTitleIds.length;i++)
			{
				this.loadFlags.add(false);
			}
			
		}
		
		PullToRefreshListView l = new PullToRefreshListView(getActivity());
		LinearLayout llist = (LinearLayout)v.findViewById(R.id.corp_list_container);
		l.setLayoutParams(llist.getLayoutParams());
		llist.addView(l);
		ListView lv = l.getListView();
		l.setPullRefreshEnabled(false);
		l.setPullLoadEnabled(true);
		
		CorpListAdapter a = new CorpListAdapter(this);
		a.setStatus(status);
		lv.setAdapter(a);
		
		itemClickListener = new CorpItemClickListener(this);
		lv.setItemsCanFocus(true);
		lv.setOnItemClickListener(itemClickListener);
		
		l.setOnRefreshListener(new PullRefreshListener(this,status,a));
		
		if(this.corpAdapters == null)
		{
			this.corpAdapters = new ArrayList();
		}
		this.listViews.add(status,l);
		this.corpAdapters.add(status,a);
	}
   
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Views are built once. On later calls the saved root is detached from its old parent,
		// since a view can have only one parent, and returned, so lists, adapters and selections
		// survive.
		if(this.rootView != null)
		{
			ViewGroup v = (ViewGroup)this.rootView.getParent();
			if(v != null)
			{
				v.removeViewInLayout(this.rootView);
			}
			return this.rootView;
		}
		
		// tabTitles must exist before setTabSelected and the page-change listener use it.
		tabTitles = new ArrayList();
		selectedItems = new ArrayList();
		this.rootView = inflater.inflate(R.layout.fragment_app_enterprise_approve, null, false);
		TextView t = null;
		TextView t1 = null;
		
		TabClickListener l = new TabClickListener(this);
		for(int i = 0 ; i < 4;i++)
		{
			t = (TextView)this.rootView.findViewById(this.tabTitleIds[i]);
			t1 = (TextView)this.rootView.findViewById(this.corpQuantityIds[i]);
			t.setOnClickListener(l);
			t1.setOnClickListener(l);
			this.tabTitles.add(t);
		}
		requestStatistics();
		this.initCorpLists();
		// The first page's view also supplies cmdPanel and the two command buttons, which the list
		// and accept handling show or hide.
		View awaitapprove = inflater.inflate(R.layout.fragment_app_enterprise_approve_content, null);
		this.cmdPanel = (LinearLayout)awaitapprove.findViewById(R.id.enterprise_approve_cmdpanel0);
		this.processingButton = (Button)awaitapprove.findViewById(R.id.cmd_processing);
		this.processingButton.setOnClickListener(new ProcessingClickListener(this));
		this.approvedButton = (Button)awaitapprove.findViewById(R.id.cmd_approved);
		this.approvedButton.setOnClickListener(new ApprovedClickListener(this));
		addCorpList(awaitapprove,0);
		View processing = inflater.inflate(R.layout.fragment_app_enterprise_approve_content, null);
		addCorpList(processing,1);
		
		View  approved= inflater.inflate(R.layout.fragment_app_enterprise_approve_content, null);
		addCorpList(approved,2);
		
		View  unregistered = inflater.inflate(R.layout.fragment_app_enterprise_approve_content, null);
		addCorpList(unregistered,3);
		// Filled in page order before updateCmdVisibility, initStatusFilter and the pager adapter
		// read it.
		this.pageViews = new ArrayList();
		this.pageViews.add(awaitapprove);
		this.pageViews.add(processing);
		this.pageViews.add(approved);
		this.pageViews.add(unregistered);
		this.updateCmdVisibility(this.pageViews);
		this.initStatusFilter();
		Logger.debug("mMainActivity== getActivity()"+String.valueOf(this.mainActivity == getActivity()));
		viewPager = (ViewPager)this.rootView.findViewById(R.id.app_enterprise_list_frame);
		this.pagerAdapter = new CorpPagerAdapter(this,this.pageViews);
		viewPager.setAdapter(this.pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Selects page 0 and colors its tab directly rather than waiting for a page-change
		// callback.
		viewPager.setCurrentItem(0);
		setTabSelected(0);
		((PullToRefreshListView)this.listViews.get(0)).setRefreshing(true, 300);
		corpScrollView = (HorizontalScrollView)this.rootView.findViewById(R.id.app_corp_management_scroll);
		
		backButton = (ImageView)this.rootView.findViewById(R.id.top_back);
		backButton.setOnClickListener(new BackClickListener(this));
		return this.rootView;
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Returns 0 until the pager exists, so status and list lookups made during setup refer to the
	 * first page.
	 */
	final int getCurrentTab()
	{
		if(viewPager == null)
		{
			return 0;
		}else
		{
			return this.viewPager.getCurrentItem();
		}
	}
	
	final List getCorps(int group)
	{
		// Pages outside 0 to 3 throw instead of returning null.
		if(group > 3 || group < 0)
		{
			throw  new IndexOutOfBoundsException();
		}else
		{
			return group == 0?awaitCorps:(group == 1?processingCorps:(group == 2?approvedCorps:(group == 3?unregisteredCorps:null)));
		}
	}
	
	final List getCurrentCorps()
	{
		int current = getCurrentTab();
		return current == 0?awaitCorps:(current == 1?processingCorps:(current == 2?approvedCorps:(current == 3?unregisteredCorps:null)));
	}
	
	/**
	 * Label for the last refresh time, in month-day and 24-hour hour:minute form, using the
	 * default locale and time zone.
	 */
	private String currentTimeText()
	{
		Date d = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
		return sf.format(d);
	}
	
	/**
	 * Handles replies sent through the queue. A missing response is treated as a network failure;
	 * otherwise the response type selects list, accept or statistics handling.
	 */
	@Override
	public void handleResult(CallbackResult result)
	{
		//empty  result is network failure
		if(result.response == null)
		{
			RespondUtil.showErrorToast(result);
			// Only the indicators of the page whose newest request failed are stopped. An
			// unmatched holder leaves index at -1, so no list is touched.
			int index = -1;
			index = result.callbackHolder == this.awaitRequest?0:index;
			index = result.callbackHolder == this.processingRequest?1:index;
			index = result.callbackHolder == this.rejectedRequest?2:index;
			index = result.callbackHolder == this.unregisteredRequest?3:index;
			if(index >= 0)
			{
				((PullToRefreshListView)this.listViews.get(index)).onRefreshComplete();
				((PullToRefreshListView)this.listViews.get(index)).onLoadComplete();
			}
		}else
		{
			if((result.response instanceof SCESecureCorpGetApproveList))
			{
				SCESecureCorpGetApproveList res = (SCESecureCorpGetApproveList)result.response;
				ReturnValue ret = null;
				if(null == res)
				{
					ret = null;
				}else
				{
					ret = res.retVal;
				}
				int index = -1;
				index = result.callbackHolder == this.awaitRequest?0:index;
				index = result.callbackHolder == this.processingRequest?1:index;
				index = result.callbackHolder == this.rejectedRequest?2:index;
				index = result.callbackHolder == this.unregisteredRequest?3:index;
				if(RespondUtil.parseResult(result.subCommand, ret).success)
				{
					List corps = null;
					if(null == res)
					{
						corps = null;
					}else
					{
						corps = res.corps;
					}
					// A reply that matches no page's newest callback is logged and dropped.
					if(index < 0 || index > 3)
					{
						Logger.error("indexException", String.valueOf(index));
						result.callbackHolder = null;
						return;
					}
					CorpListAdapter adapter = (CorpListAdapter)this.corpAdapters.get(index);
					List corpList = this.getCorps(index);
					if(null == corpList)
					{
						corpList = new ArrayList();
					}
					// Example: a reply of 13 rows, or of none, is under PAGE_SIZE of 20, so
					// load-more is turned off for this page; 20 rows leave it as it was.
					if(corps == null || corps.size() < PAGE_SIZE)
					{
						((PullToRefreshListView)this.listViews.get(index)).setHasMore(false);
					}
					// A true flag means this reply starts the page anew. The old rows are cleared,
					// and on the first page the selection list is cleared with them so there stays
					// one item per row.
					if((Boolean)loadFlags.get(index))
					{
						((PullToRefreshListView)this.listViews.get(index)).setLastUpdatedLabel(this.currentTimeText());
						corpList.clear();
						if(index == 0)
						{
							this.selectedItems.clear();
						}
					}
					if(corps != null && corps.size() > 0)
					{
						corpList.addAll(corps);
						if(index == 0)
						{
							SelectableItem item = null;
							// New items take indices that continue from the current selection
							// size, which equals the row position because both lists grow
							// together.
							for(int i = 0 ; i < corps.size();i++)
							{
								item = new SelectableItem(this,selectedItems.size(),false);
								selectedItems.add(item);
							}
						}
					}
					adapter.notifyDataSetChanged();
					// cmdPanel belongs to the first page. It is hidden while that page is empty,
					// still keeping its space, and shown after any other successful list reply.
					if(index == 0 && corpList.isEmpty())
					{
						cmdPanel.setVisibility(View.INVISIBLE);
					}else
					{
						cmdPanel.setVisibility(View.VISIBLE);
					}
				}else
				{
					RespondUtil.showErrorToast(result);
				}
				// The page's indicators stop whether or not the reply parsed as a success.
				if(index >= 0)
				{
					((PullToRefreshListView)this.listViews.get(index)).onRefreshComplete();
					((PullToRefreshListView)this.listViews.get(index)).onLoadComplete();
				}
			}else if(result.response instanceof SCESecureCorpAccept)
			{
				SCESecureCorpAccept res = (SCESecureCorpAccept)result.response;
				ReturnValue ret = null;
				if(res == null)
				{
					ret = null;
				}else
				{
					ret = res.retVal;
				}
				if(RespondUtil.parseResult(result.subCommand, ret).success)
				{
					SelectableItem item = null;
					int count = 0;
					// Walks backward so removing a row by its index never shifts rows still to be
					// visited. Example: with rows 1 and 3 selected, row 3 goes first, and row 1 is
					// then still at position 1.
					for(int i = selectedItems.size()-1; i >=0;i--)
					{
						item = (SelectableItem)selectedItems.get(i);
						if(item.selected)
						{
							count++;
							this.getCorps(0).remove(item.index);
							selectedItems.remove(i);
						}
					}
					renumberSelectedItems();
					((CorpListAdapter)this.corpAdapters.get(0)).notifyDataSetChanged();
					// Moves the accepted count from the first page's total to the second's and
					// hides the processing button once the first page's total is zero. It then
					// reloads the second page from row 0 as a replacement.
					statusCounts[0] -= count;
					statusCounts[1] += count;
					refreshCounts();
					if(statusCounts[0] == 0)
					{
						this.processingButton.setVisibility(View.INVISIBLE);
					}
					Toast.makeText(getActivity(),"受理成功", Toast.LENGTH_SHORT).show();
					loadFlags.set(1, true);
					requestList(0,1);
				}else
				{
					RespondUtil.showErrorToast(result);
				}
			}else if(result.response instanceof SCESecureCorpStatisticsByStatus)
			{
				SCESecureCorpStatisticsByStatus res = (SCESecureCorpStatisticsByStatus)result.response;
				if(res != null && res.status_counts != null && res.status_counts.size() > 0)
				{
					// Server totals are indexed by status. Example: counts 5, 2, 1, 4, 3, 0 give
					// page totals 5, 2, 5 (1+4+0) and 3, matching statusMap and the filter.
					statusCounts[0] = (Integer)res.status_counts.get(0);
					statusCounts[1] = (Integer)res.status_counts.get(1);
					statusCounts[2] = (Integer)res.status_counts.get(2) + (Integer)res.status_counts.get(3);
					statusCounts[2] += (Integer)res.status_counts.get(5);
					statusCounts[3] = (Integer)res.status_counts.get(4);
					this.refreshCounts();
				}else
				{
					result.callbackHolder = null;
					return;
				}
			}
			result.callbackHolder = null;
		}
	}
	
	/**
	 * Rebuilds each item with its current position as its index, keeping its selected state, so
	 * indices equal row positions again after removals.
	 */
	private void renumberSelectedItems()
	{
		for(int i = 0 ; i < selectedItems.size();i++)
		{
			SelectableItem item = (SelectableItem)selectedItems.get(i);
			selectedItems.set(i, new SelectableItem(this,i,item.selected));
		}
	}
	
	/**
	 * Writes each page's total in parentheses beside its tab.
	 */
	private void refreshCounts()
	{
		for(int i = 0 ; i < this.corpQuantityIds.length;i++)
		{
			TextView corpCountText = (TextView)this.rootView.findViewById(this.corpQuantityIds[i]);
			corpCountText.setText("("+statusCounts[i]+")");
		}
	}
	
	/**
	 * Asks for per-status totals; the reply reaches handleResult through the stored statusRequest
	 * callback.
	 */
	private void requestStatistics()
	{
		CSESecureCorpStatisticsByStatus cmd = new CSESecureCorpStatisticsByStatus();
		cmd.comInput = DeviceInfo.getInstance().commonInput;
		SCESecureCorpStatisticsByStatus resp = new SCESecureCorpStatisticsByStatus();
		SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
		this.statusRequest = new SharkCallback(this,cmd);
		queue.sendShark(9061, cmd, resp, PushManager.maxNoticeCount, this.statusRequest, 5000);
	}
	
	final void approveSelected()
	{
		// Collects the corp_id of every selected first-page row and hands them to the approve
		// manager with this fragment as listener. If nothing is selected, a prompt toast is shown
		// instead.
		if(null == selectedItems || selectedItems.size() == 0)
		{
			Toast.makeText(this.getActivity(), "请先选择企业", Toast.LENGTH_SHORT).show();
		}else
		{
			List targets = new ArrayList();
			for(SelectableItem i : (List<SelectableItem>)selectedItems)
			{
				if(i.selected)
				{
					targets.add(((CorpListAdapter)this.corpAdapters.get(0)).getCorp(i.index).corp_id);
				}
			}
			if(targets.size() <= 0)
			{
				Toast.makeText(this.getActivity(), "请先选择企业", Toast.LENGTH_SHORT).show();
			}else
			{
				if(approveManager == null)
				{
					approveManager = new CorpAcceptManager();
				}
				approveManager.approveCorp(targets, this);
			}
		}
	}
	
	final void acceptSelected()
	{
		
		// Uses the same selection as approveSelected, but sends the ids itself as an accept
		// request with a copy of the target list. handleResult's SCESecureCorpAccept branch
		// handles the reply.
		if(null == selectedItems || selectedItems.size() == 0)
		{
			Toast.makeText(this.getActivity(), "请先选择企业", Toast.LENGTH_SHORT).show();
		}else
		{
			List targets = new ArrayList();
			for(SelectableItem i : (List<SelectableItem>)selectedItems)
			{
				if(i.selected)
				{
					targets.add(((CorpListAdapter)this.corpAdapters.get(0)).getCorp(i.index).corp_id);
				}
			}
			if(targets.size() <= 0)
			{
				Toast.makeText(this.getActivity(), "请先选择企业", Toast.LENGTH_SHORT).show();
			}else
			{
				SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
				CSESecureCorpAccept cmd = new CSESecureCorpAccept();
				cmd.comInput = DeviceInfo.getInstance().commonInput;
				SCESecureCorpAccept resp = new SCESecureCorpAccept();
				cmd.acceptList = new ArrayList(targets);
				this.acceptRequest = new SharkCallback(this,cmd);
				queue.sendShark(9059, cmd, resp, PushManager.maxNoticeCount, this.acceptRequest, 5000);
			}
		}
	}
	
	private void requestList(int beginPos,int status)
	{
		// Asks for up to PAGE_SIZE rows of one server status, starting at row beginPos, in
		// descending order because isAsc is false. The reply updates the page whose callback is
		// stored below.
		SharkQueue sq = PELMELIXContextInternal.getSharkQueue();
		CSESecureCorpGetApproveList cmd = new CSESecureCorpGetApproveList();
		SCESecureCorpGetApproveList response = new SCESecureCorpGetApproveList();
		cmd.beginPos = beginPos;
		cmd.beginUnixTime = 0;
		cmd.endUnixTime = 0;
		cmd.maxReturn = PAGE_SIZE;
		cmd.status = status;
		cmd.comInput = DeviceInfo.getInstance().commonInput;
		cmd.isAsc = false;
		SharkCallback request = null;
		// Keep the callback per tab so the response can be matched to its list
		switch(status)
		{
			// Statuses -1, 2, 3 and 5 all belong to the third page and share its callback. Any
			// status not listed sends with no callback.
			case 0:
				this.awaitRequest = new SharkCallback(this,cmd);
				request = this.awaitRequest;
				break;
			case 3:
			case -1:
			case 2:
			case 5:
				this.rejectedRequest = new SharkCallback(this,cmd);
				request = this.rejectedRequest;
				break;
			case 4:
				this.unregisteredRequest = new SharkCallback(this,cmd);
				request = this.unregisteredRequest;
				break;
			case 1:
				this.processingRequest = new SharkCallback(this,cmd);
				request = this.processingRequest;
				break;
		}
		sq.sendShark(9057, cmd, response, PushManager.maxNoticeCount, request, 5000);
	}

	public void onMessage(String success) {
		
	}

	public void onBatchResult(Map ret) {
		// ANDs the per-id outcomes, so an empty map counts as full success. On success it removes
		// the selected first-page rows as the accept path does, moves their count to the third
		// page's total, and reloads the third page from row 0 with status -1. Any false value only
		// shows the partial notice and leaves lists unchanged.
		Boolean suc = true;
		for(Integer index : (Set<Integer>)ret.keySet())
		{
			suc &= (Boolean)ret.get(index);
		}
		if(suc)
		{
			SelectableItem item = null;
			int count = 0;
			for(int i = selectedItems.size()-1; i>=0;i--)
			{
				item = (SelectableItem)selectedItems.get(i);
				if(item.selected)
				{
					count++;
					this.getCorps(0).remove(item.index);
					selectedItems.remove(i);
				}
			}
			renumberSelectedItems();
			((CorpListAdapter)corpAdapters.get(0)).notifyDataSetChanged();
			statusCounts[0]-=count;
			statusCounts[2]+=count;
			refreshCounts();
			if(statusCounts[0] == 0)
			{
				processingButton.setVisibility(View.INVISIBLE);
			}
			loadFlags.set(2, true);
			requestList(0,-1);
			TipsToast.showToast(AppInfo.mainActivity, 0, "审批通过", Gravity.TOP, 3000);
		}else
		{
			TipsToast.showToast(AppInfo.mainActivity, 0, "部分通过", Gravity.TOP, 3000);
		}
	}

	public void onError(String error) {
		// Shows the failure message as a toast at the top of the main activity.
		TipsToast.showToast(AppInfo.mainActivity, 0, error, Gravity.TOP, 3000);
	}

	@Override
	public void onApproved(Map cidResult) {
		// onApproved and both failure callbacks forward to the shared handlers above.
		onBatchResult(cidResult);
	}

	@Override
	public void onApproveFailed(String message) {
		onError(message);
	}

	@Override
	public void onAcceptFailed(String message) {
		onError(message);
	}

	/** The server status a page's list asks for: the filter's for the third page when it is shown. */
	final int getStatusForPage(int page)
	{
		// Example: page 2 while it is shown with filter position 2 gives 5; page 2 asked from
		// another page gives -1 from statusMap.
		return page == getCurrentTab() ? getStatusForTab() : statusMap[page];
	}

	/**
	 * Marks the page chosen by swipe or tab and loads its list anew.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		final FragmentAppEnterpriseManager fragment;

		PageChangeListener(FragmentAppEnterpriseManager fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			// Recolors every tab so only the selected page is highlighted, then marks the page for
			// replacement and reloads it from row 0.
			for(int i = 0 ; i < tabTitles.size(); i++)
			{
				if(i == position)
				{
					setTabSelected(i);
				}else
				{
					setTabUnselected(i);
				}
			}
			loadFlags.set(position, true);
			requestList(0, getStatusForPage(position));
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}
	}

	/**
	 * Pulling a page's list refreshes it from the first row; loading more asks for the rows after
	 * those shown.
	 */
	class PullRefreshListener implements ralmevel.view.view.pullrefresh.PullRefreshListener
	{
		final FragmentAppEnterpriseManager fragment;
		final int page;
		final CorpListAdapter adapter;

		PullRefreshListener(FragmentAppEnterpriseManager fragment, int page, CorpListAdapter adapter)
		{
			this.fragment = fragment;
			this.page = page;
			this.adapter = adapter;
		}

		@Override
		public void onRefresh(ralmevel.view.view.pullrefresh.PullToRefreshBase refreshView)
		{
			// A refresh replaces the page's rows starting from row 0.
			loadFlags.set(page, true);
			requestList(0, getStatusForPage(page));
		}

		@Override
		public void onLoadMore(ralmevel.view.view.pullrefresh.PullToRefreshBase refreshView)
		{
			// Load-more appends, with the offset set to the number of rows already held. With 20
			// rows shown, the next request starts at row 20.
			loadFlags.set(page, false);
			requestList(getCorps(page).size(), getStatusForPage(page));
		}
	}

	/**
	 * The third page's filter (通过, 拒绝, 锁定) loads that page's list for the chosen status.
	 */
	class StatusFilterListener implements android.widget.AdapterView.OnItemSelectedListener
	{
		final FragmentAppEnterpriseManager fragment;

		StatusFilterListener(FragmentAppEnterpriseManager fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id)
		{
			// Stores the position so later refreshes and load-mores of the shown third page ask
			// for the same status, then reloads that page from row 0. Position 0 asks for 2, 1
			// asks for 3, and anything else asks for 5.
			pendingFilter = position;
			loadFlags.set(2, true);
			requestList(0, position == 0 ? 2 : (position == 1 ? 3 : 5));
		}

		@Override
		public void onNothingSelected(android.widget.AdapterView<?> parent)
		{
		}
	}
}
