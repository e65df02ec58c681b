/*
 * Shows one member's past work reports in a pull-to-refresh list, under a header with that
 * member's photo, name and department path. onDataReceived must supply the MemberInfo before
 * onCreateView, because the header and the time range both read it. The first request covers the
 * last ten days, weeks or months up to today (UTC), in epoch seconds, and HistoryRefreshListener
 * reuses the static bridges to move that range. Comments and praises are attached to rows by their
 * subDate, and a row's edit action opens PostReportDialog filled from the stored report.
 */
package ralmevel.view.fragment.daily;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DGUDC_CommentItem;
import com.tencent.esecureshark.MESecure.DGUDC_PraiseItem;
import com.tencent.esecureshark.MESecure.DailyTemplateItem;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.MemberInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.UIDImageView;
import ralmevel.view.view.pullrefresh.PullToRefreshListView;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class FragmentDailyHistory extends BaseFragment {
	
	ReportAdapter adapter;
	MemberInfo reportInfo;
	PullToRefreshListView refreshList;
	private ListView listView;
	private UIDImageView headImage;
	private TextView userNameText;
	private TextView deptText;
	public static int pageSize=500;
	private int pageIndex=0;
	private boolean isLoading=false;
	
	private final String logTag="FragmentDailyHistory";
	

	private RalmeVelTopbar topbar;
	long startTime;
	long endTime;
	private Context context;
	/**
	 * Static, so one footer is shared by every instance. onResume shows it and hides the EditText
	 * kept in its tag.
	 */
	private static View footerView;
	
	/**
	 * Raw list whose entries are cast to ReportItemHolder. It must be non-null before addComment
	 * or addPraise runs.
	 */
	List items;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.context=AppInfo.application;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_daily_history, null, false);
			refreshList=(PullToRefreshListView) rootView.findViewById(R.id.reportlist);
			listView=refreshList.getRefreshableView();

			// The header is added before setAdapter; older ListView versions throw if a header is
			// added after an adapter is set.
			View header=createHeaderView();
			listView.addHeaderView(header);

			adapter = new ReportAdapter(this);
			listView.setAdapter(adapter);

			topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
			topbar.setTitle("历史工作报告");

			// Seconds since the epoch for the start of today on the UTC calendar.
			endTime=DateUtil.todayUtcCalendar().getTimeInMillis()/1000;

			//最近10天/10周/10个月的工作报告
			computeStartTime(endTime);;
			requestHistory(true,startTime,endTime);

			refreshList.setPullLoadEnabled(true);


			refreshList.setScrollLoadEnabled(true);
			refreshList.setOnRefreshListener(new HistoryRefreshListener(this));

		} else {
			final ViewGroup configParent = (ViewGroup) rootView.getParent();
			if (configParent != null) {
				configParent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	
	

	/**
	 * 计算查询起始时间：最近10天/10周/10个月（日，周，月汇报）
	 */
	private void computeStartTime(long now){
		// Works in GMT so that whole days line up with endTime. For example, with order 2 the
		// start moves back 10 weeks: now minus 70 × 86400 = 6048000 seconds.
		Calendar startCal= Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
		startCal.setTimeInMillis(now*1000L);
		
		// Order 1, 2 or 3 selects days, weeks or months. Any other order leaves startTime equal to
		// now.
		if (reportInfo.order==1){
			startCal.add(Calendar.DATE, -10);//前10天;
		}
		
		if (reportInfo.order==2){
			startCal.add(Calendar.WEEK_OF_YEAR, -10);//前10周
		}
		
		if (reportInfo.order==3){
			startCal.add(Calendar.MONTH, -10);//前10个月;
		}
		
		startTime=startCal.getTimeInMillis()/1000;
	}
	
	private void requestHistory(boolean clear,
			long start,
			long end){
		// Requests reports for reportInfo.memberId and reportInfo.type between the two second
		// values. The clear flag is handed to the callback together with this fragment.
		BaseManager
		.getDailyNewManager().getUserDailyContent(
				 reportInfo.memberId
				,reportInfo.type
				,start
				,end
				,new UserContentCallback(this,clear));
		
	}
	
	private View createHeaderView(){
		View headerView = LayoutInflater.from(context).inflate(R.layout.report_people_header, null);
		headImage=(UIDImageView) headerView.findViewById(R.id.staff_head_img);
		headImage.setUidWithFallback(reportInfo.memberId);
		
		RelativeLayout emoLayout=(RelativeLayout) headerView.findViewById(R.id.memo_layout);
		TextView listenerText=(TextView) headerView.findViewById(R.id.listener);
		TextView remarksText=(TextView) headerView.findViewById(R.id.report_remarks);
		headerView.findViewById(R.id.spliter);
		if (!TextUtils.isEmpty(reportInfo.title)){
			remarksText.setText("备注:"+reportInfo.title.trim());			
		}else{
			remarksText.setVisibility(View.GONE);
		}
		
		// The memo area is hidden only when there are no member ids and no title.
		if (ListUtil.isEmpty(reportInfo.memberIds)&&TextUtils.isEmpty(reportInfo.title)){
			emoLayout.setVisibility(View.GONE);
		}
		
		userNameText=(TextView) headerView.findViewById(R.id.user_name);
		deptText=(TextView) headerView.findViewById(R.id.dept);
		StaffNode staffNode = ContactLocalDb.getStaffNode(reportInfo.memberId);
		StringBuffer dName = new StringBuffer();;
		if(staffNode != null){
			userNameText.setText(staffNode.name);//姓名
			DeptInfo dept = ContactLocalDb.findOrg(ContactLocalDb.getStaffNode(reportInfo.memberId).staffType);
			List<DeptInfo> deptList = ContactLocalDb.getDeptPath(UserSession.getInstance().corpId,dept);
			// Walks the path from its last entry to its first, joined with "/", so [team, dept,
			// corp] becomes "corp/dept/team". A null entry adds no name but keeps its separator.
			for (int i=deptList.size()-1;i>=0;i--) {
				DeptInfo d = deptList.get(i);
				if (d!=null)
					dName.append(d.name);
				if (i>0) dName.append("/");
			}
		}else{//普通用户（无部门）
			userNameText.setText(""+reportInfo.memberId);
		}
		
		// If no department path was built, the corporation name from the session is shown instead.
		if (dName.length()>0)
			deptText.setText(dName.toString());//部门
		else
			deptText.setText(UserSession.getInstance().corpName);
		
		
		// Both texts end up hidden whatever the branches above chose for the remarks.
		listenerText.setVisibility(View.GONE);//听众，暂时不显示
		remarksText.setVisibility(View.GONE);//备注
		return headerView;
	}


	/** For HistoryRefreshListener, which moves the queried range on a pull. */
	static void computeStartTime(FragmentDailyHistory fragment, long now) {
		fragment.computeStartTime(now);
	}

	/**
	 * For HistoryRefreshListener, which asks for another range.
	 */
	static void requestHistory(FragmentDailyHistory fragment, boolean clear, long start, long end) {
		fragment.requestHistory(clear, start, end);
	}

	/** For ReportClickListener, the edit button of a row. */
	static void showReportDialog(FragmentDailyHistory fragment, ReportItemHolder report) {
		fragment.showReportDialog(report);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// addComment and addPraise change the holders without notifying the adapter, so the list
		// is redrawn here.
		adapter.notifyDataSetChanged();
		if(footerView != null){
			EditText input = (EditText)footerView.getTag();
			footerView.setVisibility(View.VISIBLE);
			if(input != null){
				input.setVisibility(View.GONE);
			}
		}
		
	}


	@Override
	public void onDataReceived(Object obj) {
		if (obj == null){
			return;
		}
		
		if (obj instanceof MemberInfo){
			reportInfo = (MemberInfo)obj;
		}
	}

	
	/** 添加评论  **/
	public void addComment(DGUDC_CommentItem commentItem) {
		
		// A comment whose subDate matches no row is dropped.
		ReportItemHolder report=findItemBySubDate(commentItem.subDate);
		if (report!=null){
			report.comments.add(commentItem);
		}
		
	}
	
	private ReportItemHolder findItemBySubDate(long subDate){
		ReportItemHolder reportItem=null;
		// Returns the first row whose report has this subDate, or null.
		for(int i=0;i<items.size();i++){
			if (((ReportItemHolder)items.get(i)).report.subDate==subDate){
				reportItem=(ReportItemHolder)items.get(i);
				break;
			}
		}
		return reportItem;
	}
	/**添加赞 */
	public void addPraise(DGUDC_PraiseItem praiseItem) {

		ReportItemHolder report=findItemBySubDate(praiseItem.subDate);
		if (report!=null){
			report.praises.add(praiseItem);
		}
	}
	
	public String formatDateRange(long startDate,long endDate){
		// The end date is passed first and the start date second.
		String text=DateUtil.formatRelativeDateTime(Long.valueOf(endDate),Long.valueOf(startDate));
		
		return text;
	}
	 
	 private void showReportDialog(ReportItemHolder report){
			//显示相应的汇报界面
		 	DailyNewData data=new DailyNewData();
		 	// The dialog record is built from reportInfo: type becomes the id, order the report
		 	// type, and selected the template flag.
		 	data.DailyId=reportInfo.type;
		 	data.DailyType=DailyNewType.setTypeId(reportInfo.order);
		 	data.IsTemplate=reportInfo.selected;
			boolean isEdit=reportInfo.visible;

			ReportData reportData=new ReportData();
			// When reportStatus is 0, reportData stays empty and TempReports is left unset.
			if (report.report!=null && report.report.reportStatus!=0){
				reportData.DoneReport=report.report.text;
				reportData.NextReport=report.report.next;
				reportData.Remark=report.report.other;
				reportData.Suggest=report.report.suggest;
				reportData.Summary=report.report.summary;
				reportData.UpdateTime=report.report.subTime;
				reportData.TempReports=new ArrayList<String>();
				// Only the text of each template item is copied, in list order.
				if(report.report.tempItem != null && !ListUtil.isEmpty(report.report.tempItem.item)){
					for(DailyTemplateItem  item: (ArrayList<DailyTemplateItem>) report.report.tempItem.item){
						reportData.TempReports.add(item.text);
					}
				}
			 
			}
			//参数 汇报日期（报告内容）,汇报人姓名
			 new PostReportDialog(AppInfo.getMainActivity(),data,UserSession.getInstance().userId,report.report.subDate,reportData, reportInfo.isMember(),
						new ReportCallbackImpl(this, report,data)).show();
		}

			
		
}
