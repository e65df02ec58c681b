/*
 * Serves as the top bar of the attendance pages and as the receiver of the admin menu actions.
 * Most menu callbacks open a page by filling a FrameSpec and handing it to mainActivity.act.
 * onUnjoin instead requests the staff attendance config and shows a loading dialog; the reply
 * reaches onResult, which closes the dialog and opens the contact picker with exempt staff
 * preselected. onDataReceived sets the title, and onCreateView reuses one rootView across calls.
 */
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
  /**
   * Kept so a title received before the view exists is applied when onCreateView builds it.
   */
  private String titleText;
  ImageView backButton;
  ImageView historyIcon;
  int lastAction;
  AttendanceManager attendanceManager;
  private Stack historyStack = new Stack();
  /**
   * Latest staff config list from the onResult reply; openStaffPicker reads it to preselect
   * members.
   */
  private ArrayList staffCfgList;
  private Dialog loadingDialog;
  /**
   * Set to the builder of the picker opened most recently.
   */
  ContactPickerDialogBuilder pickerBuilder;
  
  @Override
  public void onDataReceived(Object data)
  {
    // An Integer is taken as a string resource id and a String as the title itself; any other type
    // leaves titleText unchanged, though it is still applied again.
    if (data != null)
    {
      if ((data instanceof Integer)) {
        this.titleText = StringUtils.getString2(((Integer)data).intValue());
      } else if ((data instanceof String)) {
        this.titleText = ((String)data);
      }
      TextViewUtil.setText(this.titleView, this.titleText);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    Logger.infoForClass(FragmentTopcontentTop.class, "view==" + this.rootView);
    // The view is inflated only once; later calls detach it from its previous parent so it can be
    // attached again.
    if (this.rootView == null)
    {
      this.rootView = inflater.inflate(R.layout.app_wifiattend_history_nav, null);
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
  
  /**
   * Opens FragmentAppWifiAttndHistMy as a single full-screen page.
   */
  final void openHistory()
  {
    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
    ClassPage page = new ClassPage(FragmentAppWifiAttndHistMy.class);
    frame.add(new HidePageOption(page, null, FragmentId.Fullscreen, null));
    this.mainActivity.act(frame);
  }
  
  /**
   * Fills one frame with two pages, a FragmentTopcontentTop bar titled with the staff-history
   * string and a FragmentAppWifiAttndHistCorp content page, and hands both to act in one call.
   */
  private void openTopcontent()
  {
    FrameSpec frame = new FrameSpec(FrameType.Topcontent, 1, Boolean.valueOf(false), null);
    ClassPage page = new ClassPage(FragmentTopcontentTop.class, true);
    frame.add(new HidePageOption(page, Integer.valueOf(R.string.app_wifiattend_staffhistory), FragmentId.TopcontentTop, null));
    page = new ClassPage(FragmentAppWifiAttndHistCorp.class);
    frame.add(new HidePageOption(page, null, FragmentId.TopcontentContent, null));
    this.mainActivity.act(frame);
  }
  
  /**
   * Builds and shows the contact picker from staffCfgList; a null or empty list opens it with
   * nothing preselected. Example: configs with attendancetimeId 3, -1 and -1 preselect the users
   * of the last two.
   */
  private void openStaffPicker()
  {
    ContactPickerDialogBuilder builder = new ContactPickerDialogBuilder(this.mainActivity);
    ArrayList selectedMembers = new ArrayList();
    if ((this.staffCfgList != null) && (this.staffCfgList.size() > 0))
    {
      Iterator iterator = this.staffCfgList.iterator();
      while (iterator.hasNext())
      {
        AttendStaffCfgInfo staffCfg = (AttendStaffCfgInfo)iterator.next();
        // staff without an attendance time are preselected
        if (staffCfg.attendancetimeId == -1)
        {
          DailyMember member = new DailyMember();
          member.userId = staffCfg.UId;
          selectedMembers.add(member);
        }
      }
    }
    builder.setSelectedMembers(selectedMembers);
    builder.setRole(1);
    builder.setTitle(StringUtils.getString2(R.string.app_wifiattend_labchoseunjoint));
    builder.setSubtitle("选择无需考勤人员");
    builder.setConfirmButton(StringUtils.getString2(R.string.ok), new ApplyClickListener(this));
    builder.setTopCancelButton(StringUtils.getString2(R.string.cancel), new CloseClickListener(this));
    this.pickerBuilder = builder;
    Dialog pickerDialog = builder.createDialog();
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
  
  /**
   * The listener-bound manager is created on the first call only and then reused; each call sends
   * a new request and shows a new loading dialog, and loadingDialog then refers only to the newest
   * one.
   */
  @Override
  public void onUnjoin()
  {
    if (this.attendanceManager == null) {
      this.attendanceManager = AttendanceManager.withStaffCfgListener(this);
    }
    this.attendanceManager.requestStaffCfg(PushManager.maxNoticeCount);
    this.loadingDialog = TipDialog.showDialog(this.mainActivity, StringUtils.getString2(R.string.loading), true);
  }
  
  @Override
  public void onWifiSpot()
  {
    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
    ClassPage page = new ClassPage(FragmentAppWifiAttendAPUpdate.class);
    frame.add(new HidePageOption(page, null, FragmentId.Fullscreen, null));
    this.mainActivity.act(frame);
  }
  
  @Override
  public void onWifiTime()
  {
    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
    ClassPage page = new ClassPage(FragmentAppWifiAttendTimeView.class);
    frame.add(new HidePageOption(page, null, FragmentId.Fullscreen, null));
    this.mainActivity.act(frame);
  }
  
  /**
   * Handles three result kinds. An Integer code shows the success tip when 0 and the matching
   * error message otherwise. A CallbackResult closes the loading dialog and toasts the parsed
   * error. A staff config reply closes the dialog and opens the picker.
   */
  @Override
  public void onResult(Object result)
  {
    if (result != null) {
      if ((result instanceof Integer))
      {
        Integer code = (Integer)result;
        if (code.intValue() != 0) {
          result = SharkErrorUtil.getErrorByCode(code.intValue()).message;
        } else {
          result = StringUtils.getString2(R.string.app_wifiattend_tipsetsucceed);
        }
        TipsToast.showToast(getActivity(), 0, (String)result, Gravity.TOP, 3000L);
      }
      else if ((result instanceof CallbackResult))
      {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
          this.loadingDialog.dismiss();
        }
        result = SharkErrorUtil.parseResponse((CallbackResult)result);
        String str = ((ErrorInfo)result).message;
        TipsToast.showToast(getActivity(), 0, str, Gravity.TOP, 3000L);
      }
      else if ((result instanceof SCESecureAttendanceStaffCfgGet))
      {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
          this.loadingDialog.dismiss();
        }
        SCESecureAttendanceStaffCfgGet response = (SCESecureAttendanceStaffCfgGet)result;
        this.staffCfgList = response.vstaffattendcfg;
        openStaffPicker();
        // recyle runs after openStaffPicker has copied the needed user ids into new DailyMember
        // objects.
        response.recyle();
      }
    }
  }
}
