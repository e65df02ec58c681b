/*
 * Shows the day's Wi-Fi attendance: a timeline of the working slot with check-in and check-out
 * marks, a status line, and one button that checks in or out. onCreateView builds the views, asks
 * AttendanceManager for attendance times and sites, reads today's records, posts a refresh task
 * and binds WifiAttendanceService. The manager's answers come back through onResult as
 * DisplayOptions (configuration), a List of ScheduleRecord (today's records) or a single
 * ScheduleRecord (the result of one check). Each branch updates the shared fields attendConfig,
 * checkInRecord, checkOutRecord and configValid, then redraws through updateButtonState,
 * updateTimeLine and updateStatusText. After a manual check the service is told through a
 * Messenger, and it is unbound when the page is left or destroyed.
 */
package ralmevel.view.fragment.wifiattendance;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.service.WifiAttendanceService;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CheckInStatusResult;
import ralmevel.model.data.DisplayOptions;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.ScheduleRecord;
import ralmevel.model.data.WifiAttendanceTimeStatus;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.database.WifiAttendManager;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.wifiattendance.config.FragmentAppWifiAttendConfHome;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.CommonLoadingView;
import ralmevel.view.view.TimeLineView;
import ralmevel.view.view.tips.TipsToast;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ResultCallback for AttendanceManager and as the client of the attendance service;
 * all of its UI work expects to run on the main thread, where the Handler below is created.
 */
public class FragmentAppWifiAttendTimeLine extends BaseFragment implements ResultCallback {
    
    /**
     * Created in onCreateView on the main thread's looper, which is where refreshTask runs.
     */
    Handler handler;
    private Runnable refreshTask;
   
    private FrameLayout progressPanel;
    AttendanceManager attendDbManager;
    private WifiAttendManager dbHelper;

    private TimeLineView timeLineView;
    private Button setupWorkButton;
    private TextView serverTimeText;
    TextView noticeText;
    private TextView noConfigTip;
    /**
     * Cleared by createFrame and by the no-config branch of updateStatusText; it starts true, so
     * refreshing is on while the page is shown.
     */
    boolean autoRefresh = true;

    private CommonLoadingView mLoadingView;

    /**
     * Today's check-in and check-out records; null means that check has not been made. Set by
     * loadAttendRecords, by a List result or by a successful check in onResult.
     */
    public ScheduleRecord checkInRecord;
    private Date checkInTime;
    public ScheduleRecord checkOutRecord;
    private Date checkOutTime;
    private String checkOutRemark;

    /**
     * Phase of the day relative to the working slot, recomputed by updateButtonState;
     * updateStatusText writes no status text while it is null.
     */
    private CheckInStatusResult timeStatus;

    Messenger serviceMessenger = null;
    /**
     * Given to the service as replyTo on every message, so the service's answers reach
     * ReplyHandler in this fragment.
     */
    final Messenger mReplyMessenger = new Messenger(new ReplyHandler(this));
    private ServiceConnection serviceConnection = new AttendServiceConnection(this);
    private boolean serviceBound;
    /**
     * Starts true so the no-config message is not shown before the manager has answered; onResult
     * sets it from the received configuration.
     */
    private boolean configValid = true;
    AttendConfig attendConfig;
    
    BasePopupWindow tipDisplay;   
    private SetupClickListener setupClickListener;
   

    /**
     * Called when the page is being left: clears autoRefresh, hides the title tip and releases the
     * service binding; it gives no FragmentArgs.
     */
    @Override
    public FragmentArgs createFrame() {
        autoRefresh = false;
        hideTitleTips();
        unbindAttendService();
        return null;
    }

