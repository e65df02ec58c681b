/*
 * A form for creating or editing a daily, weekly or monthly report record. onDataReceived sets
 * `daily` first: a bare DailyNewType starts a new record, and a DailyNewData is edited in place.
 * On the first onResume the type-specific labels and defaults are applied, and then any stored
 * values are loaded over them. saveDailyData copies the inputs back into `daily`. The
 * DailyNewCallBack methods close the progress dialog and then either show the error or go back
 * with the result.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.session.UserSession;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.daily.DailyNewCallBack;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.util.ChineseLengthFilter;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.List;

public class FragmentDailyCreator extends BaseFragment implements DailyNewCallBack {
	private RalmeVelTopbar topbar;
	private EditText titleInput;
	private TextView allSeeSummary;
	private TextView remindSummary;
	private ToggleButton remindToggle;
	private ToggleButton allSeeToggle;
	private EditText remarkInput;
	private ImageView addMemberButton;
	private Button deleteButton;
	private EditText templateCommentInput;
	
	TextView memberText;
	TextView readersText;
	
	/**
	 * The record being created or edited. A DailyId above zero means edit mode everywhere in this
	 * class. It must be set by onDataReceived before the first onResume, because every refresh
	 * method dereferences it.
	 */
	DailyNewData daily;
	/**
	 * Limits the refresh to the first resume, so later resumes do not overwrite what the user has
	 * typed or toggled since.
	 */
	private boolean firstResume=true;
	View templateLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Resize mode is used while this form is open; createFrame switches the window back to pan
		// mode.
		AppInfo.mainActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The view is inflated and wired only once. On a later call the cached rootView is
		// detached from its old parent, because a view with a parent cannot be added to another
		// container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_daily_creator, container, false);
			initTopbar();
			initViews();
		} else {
			final ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		if (firstResume){
			
			// Type defaults are applied before loadDailyData so that, in edit mode, the stored
			// toggle values overwrite them.
			refreshTypeViews();
			refreshTopbarTitle();
			
			loadDailyData();
			
			firstResume=false;
		}
	}
	
	@Override
	public FragmentArgs createFrame() {
			AppInfo.mainActivity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return super.createFrame();
	}
	
	@Override
	public void onDataReceived(Object obj) {
		if (obj == null){
			return;
		}
		if (obj instanceof DailyNewType){
			// A bare type means a new record, and the current user starts as its only reader. This
			// is why loadDailyData fills the readers text even outside edit mode. Objects of any
			// other type leave `daily` unchanged.
			daily=new DailyNewData();
			daily.DailyType=(DailyNewType)obj;
			//初始化都选自己
			daily.ReaderIdList.add(Long.valueOf(UserSession.getInstance().userId));
		}else if (obj instanceof DailyNewData){//编辑
			daily=(DailyNewData)obj;
		}
	}
	private void initViews(){
		titleInput=(EditText)rootView.findViewById(R.id.input_title);
		// Caps the title at 50, as ChineseLengthFilter counts length. Setting this array replaces
		// any filters the layout declared.
		InputFilter[] filters = {new ChineseLengthFilter(50)} ;
		titleInput.setFilters(filters);
		titleInput.setText("");
		
		allSeeSummary=(TextView) rootView.findViewById(R.id.enable_allsee_summary);
		remindSummary=(TextView) rootView.findViewById(R.id.enable_remind_ex);
		
		memberText=(TextView) rootView.findViewById(R.id.mems);
		memberText.setOnClickListener(memberClickListener);
		
		readersText=(TextView) rootView.findViewById(R.id.readers);
		readersText.setOnClickListener(readerClickListener);
		addMemberButton=(ImageView) rootView.findViewById(R.id.add_member);
		addMemberButton.setOnClickListener(memberClickListener);
		
		addReaderButton=(ImageView) rootView.findViewById(R.id.add_reader);
		addReaderButton.setOnClickListener(readerClickListener);
		
		deleteButton=(Button) rootView.findViewById(R.id.delete_daily);
		deleteButton.setOnClickListener(deleteClickListener);
		
		remindToggle=(ToggleButton)rootView.findViewById(R.id.enable_remind_toggle);
		allSeeToggle=(ToggleButton)rootView.findViewById(R.id.enable_allsee_toggle);
		templateToggle=(ToggleButton)rootView.findViewById(R.id.istemplate_toggle);
		templateToggle.setOnCheckedChangeListener(templateCheckListener);
		remarkInput=(EditText)rootView.findViewById(R.id.daily_remark);
		
		templateCommentInput=(EditText)rootView.findViewById(R.id.template_comment);
		templateLayout=rootView.findViewById(R.id.template_layout);
		
		memberLabel=(TextView)rootView.findViewById(R.id.textview_member);
		SpannableString  ss = new SpannableString("* 参与人:");
		// The span covers only index 0 to 1, so only the asterisk is drawn in red.
		ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		memberLabel.setText(ss);
		
	}

	private void initTopbar(){
		
		topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
		topbar.setTitle(R.string.daily_create_daily);
		topbar.setRightText("完成",topbarClickListener);
	}
	
	 /**
	  * Field initializers run before onCreateView, so these listeners already exist when initViews
	  * attaches them.
	  */
	 View.OnClickListener readerClickListener=  new CreatorReaderPickClickListener(this);
	
	 View.OnClickListener memberClickListener= new CreatorMemberPickClickListener(this);
	 
	 View.OnClickListener topbarClickListener = new CreatorSubmitClickListener(this);
	 View.OnClickListener deleteClickListener = new CreatorDeleteClickListener(this);
	 CompoundButton.OnCheckedChangeListener templateCheckListener=new TemplateCheckListener(this);
	 
	private ImageView addReaderButton;
	private TextView memberLabel;
	
	/**
	 * The delete button follows DailyId and the template section follows IsTemplate. The switch
	 * sets the hint, summaries and default toggles for each type: reminders default off for daily
	 * reports and on for weekly and monthly ones, and all-see defaults on for all three. A type
	 * outside these cases leaves the views as they are.
	 */
	private void refreshTypeViews(){
		if (daily.DailyId>0){
			//编辑模式
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
		}
		
		if (daily.IsTemplate){
			templateLayout.setVisibility(View.VISIBLE);
		}else{
			templateLayout.setVisibility(View.GONE);
		}
		
		switch (daily.DailyType){
			case DayReport:
				titleInput.setHint("请输入日报名称");
				allSeeSummary.setText("允许小组成员互相可见日报内容");
				remindSummary.setText("如未填写，每天18:00发送提醒");
				deleteButton.setText("删除日报");
				
				remindToggle.setChecked(false);
				allSeeToggle.setChecked(true);
				break;
				
			case WeekReport:
				titleInput.setHint("请输入周报名称");
				allSeeSummary.setText("允许小组成员互相可见周报内容");
				remindSummary.setText("如未填写，每周五18:00发送提醒");
				deleteButton.setText("删除周报");
				
				remindToggle.setChecked(true);
				allSeeToggle.setChecked(true);
				break;
			case MonthReport:
				titleInput.setHint("请输入月报名称");
				allSeeSummary.setText("允许小组成员互相可见月报内容");
				remindSummary.setText("如未填写，每月末18:00发送提醒");
				deleteButton.setText("删除月报");
				
				remindToggle.setChecked(true);
				allSeeToggle.setChecked(true);
				break;
		}
		
		
	}
	
	private void refreshTopbarTitle(){
		// Edit mode always shows the settings title. New records get a title for their type, which
		// replaces the one set in initTopbar.
		if (daily.DailyId>0){
			//编辑模式
			topbar.setTitle("设置");
		}else{
			
			switch (daily.DailyType){
				
				case DayReport:
					topbar.setTitle("创建日报");
					break;
					
				case WeekReport:
					topbar.setTitle("创建周报");
					break;
				case MonthReport:
					topbar.setTitle("创建月报");
					break;
			}
		}
		
		
	}
	
	
	//装载详情数据
	private void loadDailyData(){
		// Only edit mode restores stored fields and members. The template toggle is then disabled,
		// so an existing record's template flag cannot be changed.
		if (daily.DailyId>0){
			//编辑模式，恢复数据
			titleInput.setText(daily.Title);
			remarkInput.setText(daily.Remark);
			allSeeToggle.setChecked(daily.EnableAllSee);
			remindToggle.setChecked(daily.EnableRemind);
			
			templateToggle.setChecked(daily.IsTemplate);
		
			if (daily.IsTemplate){
				templateCommentInput.setText(daily.TemplateComment);
			}
			
			templateToggle.setEnabled(false);
			
			//成员
			memberText.setText(membersToNames(daily.MemberIdList));
			
		}
		
		//知会人--多人用逗号连接在一起
		readersText.setText(membersToNames(daily.ReaderIdList));
		
	}
	
	/**
	 * TemplateComment is written only while the template toggle is on, so switching it off keeps
	 * the earlier comment in the object.
	 */
	final void saveDailyData(){
		daily.Title = titleInput.getText().toString(); // 日报名称
		daily.Remark = remarkInput.getText().toString(); // 备注
		daily.EnableAllSee = allSeeToggle.isChecked();
		daily.EnableRemind = remindToggle.isChecked();
		
		daily.IsTemplate = templateToggle.isChecked();
		
		if (daily.IsTemplate){
			daily.TemplateComment=templateCommentInput.getText().toString();
		}
		
	}
	/**
	 * 将存储id的list变成以逗号分隔的name字符串
	 */
	final String membersToNames(List<Long> idList){
		// Looks up each id, skips blank names, joins the rest with commas and drops the trailing
		// comma. For example, ids [1,2,3] with names "A", blank and "C" give "A,C"; an empty list
		// gives "".
		StringBuilder ns=new StringBuilder();
		for(Long id:idList){
			// The Long is narrowed to int for the lookup, so ids outside int range wrap around.
			String n=ContactLocalDb.getEmployeeName(id.intValue());
			if (FileUtils.isNotBlank(n)){
				ns.append(n+",");
			}
		}
		String nsStr="";
		if (ns.length()>0){
			nsStr=ns.substring(0, ns.length()-1);
		}
		return nsStr;
		
	}
	final ArrayList<Long>extractUserIds(List<DailyMember> list){
		ArrayList<Long> userIds = new ArrayList<Long>();
		
		// Null or empty input yields a new empty list, never null.
		if (list != null && list.size() > 0) {
			for (DailyMember member:list){
				userIds.add(Long.valueOf(member.userId));
			}
		}
		
		return userIds;
	}
	
	final ArrayList<DailyMember> toDailyMembers(List<Long> userIds) {
		 
		 ArrayList<DailyMember> members= new ArrayList<DailyMember>();
		 if (userIds!=null&& userIds.size()>0){
			 for (long id:userIds){
				 // Each id is cast to int, and the second constructor argument is always 0.
				 members.add(new DailyMember((int)id, 0));
			 }
		 }
		 return members;
	}
	
	
    /**
     * Because id is a primitive long, remove(int) does not apply; the value is boxed and
     * remove(Object) deletes the first equal value, not an index. For example, members [5,7,5]
     * minus removes [5] leaves [7,5].
     */
    final void removeMembers(ArrayList<Long> removes,ArrayList<Long> members){
		for (long id:removes){
			members.remove(id);
		}
	}
	
	@Override
	public void onDailyAdded(String error, DailyNewData dailyNewData) {
		// All three callbacks follow the same steps: dismiss the progress dialog if it is showing,
		// then show a non-blank error or return to the previous screen with the result.
		if (progressDialog2!=null && progressDialog2.isShowing()){
			progressDialog2.dismiss();
		}
		if (FileUtils.isNotBlank(error)) {
			showMessage(error);
		} else{
			mainActivity.back(dailyNewData);
		}
	}
	@Override
	public void onDailyUpdated(String error, DailyNewData dailyNewData) {
		if (progressDialog2!=null && progressDialog2.isShowing()){
			progressDialog2.dismiss();
		}
		if (FileUtils.isNotBlank(error)) {
			showMessage(error);
		} else{
			mainActivity.back(dailyNewData);
		}
		
	}
	@Override
	public void onDailyIdResult(String error, int result) {
		
		if (progressDialog2!=null && progressDialog2.isShowing()){
			progressDialog2.dismiss();
		}
		if (FileUtils.isNotBlank(error)) {
			showMessage(error);
		} else{
			// On success the result id is passed back as an Integer rather than as a DailyNewData.
			mainActivity.back(Integer.valueOf(result));
		}
	}
	
	Dialog progressDialog2;
	
	
	ToggleButton templateToggle;

}
