package ralmevel.view.fragment.wifiattendance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendStaffCfgInfo;
import com.tencent.esecureshark.MESecure.DailyMember;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceStaffCfgGet;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.contact.picker.ContactPickerDialogBuilder;
import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.fragment.wifiattendance.config.FragmentAppWifiAttendAPUpdate;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.tips.TipDialog;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Navigation bar of the Wi-Fi attendance pages, with a title, back button and history icon. It
 * also handles the admin menu (MenuActionListener) actions: the history pages, the exempt-staff
 * picker, AP update and attendance time.
 */
public class WifiAttendTopNav
  extends BaseFragment
  implements ResultCallback, MenuActionListener
{
  private TextView titleView;
  private String titleText;
  ImageView backButton;
  ImageView historyIcon;
  int lastAction;
  AttendanceManager attendanceManager;
  private Stack historyStack = new Stack();
  private ArrayList staffCfgList;
  private Dialog loadingDialog;
  ContactPickerDialogBuilder pickerBuilder;
  
  @Override
  public void onDataReceived(Object paramObject)
  {
    // An Integer is a string resource id and a String is the title itself. Any other type sets the
    // current title again. null is ignored.
    if (paramObject != null)
    {
      if ((paramObject instanceof Integer)) {
        this.titleText = StringUtils.getString2(((Integer)paramObject).intValue());
      } else if ((paramObject instanceof String)) {
        this.titleText = ((String)paramObject);
      }
      TextViewUtil.setText(this.titleView, this.titleText);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    Logger.infoForClass(FragmentTopcontentTop.class, "view==" + this.rootView);
    // Views are looked up and titleText applied only on the first inflate. A later call detaches
    // the cached view from its old parent.
    if (this.rootView == null)
    {
      this.rootView = paramLayoutInflater.inflate(R.layout.app_wifiattend_history_nav, null);
      this.backButton = ((ImageView)this.rootView.findViewById(R.id.framgent_topcontent_back));
      this.backButton.setOnClickListener(new NavClickListener(this));
      this.historyIcon = ((ImageView)this.rootView.findViewById(R.id.app_wifiattend_history_icon));
      this.historyIcon.setOnClickListener(new NavClickListener(this));
      this.titleView = ((TextView)this.rootView.findViewById(R.id.topcontent_top_nav_title));
      TextViewUtil.setText(this.titleView, this.titleText);
    }
    else if ((ViewGroup)this.rootView.getParent() != null)
    {
      ((ViewGroup)this.rootView.getParent()).removeViewInLayout(this.rootView);
    }
    return this.rootView;
  }
  
  final void openHistory()
  {
    FrameSpec localPageFrame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
    ClassPage localPageTarget = new ClassPage(FragmentAppWifiAttndHistMy.class);
    localPageFrame.add(new HidePageOption(localPageTarget, null, FragmentId.Fullscreen, null));
    this.mainActivity.act(localPageFrame);
  }
  
  private void openTopcontent()
  {
    // Builds a top-content frame with two requests in order: first the top bar titled with the
    // staff-history string, then the corporate history list as the content.
    FrameSpec localPageFrame = new FrameSpec(FrameType.Topcontent, 1, Boolean.valueOf(false), null);
    ClassPage localPageTarget = new ClassPage(FragmentTopcontentTop.class, true);
    localPageFrame.add(new HidePageOption(localPageTarget, Integer.valueOf(R.string.app_wifiattend_staffhistory), FragmentId.TopcontentTop, null));
    localPageTarget = new ClassPage(FragmentAppWifiAttndHistCorp.class);
    localPageFrame.add(new HidePageOption(localPageTarget, null, FragmentId.TopcontentContent, null));
    this.mainActivity.act(localPageFrame);
  }
  
  /**
   * The picker is built from the staff config list of the last response. With a null or empty list
   * nothing is preselected.
   */
  private void openStaffPicker()
  {
    ContactPickerDialogBuilder localContactPickerDialogBuilder = new ContactPickerDialogBuilder(this.mainActivity);
    ArrayList localArrayList = new ArrayList();
    if ((this.staffCfgList != null) && (this.staffCfgList.size() > 0))
    {
      Iterator localIterator = this.staffCfgList.iterator();
      while (localIterator.hasNext())
      {
        AttendStaffCfgInfo localAttendStaffCfgInfo = (AttendStaffCfgInfo)localIterator.next();
        // staff without an attendance time are preselected
        if (localAttendStaffCfgInfo.attendancetimeId == -1)
        {
          DailyMember localDailyMember = new DailyMember();
          localDailyMember.userId = localAttendStaffCfgInfo.UId;
          localArrayList.add(localDailyMember);
        }
      }
    }
    localContactPickerDialogBuilder.setSelectedMembers(localArrayList);
    localContactPickerDialogBuilder.setRole(1);
    localContactPickerDialogBuilder.setTitle(StringUtils.getString2(R.string.app_wifiattend_labchoseunjoint));
    localContactPickerDialogBuilder.setSubtitle("选择无需考勤人员");
    localContactPickerDialogBuilder.setConfirmButton(StringUtils.getString2(R.string.ok), new ApplyClickListener(this));
    localContactPickerDialogBuilder.setTopCancelButton(StringUtils.getString2(R.string.cancel), new CloseClickListener(this));
    this.pickerBuilder = localContactPickerDialogBuilder;
    Dialog pickerDialog = localContactPickerDialogBuilder.createDialog();
    pickerDialog.setOnDismissListener(new PickerDismissListener(this));
    pickerDialog.show();
  }
  
  @Override
  public void onMyRecords()
  {
    openHistory();
  }
  
  @Override
  public void onStaffRecords()
  {
    openTopcontent();
  }
  
  @Override
  public void onUnjoin()
  {
    // The manager is created once and reused. Every call sends a new staff config request and
    // shows a loading dialog, which onResult dismisses.
    if (this.attendanceManager == null) {
      this.attendanceManager = AttendanceManager.withStaffCfgListener(this);
    }
    this.attendanceManager.requestStaffCfg(PushManager.maxNoticeCount);
    this.loadingDialog = TipDialog.showDialog(this.mainActivity, StringUtils.getString2(R.string.loading), true);
  }
  
  @Override
  public void onWifiSpot()
  {
    FrameSpec localPageFrame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
    ClassPage localPageTarget = new ClassPage(FragmentAppWifiAttendAPUpdate.class);
    localPageFrame.add(new HidePageOption(localPageTarget, null, FragmentId.Fullscreen, null));
    this.mainActivity.act(localPageFrame);
  }
  
  @Override
  public void onWifiTime()
  {
    FrameSpec localPageFrame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
    ClassPage localPageTarget = new ClassPage(FragmentAppWifiAttendTimeView.class);
    localPageFrame.add(new HidePageOption(localPageTarget, null, FragmentId.Fullscreen, null));
    this.mainActivity.act(localPageFrame);
  }
  
  @Override
  public void onResult(Object paramObject)
  {
    if (paramObject != null) {
      // An Integer result is a status code. 0 shows the success tip; any other value shows its
      // error message.
      if ((paramObject instanceof Integer))
      {
        Integer localInteger = (Integer)paramObject;
        if (localInteger.intValue() != 0) {
          paramObject = SharkErrorUtil.getErrorByCode(localInteger.intValue()).message;
        } else {
          paramObject = StringUtils.getString2(R.string.app_wifiattend_tipsetsucceed);
        }
        TipsToast.showToast(getActivity(), 0, (String)paramObject, Gravity.TOP, 3000L);
      }
      else if ((paramObject instanceof CallbackResult))
      {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
          this.loadingDialog.dismiss();
        }
        paramObject = SharkErrorUtil.parseResponse((CallbackResult)paramObject);
        String str = ((ErrorInfo)paramObject).message;
        TipsToast.showToast(getActivity(), 0, str, Gravity.TOP, 3000L);
      }
      else if ((paramObject instanceof SCESecureAttendanceStaffCfgGet))
      {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
          this.loadingDialog.dismiss();
        }
        SCESecureAttendanceStaffCfgGet localSCESecureAttendanceStaffCfgGet = (SCESecureAttendanceStaffCfgGet)paramObject;
        // staffCfgList holds the response's list, and openStaffPicker reads it before recyle() is
        // called on that response. Keep that order.
        this.staffCfgList = localSCESecureAttendanceStaffCfgGet.vstaffattendcfg;
        openStaffPicker();
        localSCESecureAttendanceStaffCfgGet.recyle();
      }
    }
  }
}