    /**
     * unbindAttendService checks serviceBound, so calling it here after createFrame has already
     * unbound does not unbind twice.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
        unbindAttendService();
    }
    
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a repeat call the cached view is detached from its old parent first, because Android
        // refuses to add a view that still has a parent. This early return skips the reload and
        // the refresh post, but binds the service again (leaving the page unbound it).
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
            bindAttendService();
            return rootView;
        }
        // First creation: finds the views, then starts the data requests; the manager's answers
        // may arrive before the views are used, so every view is looked up before any request goes
        // out.
        rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_timeline, null, false);
        mLoadingView = (CommonLoadingView)rootView.findViewById(R.id.loadingpanel);
        progressPanel = (FrameLayout) rootView.findViewById(R.id.attending_progress);
        
        setupWorkButton = (Button) rootView.findViewById(R.id.app_wifiattend_cmd_setupwork);
        setupClickListener = new SetupClickListener(this);
        setupWorkButton.setOnClickListener(setupClickListener);

        noConfigTip = (TextView) rootView.findViewById(R.id.app_wifiattend_tipnoneconfig);
        noticeText = (TextView) rootView.findViewById(R.id.app_wifiattend_notice_text);
        serverTimeText = (TextView) rootView.findViewById(R.id.app_wifiattend_srvtime);
        timeLineView = (TimeLineView) rootView.findViewById(R.id.app_wifiattend_timeline);

        // The manager keeps this fragment as its listener, so the requests made next report back
        // through onResult.
        attendDbManager = AttendanceManager.withOnAttendListener(this);
        // Clears the cached answers and requests them again; loadAttendRecords then reads today's
        // records straight away so the first status text has them.
        resetAttendDb();
        loadAttendRecords(); 
        
        handler = new Handler();
        refreshTask = new RefreshTask(this);
        handler.post(refreshTask);
        
        bindAttendService();
        
        
        return rootView;
    }

  
    /**
     * Draws the timeline from the current slot, or from a default of 09:00 to 18:00 (32,400 to
     * 64,800 seconds of the day) when no slot is known. setRange takes milliseconds, so 32,400
     * becomes 32,400,000.
     */
    private void updateTimeLine() {
        int roomEnter = 9*3600;
        int roomLeave = 18*3600;
        if (attendConfig != null && attendConfig.currentSlot != null) {
            roomEnter = attendConfig.currentSlot.getStartSecondOfDay();
            roomLeave = attendConfig.currentSlot.getEndSecondOfDay();
        }        
        timeLineView.setRange(Long.valueOf(roomEnter*1000L).longValue(), Long.valueOf(roomLeave*1000L).longValue());        
        // time of day in milliseconds, shifted by 8 hours (UTC+8)
        if (checkInRecord != null) {            
            // recordId holds the check time in Unix seconds, which fromUnixSeconds turns into a
            // Date.
            checkInTime = ralmevel.model.data.DateUtil.fromUnixSeconds(checkInRecord.recordId);        
            // The 8 hours are added before the remainder by 86400000, so the value stays below 24
            // hours. For example, 01:30 UTC gives 34,200,000 ms (09:30), and 17:00 UTC gives
            // 3,600,000 ms (01:00), not 90,000,000.
            timeLineView.setCheckInTime(Long.valueOf((checkInTime.getTime() + 28800000) % 86400000));
        }
        if(checkOutRecord != null) {
            checkOutTime = ralmevel.model.data.DateUtil.fromUnixSeconds(checkOutRecord.recordId);
            timeLineView.setCheckOutTime(Long.valueOf((checkOutTime.getTime() + 28800000) % 86400000));
        }
        timeLineView.refresh();
    }

    
    /**
     * True only with a slot and at least one Wi-Fi entry in apInfos; an empty apInfos list counts
     * as no configuration.
     */
    public boolean hasAttendConfig() {
        return attendConfig!=null && attendConfig.currentSlot != null && attendConfig.apInfos != null &&  attendConfig.apInfos.size() > 0;
    }

    
    /**
     * Builds the status line by letting later rules overwrite earlier ones: first the phase before
     * work, then hours worked, then late or missing checks, then a finished day, then a forgotten
     * check-out, and last the weekend rules, which replace everything before them.
     */
    final void updateStatusText() {

    	String status = "";
        // The displayed time comes from the device clock through DateFormats.timeFormat.
        String srvTime = DateUtil.formatWith(new Date(), DateFormats.timeFormat);
        serverTimeText.setText(srvTime);

        // Without a valid configuration the loading view shows a fixed message, auto refresh stops
        // and the button is hidden by showNoConfigState.
        if(!configValid) {
            mLoadingView.setLoading(false);
            mLoadingView.setMessage("企业没有配置打卡时间或WiFi热点");            
            autoRefresh = false;
            serverTimeText.setText(srvTime);
            updateButtonText(setupWorkButton, false);
            
            showNoConfigState();
        } else {

            // Recomputes timeStatus before it is read below, so the text follows the current time
            // of day.
            updateButtonState();
        	if (timeStatus!=null) {
        	    
        		boolean isWeekend = ralmevel.model.data.DateUtil.isWeekend();
        		
        		if (timeStatus.status == WifiAttendanceTimeStatus.long_Before_CheckIn ||
	    		        timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_ScanWifi ||
	    		        timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_Urgent ||
	    		        timeStatus.status == WifiAttendanceTimeStatus.during_CheckIn_Time) {
	    		    if (checkInRecord==null && isWeekend == false) { //并且未打上班卡
	    		        
		    		    // duration is in seconds. With 5,400 seconds the text reads 1 hour 30
		    		    // minutes (5400/3600 = 1, 5400/60 % 60 = 30); below one hour only minutes
		    		    // are shown, so 2,700 seconds gives 45.
		    		    long usedTime = timeStatus.duration;
                        if (usedTime >= 3600) {
		    		        status="距离上班还有" 
                                    + Long.valueOf(usedTime/3600).intValue()+"小时"
                                    + Long.valueOf(usedTime/60%60).intValue()+"分钟";
		    		    } else {
                            status="距离上班还有"+ usedTime/60+"分钟";
		    		    }		    		    
	    		    }
	    		}
	    		
	    		// A check-in replaces the countdown with time worked so far: now and recordId are
	    		// both seconds, so 8,100 seconds shows 2 hours 15 minutes.
	    		if (checkInRecord != null) {
	    		    long now = ralmevel.model.data.DateUtil.nowInGmt8().getTime()/1000;
	    		    long duration = now - checkInRecord.recordId;
                    if (duration >= 3600) {

                        status = "已经上班" + Long.valueOf(duration / 3600).intValue() + "小时" + Long.valueOf(duration / 60 % 60).intValue()
                                + "分钟";
	                } else {
	                    status="已经上班"+duration/60+"分钟";
	                }	                
	            }
	                       
	            // Past the check-in window with no check-in on a weekday, this late text replaces
	            // the countdown.
	            if (timeStatus.status == WifiAttendanceTimeStatus.over_CheckIn_Time ||
	                    timeStatus.status == WifiAttendanceTimeStatus.during_Working) {
	                if (checkInRecord == null && isWeekend == false) { //未打上班卡
	                    status = "过了上班打卡时间了";
	                }
	            } 
	            
		        // In the check-out scan phase, formatDuration measures from check-in to now; with
		        // no check-in at all the text asks the user to add a remark.
		        if (timeStatus.status == WifiAttendanceTimeStatus.before_CheckOut_ScanWifi ) {
		            if (checkOutRecord == null && checkInRecord!=null && isWeekend == false) {
		                long now = ralmevel.model.data.DateUtil.nowInGmt8().getTime()/1000;
	     	            status = "已经上班"+ ralmevel.model.data.DateUtil.formatDuration(now, checkInRecord.recordId);
		            }		       
		            
		            if (checkOutRecord == null && checkInRecord==null && isWeekend == false) { //未打上班卡
                        status = "上班没打卡，记得备注哦";
                    }		         
	            } 
		        
		        if (timeStatus.status == WifiAttendanceTimeStatus.after_CheckOut_Urgent ) {
	                if (checkOutRecord == null && checkInRecord!=null && isWeekend == false) {
                        if (checkInRecord != null) {
                            long now = ralmevel.model.data.DateUtil.nowInGmt8().getTime() / 1000;                                
                            status = "已经上班" + ralmevel.model.data.DateUtil.formatDuration(now, checkInRecord.recordId);
                        }
	                    
	                }	                
	            }
	
	            // A check-out overrides every text above: with both records it shows the day's
	            // length from check-in to check-out, with only a check-out it asks for a remark.
	            if (checkOutRecord != null) {
	                if (checkInRecord != null) {
	                    status = "今日上班" + ralmevel.model.data.DateUtil.formatDuration(checkOutRecord.recordId, checkInRecord.recordId);	                    
	                } else {
	                    status="没有上班记录，记得备注哦";                      
                    }
	            }
	
	            // Only in the overtime phase and only while no check-out exists does the text ask
	            // whether the check-out was forgotten.
	            if (checkOutRecord == null) {   //未打下班卡
	            	if (timeStatus.status == WifiAttendanceTimeStatus.over_Time_Work)	            		
	                    status="是否忘了打下班卡？";				       
	            }
                // On weekends the four combinations of check-in and check-out each set their own
                // text, so none of the weekday texts survives.
                if (isWeekend) {
                    if (checkInRecord != null && checkOutRecord == null) {
                        long now = ralmevel.model.data.DateUtil.nowInGmt8().getTime() / 1000;
                        status = "已经上班" + ralmevel.model.data.DateUtil.formatDuration(now, checkInRecord.recordId);
                    }

                    if (checkInRecord != null && checkOutRecord != null) {
                        status = "今日上班" + ralmevel.model.data.DateUtil.formatDuration(checkOutRecord.recordId, checkInRecord.recordId);
                    }

                    if (checkInRecord == null && checkOutRecord != null) {                      
                        status = "周末加班，辛苦了";
                    }

                    if (checkInRecord == null && checkOutRecord == null) {                     
                        status = "周末，好好休息吧";
                    }                    
                }
                noticeText.setText(status);
                serverTimeText.setText(srvTime);
                
                // The timeline is drawn only with a full configuration, since updateTimeLine reads
                // the slot it has.
                if (hasAttendConfig()) {
        	        updateTimeLine();
                }
	        }  
        }
    }

    
    /**
     * Without a slot or Wi-Fi list the button is disabled and hidden. With a full configuration it
     * is enabled and shown; whenever a slot exists, timeStatus is recomputed and the label is
     * chosen.
     */
    private void updateButtonState() {
        if (attendConfig==null ||  attendConfig.currentSlot == null || attendConfig.apInfos == null) {
            setupWorkButton.setEnabled(false);
            showNoConfigState();
        } else {
           
            if (attendConfig!=null && attendConfig.currentSlot != null && attendConfig.apInfos != null && attendConfig.apInfos.size() > 0) {
                setupWorkButton.setEnabled(true);
                setupWorkButton.setVisibility(View.VISIBLE);
                noConfigTip.setVisibility(View.GONE);
            }
            if (attendConfig!=null && attendConfig.currentSlot != null) {
                timeStatus = ralmevel.model.data.DateUtil.getCheckInStatus(attendConfig.currentSlot.getStartSecondOfDay(), attendConfig.currentSlot.getEndSecondOfDay());            
                // Once either check exists for today the label offers check-out, otherwise
                // check-in.
                if (attendDbManager.isOnDutyToday() || attendDbManager.isOffDutyToday()) { //今天已经上 下班打过卡
                    updateButtonText(setupWorkButton, false);
                } else {
                    updateButtonText(setupWorkButton, true);
                }
            }      
        }
   
    }

