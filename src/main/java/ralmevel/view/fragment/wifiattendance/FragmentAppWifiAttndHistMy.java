/*
 * Shows one month of attendance as a calendar, marks days with abnormal clock-ins, and shows a
 * detail panel for the chosen day. onCreateView builds the view once and keeps it in rootView,
 * then calls requestAbnormalStats. Its reply comes back through handleResult, which builds an
 * AttendRemarkInfo for each abnormal record, attaches it to the matching cell's CalendarDayTag,
 * adds corner icons and clicks one cell. onDataReceived takes an updated AttendRemarkInfo and
 * refreshes the detail text and that day's icons. initSummaryViews fills a separate summary view
 * and asks AttendanceManager for remark counts, which arrive in onResult.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendAbnormalInfo;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalStasticsGet;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAbnormalStasticsGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAllRemark;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.DateUtil;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.AttendRemarkStats;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.CommonLoadingView;
import ralmevel.view.view.TimeLineView;
import ralmevel.view.view.calendarcard.CalendarCard;
import ralmevel.view.view.calendarcard.CalendarDayTag;
import ralmevel.view.view.calendarcard.CheckableLayout;
import ralmevel.view.view.tips.TipsToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppWifiAttndHistMy
  extends BaseFragment
  implements ResultCallback
{
  Button addMarkButton;
  private AttendanceManager attendanceManager;
  CalendarCard calendarCard;
  CalendarDayTag calendarDayTag;
  LinearLayout exceptionPanel;
  ImageView exceptIcon;
  TextView exceptDate;
  TextView exceptMarkText;
  AttendRemarkInfo remarkInfo;
  LinearLayout attendPanel;
  TimeLineView timeLineView;
  private TextView commonText;
  private TextView lateSummary;
  private TextView outOfOfficeText;
  private TextView leaveBeforeText;
  private TextView sickLeaveText;
  private TextView privateLeaveText;
  private TextView abnormalSummaryText;
  /**
   * Scratch calendar reused by handleResult for each record's day; every record overwrites it, so
   * after the loop it holds the last record's day.
   */
  private Calendar dayCalendar;
  SimpleDateFormat dateFormat;
  CommonLoadingView loadingView;
  MyAttendClickListener clickListener;
  ImageView prevMonthButton;
  ImageView nextMonthButton;
  private TextView navbarTitle;
  /**
   * The month on show, from DateUtil.getGmt8Calendar. Both the abnormal-stats request and the
   * remark-stats request take their month bounds from it, and refreshNavbarTitle formats it, so it
   * must be set before either request is sent.
   */
  Calendar currentCalendar;
  private SimpleDateFormat titleFormat;
  private String monthPattern = "MM月";
  private SimpleDateFormat monthFormat;
  private String monthDayPattern = "MM月dd日";
  private TextView lateTitle;
  private String yearMonthPattern = "yyyy年MM月";
  TextView attendRstView;
  /**
   * Today's day index; handleResult compares it with each record's attandid to pick the cell to
   * click.
   */
  long targetAttendId;
  LinearLayout backLayout;
  private String timePattern = "HH:mm";
  private SimpleDateFormat timeFormat;
  Button okButton;
  Button cancelButton;
  /**
   * Running totals that handleResult raises on every reply and nothing here resets, so a second
   * reply adds onto the first.
   */
  int lateCount = 0;
  int normalCount = 0;
  /**
   * createFrame dismisses this when it is showing.
   */
  BasePopupWindow attendDialog = null;
  View contentView;
  private ProgressBar loadingBar;
  private TextView tipMessage;
  /**
   * Holder of the latest abnormal-stats request; handleResult drops any result whose
   * callbackHolder is not this exact object, so a reply to a replaced request is ignored.
   */
  private SharkCallback sharkCallback;
  private RelativeLayout.LayoutParams leftIconParams;
  private RelativeLayout.LayoutParams rightIconParams;
  private boolean firstShow = true;
  
  /**
   * Looks the loading panel up again on every call, so this works even when the loadingView field
   * was never set.
   */
  private void showContent()
  {
    this.loadingView = ((CommonLoadingView)this.rootView.findViewById(R.id.loadingpanel));
    if (this.loadingView != null) {
      this.loadingView.setVisibility(View.GONE);
    }
    this.attendRstView.setVisibility(View.VISIBLE);
  }
  
  /**
   * Stops the loading panel's spinner and shows message in its place; does nothing if rootView has
   * no such panel.
   */
  private void showLoadingError(String message)
  {
    this.loadingView = ((CommonLoadingView)this.rootView.findViewById(R.id.loadingpanel));
    if (this.loadingView != null)
    {
      this.loadingView.setLoading(false);
      this.loadingView.setMessage(message);
    }
  }
  
  /**
   * Resets the day detail for date to an empty state: no abnormal styling, no check times, and the
   * remark text, icon and button hidden; only the date label is filled in, as month and day.
   */
  void showDayDetail(Date date)
  {
    this.timeLineView.setAbnormal(false);
    // working hours 09:00 - 18:00, in milliseconds
    this.timeLineView.setRange(32400L * 1000L, 64800L * 1000L);
    // Both times are set before refresh so no earlier day's check times stay on the timeline.
    this.timeLineView.setCheckInTime(-1L);
    this.timeLineView.setCheckOutTime(-1L);
    this.timeLineView.refresh();
    this.exceptDate.setText(this.dateFormat.format(date));
    this.exceptMarkText.setVisibility(View.GONE);
    this.exceptIcon.setVisibility(View.GONE);
    this.addMarkButton.setVisibility(View.GONE);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    // rootView outlives a single call, so widgets, formatters and listeners are set up only on the
    // first call.
    if (this.rootView != null)
    {
      // reuse the cached view, detached from its previous parent
      if ((ViewGroup)this.rootView.getParent() != null) {
        ((ViewGroup)this.rootView.getParent()).removeViewInLayout(this.rootView);
      }
    }
    else
    {
      this.rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_history, null, false);
      this.navbarTitle = ((TextView)this.rootView.findViewById(R.id.app_wifiattend_history_navbar));
      this.attendanceManager = AttendanceManager.getInstance();
      this.calendarCard = ((CalendarCard)this.rootView.findViewById(R.id.app_wifiattend_calendar));
      this.targetAttendId = DateUtil.getCurrentDayIndex();
      this.calendarCard.setOnCellClickListener(new CalendarSelectListener(this));
      this.prevMonthButton = ((ImageView)this.rootView.findViewById(R.id.app_wifiattend_previou_month));
      this.nextMonthButton = ((ImageView)this.rootView.findViewById(R.id.app_wifiattend_next_month));
      this.currentCalendar = DateUtil.getGmt8Calendar();
      this.clickListener = new MyAttendClickListener(this);
      this.prevMonthButton.setOnClickListener(this.clickListener);
      this.nextMonthButton.setOnClickListener(this.clickListener);
      // Forward navigation starts disabled while currentCalendar holds the time from
      // getGmt8Calendar.
      this.nextMonthButton.setEnabled(false);
      this.backLayout = ((LinearLayout)this.rootView.findViewById(R.id.framgent_topcontent_back));
      this.backLayout.setOnClickListener(this.clickListener);
      this.attendRstView = ((TextView)this.rootView.findViewById(R.id.app_cmd_attendRst));
      this.attendRstView.setOnClickListener(this.clickListener);
      // These formatters use the device's default time zone, not the GMT+8 zone that
      // currentCalendar carries.
      this.titleFormat = new SimpleDateFormat(this.yearMonthPattern);
      this.monthFormat = new SimpleDateFormat(this.monthPattern);
      this.dateFormat = new SimpleDateFormat(this.monthDayPattern);
      this.timeFormat = new SimpleDateFormat(this.timePattern);
      this.lateTitle = ((TextView)this.rootView.findViewById(R.id.app_wifiattend_late));
      refreshNavbarTitle();
      // Starts loading the shown month's abnormal records; the reply is processed later in
      // handleResult.
      requestAbnormalStats();
      // Every corner icon added in handleResult shares one of these two params
      // objects, and the rules added there are the same on each call.
      this.leftIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      this.rightIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      this.dayCalendar = Calendar.getInstance();
      this.exceptionPanel = ((LinearLayout)this.rootView.findViewById(R.id.app_wifiattend_exception));
      this.exceptionPanel.setVisibility(View.GONE);
      this.attendPanel = ((LinearLayout)this.rootView.findViewById(R.id.app_wifiattend_panel));
      this.exceptDate = ((TextView)this.rootView.findViewById(R.id.app_wifiattend_exceptdate));
      this.exceptMarkText = ((TextView)this.rootView.findViewById(R.id.app_wifiattend_exceptismarktext));
      this.exceptIcon = ((ImageView)this.rootView.findViewById(R.id.app_wifiattend_exceptismarkicon));
      this.addMarkButton = ((Button)this.rootView.findViewById(R.id.app_wifiattend_cmd_addmark));
      this.timeLineView = ((TimeLineView)this.rootView.findViewById(R.id.app_wifiattend_timeline));
      this.rootView.setOnTouchListener(new DismissTouchListener(this, this.rootView));
      this.calendarCard.setOnClickListener(this.clickListener);
    }
    return this.rootView;
  }
  
  @Override
  public void onDataReceived(Object data)
  {
    // Applies an updated remark to the selected day. data must be a non-empty HashMap with an
    // AttendRemarkInfo under the key below; anything else is ignored, as is any call while
    // calendarDayTag is null.
    if (data != null)
    {
      HashMap map;
      if ((data instanceof HashMap)) {
        map = (HashMap)data;
      } else {
        map = null;
      }
      if ((map != null) && (!map.isEmpty()))
      {
        AttendRemarkInfo info = (AttendRemarkInfo)map.get("wifiAbnormalAttendRemarkKey");
        if ((this.calendarDayTag != null) && (info != null))
        {
          this.calendarDayTag.setRemarkInfo(info);
          // Joins the problems with commas in a fixed order: missed clock, late, left early.
          // Example: a record both late and early gives 迟到,早退, and the next step appends (未备注) if
          // no remark exists.
          String str = "";
          if ((info.onMissed) || (info.offMissed)) {
            str = "未打卡";
          }
          if (info.late)
          {
            if (!str.isEmpty()) {
              str = str + ",";
            }
            str = str + "迟到";
          }
          if (info.leftEarly)
          {
            if (!str.isEmpty()) {
              str = str + ",";
            }
            str = str + "早退";
          }
          String markText = new StringBuilder().append(str).append(info.remarked ? "(已备注)" : "(未备注)").toString();
          // A remarked record gets the tips icon and a button to view the remark; an unremarked
          // one gets the warning icon and a button to add one.
          int i = info.remarked ? R.drawable.icon_tips : R.drawable.icon_warning;
          String buttonText = info.remarked ? "查看备注" : "备注";
          this.exceptIcon.setImageResource(i);
          this.exceptMarkText.setText(markText);
          this.addMarkButton.setText(buttonText);
          this.addMarkButton.setVisibility(View.VISIBLE);
          // The cell is looked up from the record's own date, so the icons changed are those of
          // the day the record belongs to.
          Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(info.date.getTime());
          CheckableLayout cell = this.calendarCard.findCell(calendar);
          if ((cell != null) && ((CalendarDayTag)cell.getTag() != null) && (cell != null))
          {
            // update the on-duty and off-duty markers of the day cell
            if ((info.late) || (info.onMissed))
            {
              // android.R.id.icon and icon1 are the ids handleResult gives the on-duty and
              // off-duty corner icons, so these lookups reach those views.
              ImageView icon = (ImageView)cell.findViewById(android.R.id.icon);
              if (!info.remarked) {
                icon.setImageResource(R.drawable.icon_warning);
              } else {
                icon.setImageResource(R.drawable.icon_tips);
              }
            }
            if ((info.leftEarly) || (info.offMissed))
            {
              ImageView icon = (ImageView)cell.findViewById(android.R.id.icon1);
              if (!info.remarked) {
                icon.setImageResource(R.drawable.icon_warning);
              } else {
                icon.setImageResource(R.drawable.icon_tips);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Sends one abnormal-stats request for the month in currentCalendar, from DateUtil.getMonthStart
   * to the bound from getMonthEndOrYesterday. Each call makes a new SharkCallback and stores it in
   * sharkCallback, so only the latest request's reply passes the check in handleResult.
   */
  final void requestAbnormalStats()
  {
    CSESecureAttendanceAbnormalStasticsGet request = new CSESecureAttendanceAbnormalStasticsGet();
    request.comInput = DeviceInfo.getInstance().commonInput;
    request.endtime = DateUtil.getMonthEndOrYesterday(this.currentCalendar, true);
    request.starttime = DateUtil.getMonthStart(this.currentCalendar);
    SCESecureAttendanceAbnormalStasticsGet response = new SCESecureAttendanceAbnormalStasticsGet();
    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
    this.sharkCallback = new SharkCallback(this, request);
    int i = 5000;
    sharkQueue.sendShark(9405, request, response, PushManager.maxNoticeCount, this.sharkCallback, i);
  }
  
  /**
   * On success shows the content, then walks vAbnormalInfo in order: builds an AttendRemarkInfo,
   * updates the counters, adds corner icons to the record's cell and picks a cell to click. On
   * failure shows the parsed error message in the loading panel.
   */
  @Override
  public void handleResult(CallbackResult result)
  {
    if (result.callbackHolder == this.sharkCallback)
    {
      SCESecureAttendanceAbnormalStasticsGet response = (SCESecureAttendanceAbnormalStasticsGet)result.response;
      ReturnValue returnValue = null;
      if (response != null) {
        returnValue = response.retVal;
      }
      if (RespondUtil.parseResult(Integer.valueOf(result.subCommand), returnValue).success)
      {
        showContent();
        int i = 0;
        CheckableLayout firstCell = null;
        for (int j = 0; j < response.vAbnormalInfo.size(); j++)
        {
          AttendAbnormalInfo abnormalInfo = response.vAbnormalInfo.get(j);
          AttendRemarkInfo info = new AttendRemarkInfo(this);
          // Remarked when either the on-duty or the off-duty remark flag is above zero.
          info.remarked = ((abnormalInfo.OnRemarkFlag > 0) || (abnormalInfo.OffRemarkFlag > 0));
          info.attendId = abnormalInfo.attandid;
          info.attendanceTimeId = abnormalInfo.attendancetimeId;
          info.onAttendTime = abnormalInfo.OnAttendTime;
          info.offAttendTime = abnormalInfo.OffAttendTime;
          info.flagUnset = (abnormalInfo.Flag == 0);
          info.onTolerance = abnormalInfo.OnTolerance;
          info.offTolerance = abnormalInfo.OffTolerance;
          info.onTime = abnormalInfo.ontime;
          info.offTime = abnormalInfo.offtime;
          // normalCount rises for every record and drops again for a late one, so it ends as the
          // number of records not marked late. Example: three records with OnTolerance 0, 5 and 0
          // and no missed clock give normalCount 2 and lateCount 1.
          this.normalCount += 1;
          // attandid counts days since the epoch
          this.dayCalendar.setTime(new Date(abnormalInfo.attandid * 24L * 3600L * 1000L));
          // An attend type of 2 on a side sets that side's missed flag and marks the record
          // abnormal.
          if (abnormalInfo.OnAttendType == 2)
          {
            info.abnormal = true;
            info.onMissed = true;
          }
          if (abnormalInfo.OffAttendType == 2)
          {
            info.abnormal = true;
            info.offMissed = true;
          }
          // Late requires a clock-in that was not missed and a positive OnTolerance. Example:
          // OnTolerance 5 with OnAttendType 2 counts only as a missed clock-in, not as late.
          if ((!info.onMissed) && (abnormalInfo.OnTolerance > 0))
          {
            this.lateCount += 1;
            info.late = true;
            this.normalCount -= 1;
          }
          // Left early requires a clock-out that was not missed, a recorded clock-out time above
          // zero and a negative OffTolerance.
          if ((!info.offMissed) && (info.offAttendTime > 0L) && (abnormalInfo.OffTolerance < 0)) {
            info.leftEarly = true;
          }
          // A record whose day has no cell in the card, or whose cell has no tag, keeps a null
          // date, gets no icons and cannot be the one clicked.
          CheckableLayout cell = this.calendarCard.findCell(this.dayCalendar);
          if (cell != null)
          {
            CalendarDayTag dayTag = (CalendarDayTag)cell.getTag();
            if (dayTag != null)
            {
              info.date = this.dayCalendar.getTime();
              ImageView icon = new ImageView(this.mainActivity);
              icon.setId(android.R.id.icon);
              ImageView cornerIcon;
              // A record that is not remarked draws icon_warning; a remarked one draws icon_tips.
              // The on-duty icon goes at the top left and the off-duty icon at the top right.
              if (!info.remarked)
              {
                icon.setImageResource(R.drawable.icon_warning);
                if ((info.late) || (info.onMissed))
                {
                  cornerIcon = new ImageView(this.mainActivity);
                  cornerIcon.setId(android.R.id.icon);
                  cornerIcon.setImageResource(R.drawable.icon_warning);
                  this.leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                  this.leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                  cell.addView(cornerIcon, this.leftIconParams);
                }
                if ((info.offMissed) || (info.leftEarly))
                {
                  cornerIcon = new ImageView(this.mainActivity);
                  cornerIcon.setId(android.R.id.icon1);
                  cornerIcon.setImageResource(R.drawable.icon_warning);
                  this.rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                  this.rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                  cell.addView(cornerIcon, this.rightIconParams);
                }
              }
              else
              {
                if ((info.late) || (info.onMissed))
                {
                  cornerIcon = new ImageView(this.mainActivity);
                  cornerIcon.setId(android.R.id.icon);
                  cornerIcon.setImageResource(R.drawable.icon_tips);
                  this.leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                  this.leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                  cell.addView(cornerIcon, this.leftIconParams);
                }
                if ((info.offMissed) || (info.leftEarly))
                {
                  cornerIcon = new ImageView(this.mainActivity);
                  cornerIcon.setId(android.R.id.icon1);
                  cornerIcon.setImageResource(R.drawable.icon_tips);
                  this.rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                  this.rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                  cell.addView(cornerIcon, this.rightIconParams);
                }
              }
              // The tag gets info before any click below, so a cell clicked here already carries
              // this record.
              dayTag.setRemarkInfo(info);
              // Today's record is clicked whenever its cell exists. Otherwise the first record
              // with a cell is clicked after the loop, if no cell was clicked.
              if (this.targetAttendId == abnormalInfo.attandid)
              {
                cell.callOnClick();
                i = 1;
              }
              else if (firstCell == null)
              {
                firstCell = cell;
              }
            }
          }
        }
        // An empty reply, or one where no record has a tagged cell, clicks nothing and leaves the
        // detail panel as it was.
        if ((i == 0) && (firstCell != null))
        {
          firstCell.callOnClick();
          i = 1;
        }
      }
      else
      {
        showLoadingError(SharkErrorUtil.parseResponse(result).message);
      }
    }
  }
  
  /**
   * Shows currentCalendar as year and month through titleFormat; call it again after
   * currentCalendar changes.
   */
  final void refreshNavbarTitle()
  {
    this.navbarTitle.setText(this.titleFormat.format(this.currentCalendar.getTime()));
  }
  
  /**
   * Closes attendDialog if it is showing, then defers to the base class.
   */
  @Override
  public FragmentArgs createFrame()
  {
    if ((this.attendDialog != null) && (this.attendDialog.isShowing())) {
      this.attendDialog.dismiss();
    }
    return super.createFrame();
  }
  
  /**
   * Receives the remark counts requested in initSummaryViews. A SCESecureAttendanceAllRemark reply
   * appends each count to its label and sets the abnormal line; a CallbackResult hides the spinner
   * and, when subCommand is non-zero, shows the parsed error in a toast.
   */
  @Override
  public void onResult(Object result)
  {
    if ((result instanceof SCESecureAttendanceAllRemark))
    {
      AttendRemarkStats stats = this.attendanceManager.buildRemarkCounts((SCESecureAttendanceAllRemark)result);
      // Counts are appended to the current label text, so the labels must first be reset to their
      // base strings, as initSummaryViews does; otherwise a second reply adds a second number.
      this.commonText.setText(this.commonText.getText() + " " + stats.normalCount);
      this.lateSummary.setText(this.lateSummary.getText() + " " + stats.lateCount);
      this.outOfOfficeText.setText(this.outOfOfficeText.getText() + " " + stats.outOfficeCount);
      this.leaveBeforeText.setText(this.leaveBeforeText.getText() + " " + stats.earlyLeaveCount);
      this.sickLeaveText.setText(this.sickLeaveText.getText() + " " + stats.sickLeaveCount);
      this.privateLeaveText.setText(this.privateLeaveText.getText() + " " + stats.privateLeaveCount);
      // The remarked count is abnormal minus unremarked. Example: abnormalCount 5 and
      // unremarkedCount 2 give 异常打卡5次(3次已经批注).
      this.abnormalSummaryText.setText("异常打卡" + stats.abnormalCount + "次(" + (stats.abnormalCount - stats.unremarkedCount) + "次已经批注)");
      this.loadingBar.setVisibility(View.GONE);
    }
    if ((result instanceof CallbackResult))
    {
      CallbackResult callbackResult = (CallbackResult)result;
      this.loadingBar.setVisibility(View.GONE);
      if (callbackResult.subCommand != 0)
      {
        ErrorInfo errorInfo = SharkErrorUtil.parseResponse(callbackResult);
        TipsToast.showToast(getActivity(), 0, errorInfo.message, Gravity.TOP, 3000L);
      }
    }
  }
  
  /**
   * Binds the summary views inside view, resets each label to its base string and requests
   * the remark stats for the month in currentCalendar. A null view does nothing. The results
   * arrive in onResult.
   */
  void initSummaryViews(View view)
  {
    if (view != null)
    {
      this.okButton = ((Button)view.findViewById(R.id.app_wifiattend_cmd_ok));
      this.cancelButton = ((Button)view.findViewById(R.id.app_wifiattend_cmd_cancel));
      this.okButton.setOnClickListener(this.clickListener);
      this.cancelButton.setOnClickListener(this.clickListener);
      this.loadingBar = ((ProgressBar)view.findViewById(R.id.loading));
      this.loadingBar.setVisibility(View.VISIBLE);
      this.tipMessage = ((TextView)view.findViewById(R.id.tip_message));
      this.tipMessage.setVisibility(View.GONE);
      this.commonText = ((TextView)view.findViewById(R.id.app_wifiattend_common));
      this.lateSummary = ((TextView)view.findViewById(R.id.app_wifiattend_late));
      this.outOfOfficeText = ((TextView)view.findViewById(R.id.app_wifiattend_outoffice));
      this.leaveBeforeText = ((TextView)view.findViewById(R.id.app_wifiattend_leavebefore));
      this.sickLeaveText = ((TextView)view.findViewById(R.id.app_wifiattend_sickleave));
      this.privateLeaveText = ((TextView)view.findViewById(R.id.app_wifiattend_privateleave));
      this.abnormalSummaryText = ((TextView)view.findViewById(R.id.app_wifiattend_abnormalsumary));
      this.commonText.setText(StringUtils.getString2(R.string.app_wifiattend_approvenormal));
      this.lateSummary.setText(StringUtils.getString2(R.string.app_wifiattend_approvelate));
      this.outOfOfficeText.setText(StringUtils.getString2(R.string.app_wifiattend_approvesoutoffice));
      this.leaveBeforeText.setText(StringUtils.getString2(R.string.app_wifiattend_approveleaveunnormal));
      this.sickLeaveText.setText(StringUtils.getString2(R.string.app_wifiattend_approvesickleave));
      this.privateLeaveText.setText(StringUtils.getString2(R.string.app_wifiattend_approveprivateleave));
      this.abnormalSummaryText.setText("");
      // Replaces the shared instance set in onCreateView with one bound to this fragment as
      // listener, so the counts come back to onResult.
      this.attendanceManager = AttendanceManager.withRemarkListener(this);
      // Month bounds come from currentCalendar, so the summary covers the same month as the
      // calendar.
      this.attendanceManager.requestAllRemarkStatis(this.attendanceManager.getUid(), DateUtil.getMonthStart(this.currentCalendar).longValue(), DateUtil.getMonthEnd(this.currentCalendar).longValue(), PushManager.maxNoticeCount);
    }
  }
}