    /**
     * Reads today's records in GMT+8, passing the same PushManager.maxNoticeCount argument used by
     * every manager request in this class.
     */
    final void loadAttendRecords() {
        checkInRecord = attendDbManager.getOnDuty(ralmevel.model.data.DateUtil.nowInGmt8(), PushManager.maxNoticeCount);
        checkOutRecord = attendDbManager.getOffDuty(ralmevel.model.data.DateUtil.nowInGmt8(), PushManager.maxNoticeCount);
    }

    
   
    /**
     * Nulls the cached state, times and node list so that onResult can tell fresh answers from old
     * ones, then asks for both again.
     */
    private void resetAttendDb() {
        if (dbHelper == null) {
            dbHelper = WifiAttendManager.getInstance(AppInfo.getMainActivity());
        }
        // onResult checks timeInfoList and nodeList for null to know whether both answers have
        // arrived, so these must be cleared before the requests go out.
        attendDbManager.attendState = null;
        attendDbManager.timeInfoList = null;
        attendDbManager.nodeList = null;
        attendDbManager.requestTimeGet(PushManager.maxNoticeCount);
        attendDbManager.requestNodeList(PushManager.maxNoticeCount);
    }

    /**
     * Both showWarning overloads and showSuccessTip hide the progress panel and show the button
     * again, undoing showCheckedIn once a check has ended.
     */
    private void showWarning(int stringId) {
        showTitleTips(R.drawable.icon_tip_warn, AppInfo.application.getResources().getString(stringId), false, null);
        progressPanel.setVisibility(View.GONE);
        setupWorkButton.setVisibility(View.VISIBLE);
        
    }    
    private void showWarning(String text) {
        showTitleTips(R.drawable.icon_tip_warn, text, false, null);
        progressPanel.setVisibility(View.GONE);
        setupWorkButton.setVisibility(View.VISIBLE);
       
    }
     
    /**
     * Shown while a check request is pending; the ScheduleRecord answer in onResult puts the
     * button back.
     */
    private void showCheckedIn() {
        setupWorkButton.setVisibility(View.GONE);
        progressPanel.setVisibility(View.VISIBLE);
       
    }
  
    private void showSuccessTip(String text) {        
        // Toast at the top of the screen, shown for 3,000 milliseconds.
        TipsToast.showToast(getActivity(), R.drawable.icon_tip_succeed_grn, text, Gravity.TOP, 3000L);
        progressPanel.setVisibility(View.GONE);
        setupWorkButton.setVisibility(View.VISIBLE);
       
    }
   
    
    /**
     * With no configuration it only asks for the current node; a repeated check-in just refreshes
     * the text. Otherwise tryOnDuty starts the check, and an enabled result means a request is
     * underway.
     */
    final void onCheckInClicked() {
        if (!hasAttendConfig()) {
            attendDbManager.getCurrentNode(PushManager.maxNoticeCount);
            
        } else { 
            if (attendDbManager.isOnDutyToday()) {  //上班卡判断重复    
                    updateStatusText();
            } else {
                if(attendDbManager.tryOnDuty(PushManager.maxNoticeCount).enabled) {
                    showCheckedIn();
                } else {
                    showWarning(R.string.app_wifiattend_tipswifiinvalid);
                }    
            }
        }
       
    }

    /**
     * Same flow as onCheckInClicked, except that a check-out may be repeated, so no duplicate test
     * is made.
     */
    final void onCheckOutClicked() {
        if (!hasAttendConfig()) {
            attendDbManager.getCurrentNode(PushManager.maxNoticeCount);                              
        } else {
            if(attendDbManager.tryOffDuty(PushManager.maxNoticeCount).enabled) {
                showCheckedIn();
            } else {
                showWarning(R.string.app_wifiattend_tipswifiinvalid);
            }
        }
    }

    /**
     * Called from onDataReceived when a remark comes back; sends the remark with the check-out
     * request.
     */
    private void checkOutWithRemark(String remark) {
        if (!hasAttendConfig()) {
            attendDbManager.getCurrentNode(PushManager.maxNoticeCount);
        } else {
            if(attendDbManager.tryOffDutyWithRemark(remark, PushManager.maxNoticeCount).enabled) {
                showCheckedIn();
            } else {
                showWarning(R.string.app_wifiattend_tipswifiinvalid);
            }
        }
    }

    /**
     * serviceMessenger starts null, so this needs the service to be connected first. A
     * RemoteException only shows a short toast; the message is lost.
     */
    private void sendServiceMessage(int what, int arg1, int arg2, Object obj) {
        try {
            Message msg = Message.obtain(null, what);
            msg.replyTo = mReplyMessenger;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = obj;
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            Toast.makeText(getActivity(), "service sent error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. serviceBound is set as soon as the
     * bind is requested.
     */
    void bindAttendService() {
        Intent serviceIntent = new Intent(mainActivity, WifiAttendanceService.class);  
        mainActivity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * Before unbinding, it sends message code 2 with the reply Messenger if the service is
     * connected. A failed send is ignored so the unbind still happens. The serviceBound flag keeps
     * unbindService from being called twice, which Android rejects.
     */
    void unbindAttendService() {
        if (serviceBound) {
            if (serviceMessenger != null) {
                try {
                    Message msg = Message.obtain(null, 2);
                    msg.replyTo = mReplyMessenger;
                    serviceMessenger.send(msg);
                } catch (RemoteException e) {                    
                }
            }
            mainActivity.unbindService(serviceConnection);
            serviceBound = false;
        } 
    }
   
    /**
     * false sets the check-out label, true the check-in label.
     */
    private void updateButtonText(Button btn, boolean on) {
        if (on==false) {
            btn.setText(R.string.app_wifiattend_cmdcheckout);
        } else {
            btn.setText(R.string.app_wifiattend_cmdcheckin);
        }
    }

    /**
     * Expects a HashMap of strings. Only the entry under the key wifiCheckOutAttendRemarkKey is
     * used: its remark triggers a check-out. Any other data is ignored.
     */
    @Override
    public void onDataReceived(Object data) {
        if (data != null){
            HashMap<String, String> table = null;
            if(data instanceof HashMap){
                table = (HashMap<String, String>)data;
            }
            if (table != null && !table.isEmpty() && table.containsKey("wifiCheckOutAttendRemarkKey")) {
                checkOutRemark = table.get("wifiCheckOutAttendRemarkKey");
                checkOutWithRemark(checkOutRemark);
            }
        }
    }

    private void hideLoading3() {
        mLoadingView.setVisibility(View.GONE);
    }
 
    
   
    /**
     * Hides both the button and the progress panel and shows the no-configuration tip in their
     * place.
     */
    private void showNoConfigState() {
        setupWorkButton.setVisibility(View.GONE);
        progressPanel.setVisibility(View.GONE);        
        noConfigTip.setVisibility(View.VISIBLE);
    }

    /**
     * Set before openConfigPage is called, so the config page is requested at most once for the
     * life of this fragment.
     */
    private boolean configPageOpened = false;//run once guard
    private void openConfigPage() {
        // Only a session mode of 2 opens the config home page, full screen; for other modes
        // nothing happens.
        if (Integer.valueOf(UserSession.getInstance().mode).equals(2)) {
            FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, false, null);
            ClassPage psrc = new ClassPage(FragmentAppWifiAttendConfHome.class);
            HidePageOption req = new HidePageOption(psrc, null, FragmentId.Fullscreen, null);
            frame.add(req);
            mainActivity.act(frame);
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        // A null result is ignored. Each of the three branches below tests its own type, so a
        // result is handled by at most one of them.
        if (result == null )return;
        try {
            if (result instanceof DisplayOptions) {
                DisplayOptions options = (DisplayOptions)result;
                if (mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // A non-zero mode is an error code. The cached node is still checked: an
                // incomplete one sends the user to the config page once, and otherwise the error
                // text for the code is shown.
                if (options.mode!=0) {
                    attendConfig = attendDbManager.peekCurrentNode();                    
                    if ( attendConfig!=null && attendConfig.currentSlot != null && attendConfig.apInfos != null && attendConfig.apInfos.size() > 0) {
                        mLoadingView.setVisibility(View.GONE);
                    } else { //jump to configuration page                        
                        if (!configPageOpened) {                            
                            configPageOpened = true;
                            openConfigPage();
                            return;
                        }     
                    }
                    
                    ErrorInfo error = SharkErrorUtil.getErrorByCode(options.mode);
                    mLoadingView.setLoading(false);
                    mLoadingView.setMessage(error.message);
                    
                } else {
                    
                    // mode 0 is a successful answer. An incomplete detail counts only once both
                    // lists have arrived; it marks the configuration invalid and opens the config
                    // page the first time.
                    if (options.detail == null || options.detail.currentSlot == null || options.detail.apInfos == null || options.detail.apInfos.size() == 0) {
                        // Times and sites answer apart; the config is judged once both have come.
                        if (attendDbManager.timeInfoList == null || attendDbManager.nodeList == null) return;
                        configValid = false;
                        
                        setupWorkButton.setEnabled(false);
                        if (!configPageOpened) {                            
                            configPageOpened = true;
                            openConfigPage();
                            return;
                        }                       
                    }
                    // A non-null detail always replaces attendConfig, and configValid then follows
                    // hasAttendConfig, so an incomplete detail leaves configValid false.
                    if (options.detail != null) {
                        attendConfig = options.detail;   
                        configValid = hasAttendConfig();  
                    }     
                }              
                // Redraw order matters: updateButtonState computes timeStatus, which
                // updateStatusText then reads.
                updateButtonState();
                updateTimeLine();
                updateStatusText();
                hideLoading3();
            }
            if (result instanceof List) {
                List<ScheduleRecord> records = (List<ScheduleRecord>)result;
                if (records == null) return;
                // Records with minTime 0 are check-ins and 1 are check-outs; a later record of the
                // same kind replaces an earlier one. An empty list changes nothing, not even the
                // text.
                if (records.size()>0) {                  
                    for (ScheduleRecord s: records) {
                        if (s!=null && s.minTime == 0) {
                            checkInRecord = s;
                        }
                        if (s!=null && s.minTime == 1) {
                            checkOutRecord = s;
                        }
                    }
                    updateStatusText();
                }                
            }
	        if (result instanceof ScheduleRecord) {
	            ScheduleRecord record = (ScheduleRecord)result;
	          
                // A positive date means the check succeeded; recordId is in seconds, so it is
                // multiplied by 1,000 for the formatter.
                if (record.date > 0) {                   
                    showSuccessTip("打卡完成,打卡时间:"+ DateUtil.formatChineseMonthDayTime(Long.valueOf(record.recordId*1000L).longValue()));
                    if (record.minTime == 0) {
                        checkInRecord = record;                        
                        // Tells the service a manual check-in was made, using message code 20 and
                        // a text; check-out uses code 60.
                        sendServiceMessage(
                                20, 
                                0, 
                                0,
                                "已经手动完成上班打卡");
                        updateButtonText(setupWorkButton, false);                      
                    }
                    if (record.minTime == 1) {
                        checkOutRecord = record;
                        // A finished check-out drops the remark that was sent with it.
                        checkOutRemark = null;                     
                        sendServiceMessage(
                                60, 
                                0, 
                                0,
                                "已经手动完成下班打卡");
                    } 
                    updateTimeLine();
                } else {
                    // Maps the failure count to a message; the codes differ, so at most one
                    // matches, and an unknown code leaves only the common prefix. A non-zero extra
                    // replaces the text with the message for that error code.
                    String errorInfo = (record.count==-5) ? "重复打上班卡":"";
                    errorInfo = (record.count==-3) ? "没有配置打卡规则":errorInfo;
                    errorInfo = (record.count==-6) ? "您已下班，不能再打上班卡":errorInfo;               
                    errorInfo = (record.count==-4) ? "服务器错误，请稍候重试":errorInfo; 
                       
	                if (record.extra!=0) {
	                    ErrorInfo error = SharkErrorUtil.getErrorByCode(record.extra);
	                    errorInfo = error.message;
	                }
                    showWarning("打卡失败！"+errorInfo);	                
	            }   
	            
	        }      
        } catch (Exception e) {
           // Any exception while handling a result is printed and dropped, so it never reaches the
           // manager that called back.
           e.printStackTrace();            
        }
    }

  

   
  
   
}
