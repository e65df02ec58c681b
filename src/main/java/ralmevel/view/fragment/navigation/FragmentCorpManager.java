/*
 * Company management screen. When its view is created, it shows the session's company name and id
 * and starts a lookup of the companies found after binding. It also requests the company's
 * CorpInfo from CorpManager and shows or hides the editable settings depending on whether the user
 * owns the company. showCorpInfo fills in the details, the admin names and the staff count from
 * the local contact database, while onBindFound refreshes the static pendingCorps list. Menu,
 * dialog and toggle clicks go to small listener classes that take this fragment, and the callback
 * methods report the results of destroy, quit, save and lookup requests as toasts or messages.
 */
package ralmevel.view.fragment.navigation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpAfterBind;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.WifiCorpCallback;
import ralmevel.controller.mgr.corp.CorpDestroyCallback;
import ralmevel.controller.mgr.corp.CorpQuitCallback;
import ralmevel.controller.mgr.corp.CorpExitListener;
import ralmevel.controller.mgr.corp.CorpInfoListener;
import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.controller.mgr.corp.SharkListener;
import ralmevel.model.data.CorpInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.topcontent.FragmentRegisterConfirm;
import ralmevel.view.fragment.topcontent.FragmentRegisterFill;
import ralmevel.view.fragment.topcontent.IdNamePair;
import ralmevel.view.fragment.topcontent.ResponseData;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import roboguice.inject.InjectView;

public class FragmentCorpManager extends BaseFragment implements CorpExitListener, CorpInfoListener,
    SharkListener, WifiCorpCallback, CorpDestroyCallback, CorpQuitCallback {
  @InjectView(R.id.enable_code_toggle)
  ToggleButton enableCodeToggle;
  @InjectView(R.id.code_textview)
  private TextView codeView;
  @InjectView(R.id.need_review_toggle)
  ToggleButton needReviewToggle;
  @InjectView(R.id.staff_count)
  TextView staffCount;
  @InjectView(R.id.vision)
  private TextView visionView;
  @InjectView(R.id.corp_address)
  private TextView addressView;
  @InjectView(R.id.corp_website)
  private TextView websiteView;
  @InjectView(R.id.creater)
  private TextView creatorView;
  @InjectView(R.id.admin)
  TextView adminView;
  @InjectView(R.id.current_panel)
  private RelativeLayout currentPanel;
  @InjectView(R.id.current_corp)
  private TextView currentCorpView;
  @InjectView(R.id.corp_list)
  private ListView corpList;

  @InjectView(R.id.address_layout)
  private LinearLayout addressLayout;
  @InjectView(R.id.website_layout)
  private LinearLayout websiteLayout;
  @InjectView(R.id.admin_arrow)
  private ImageView adminArrow;
  @InjectView(R.id.enable_code_layout2)
  private RelativeLayout enableCodeLayout;
  @InjectView(R.id.need_review_message)
  private RelativeLayout needReviewMessage;

  @InjectView(R.id.line1_1)
  private ImageView line1;
  @InjectView(R.id.line1_12)
  private ImageView line1Second;
  @InjectView(R.id.line3)
  private View line3;
  @InjectView(R.id.line3_00)
  private View line3Extra;
  @InjectView(R.id.line3_01)
  private View line3Second;

  @InjectView(R.id.line5)
  private ImageView line5;
  @InjectView(R.id.topbar)
  private RalmeVelTopbar topbar;

  /**
   * Staff type value that marks an administrator; getAdminList and getMemberDetails compare
   * StaffNode.type against it.
   */
  private final int roleAdmin = 2;
  private final int roleMember = 3;
  private CorpListAdapter corpListAdapter;
  /**
   * Set by each member query, as a side effect, to the full staff list of the device's company.
   * showCorpInfo uses its size for the staff count.
   */
  List corpMembers = null;
  /**
   * Basic copies of the admin StaffNodes, rebuilt on each showCorpInfo and joined into the admin
   * text.
   */
  List transferMembers = null;
  /**
   * Static, so a single list is shared by every instance and outlives the fragment. onBindFound
   * clears it and refills it.
   */
  static final List pendingCorps = new ArrayList<>();
  /**
   * Null until the first showCorpInfo; showTransferDialog checks for null before reading it.
   */
  CorpInfo corpInfo;
  Handler handler;
  /**
   * Members offered by the last transfer dialog, which is every staff member except the current
   * user.
   */
  ArrayList transferCandidates;

  /**
   * This method and the next are static bridges that let other classes call the private
   * getAdminList and getMemberDetails with the given corid.
   */
  static ArrayList access$1600(FragmentCorpManager manager, int corid) {
    return manager.getAdminList(corid);
  }

  static ArrayList access$2400(FragmentCorpManager manager, int corid) {
    return manager.getMemberDetails(corid);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_corp_manager, container, false);
    // The handler is created together with the view, so it exists only after onCreateView.
    handler = new CorpManagerHandler(this);
    return rootView;
  }

  /**
   * Registering and joining are always the first two items. An owner then gets deregister and
   * transfer, four items in all, while others get quit, three items in all. The chosen item goes
   * to CorpManagerActionListener.
   */
  final void showAddCorpMenu() {
    List items = new ArrayList();
    items.add("注册新企业");
    items.add("加入新企业");
    if (UserSession.getInstance().isCorpOwner()) {
      items.add("注销企业");
      items.add("转让企业");
    } else {
      items.add("退出企业");
    }

    this
        .showItemDialogWithCancel(items, true, new CorpManagerActionListener(this));
  }

  /**
   * Confirming deregistration is handled by CorpRegisterConfirmListener, and confirming a quit,
   * below, by CorpCancelConfirmListener.
   */
  final void showCancelDialog() {
    showConfirmDialog("注销企业", "确认注销企业吗？", null, null, new CorpRegisterConfirmListener(this));
  }

  final void showQuitDialog() {
    showConfirmDialog("退出企业", "确认退出企业？", null, null, new CorpCancelConfirmListener(this));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTopbar();
    // An empty device id only raises a warning dialog with no listener, and setup continues
    // regardless.
    if (TextUtils.isEmpty(DeviceInfo.getInstance().commonInput.deviceId)) {
      showConfirmDialog("设备号异常", "设备号为空", "确定", "取消", null);
    }
    // The fragment is passed as the callback for the post-bind company lookup; onBindFound fills
    // pendingCorps from the answer.
    BaseManager.getLoginManager().findCorpAfterBind(this);
    corpListAdapter = new CorpListAdapter(this);
    corpList.setAdapter(corpListAdapter);
    currentCorpView.setText(UserSession.getInstance().corpName);
    // The company id is a number, so it is prefixed with an empty string to turn it into text.
    codeView.setText("" + UserSession.getInstance().corpId);
    // Both toggles go to CorpModeClickListener instances.
    enableCodeToggle.setOnClickListener(new CorpModeClickListener(this));
    needReviewToggle.setOnClickListener(new CorpModeClickListener(this));
    addressView.setOnClickListener(new CorpAddressClickListener(this));
    websiteView.setOnClickListener(new CorpWebsiteClickListener(this));
    adminView.setOnClickListener(new CorpOwnerDialogClickListener(this));
    currentPanel.setOnClickListener(new CorpSwitchClickListener(this));

    // These placeholders stay until showCorpInfo supplies a non-empty address or website.
    addressView.setText("未填写");
    websiteView.setText("未填写");


    // The fragment is passed as a CorpInfoListener, so the answer is delivered to showCorpInfo or
    // showError.
    CorpManager.getInstance().requestCorpInfo(UserSession.getInstance().corpId, (CorpInfoListener) this);

    // only the owner may edit the corp settings
    if (UserSession.getInstance().isCorpOwner()) {
      enableCodeLayout.setVisibility(View.VISIBLE);
      needReviewMessage.setVisibility(View.VISIBLE);
      websiteLayout.setVisibility(View.VISIBLE);
      addressLayout.setVisibility(View.VISIBLE);
      adminArrow.setVisibility(View.VISIBLE);
      line3.setVisibility(View.VISIBLE);
      line5.setVisibility(View.VISIBLE);
      line1.setVisibility(View.VISIBLE);
      line1Second.setVisibility(View.VISIBLE);
      line3Second.setVisibility(View.VISIBLE);
      line3Extra.setVisibility(View.VISIBLE);
    } else {
      // Non-owners also lose the separator lines, and showCorpInfo never shows them again.
      enableCodeLayout.setVisibility(View.GONE);
      needReviewMessage.setVisibility(View.GONE);
      websiteLayout.setVisibility(View.GONE);
      addressLayout.setVisibility(View.GONE);
      adminArrow.setVisibility(View.GONE);
      line3.setVisibility(View.GONE);
      line5.setVisibility(View.GONE);
      line1.setVisibility(View.GONE);
      line1Second.setVisibility(View.GONE);
      line3Second.setVisibility(View.GONE);
      line3Extra.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Reloads the full staff list for the company id in DeviceInfo's common input rather than corid,
   * and stores it in corpMembers. It returns basic copies of the staff whose type equals
   * roleAdmin, so a company with no admins yields an empty list.
   */
  private ArrayList getAdminList(int corid) {
    this.corpMembers = ContactLocalDb.listEmployeesInCorp(DeviceInfo.getInstance().commonInput.corpId);
    ArrayList arr = new ArrayList();
    Iterator it = this.corpMembers.iterator();

    while (it.hasNext()) {
      StaffNode staff = (StaffNode) it.next();
      if (staff.type == roleAdmin) {
        arr.add(staff.copyBasic());
      }
    }
    return arr;
  }

  /**
   * Does the same reload as getAdminList, but wraps each administrator in a DailyMember that
   * carries only its node id as userId and its type as role.
   */
  private ArrayList getMemberDetails(int corid) {
    this.corpMembers = ContactLocalDb.listEmployeesInCorp(DeviceInfo.getInstance().commonInput.corpId);
    ArrayList arr = new ArrayList();
    Iterator it = this.corpMembers.iterator();

    while (it.hasNext()) {
      StaffNode staff = (StaffNode) it.next();
      if (staff.type == roleAdmin) {
        DailyMember member = new DailyMember();
        member.userId = staff.nodeId;
        member.role = staff.type;
        arr.add(member);
      }
    }
    return arr;
  }

  /**
   * Does the same reload, but keeps every staff member whose node id differs from DeviceInfo's
   * userId, whatever their type. For staff A (admin), B (member) and the current user C, it
   * returns DailyMembers for A and B.
   */
  private ArrayList getOtherMembers(int corid) {
    this.corpMembers = ContactLocalDb.listEmployeesInCorp(DeviceInfo.getInstance().commonInput.corpId);
    ArrayList arr = new ArrayList();
    Iterator it = this.corpMembers.iterator();

    while (it.hasNext()) {
      StaffNode staff = (StaffNode) it.next();
      if (staff.nodeId != DeviceInfo.getInstance().commonInput.userId) {
        DailyMember member = new DailyMember();
        member.userId = staff.nodeId;
        member.role = staff.type;
        arr.add(member);
      }
    }

    return arr;
  }



  private void initTopbar() {
    topbar.setTitle(R.string.corp_mgr);
    // Clicks on the MORE icon go to CorpManagerClickListener.
    topbar.setRightIcon(TopbarIcon.MORE, new CorpManagerClickListener(this));
  }

  @Override
  public void onDataReceived(Object o) {
  }

  /**
   * Converts dp to pixels, rounding half up. At density 2.0, 12.39 dp gives 24.78 + 0.5 = 25.28,
   * which truncates to 25 px. AppInfo.mainActivity must already be set.
   */
  public static int dpToPx(float dp) {
    float density = AppInfo.mainActivity.getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }

  @Override
  public void showCorpInfo(CorpInfo corpInfo) {
    this.corpInfo = corpInfo;
    visionView.setText(corpInfo.desc);
    creatorView.setText(corpInfo.adminName);
    addressView.setText("未填写");
    websiteView.setText("未填写");

    // A joinOption of 0 leaves both toggles off and 3 turns both on. Any other non-zero value
    // turns on only the code toggle.
    enableCodeToggle.setChecked(corpInfo.joinOption != 0);
    needReviewToggle.setChecked(corpInfo.joinOption == 3);
    // getAdminList also refreshes corpMembers, and the staff count below depends on it, so this
    // call must stay before that line.
    transferMembers = getAdminList(DeviceInfo.getInstance().commonInput.corpId);
    // Names are joined with spaces and trimmed, so admins A and B show as "A B", and no admins
    // shows an empty text.
    StringBuilder builder = new StringBuilder(" ");
    for (StaffNode staff: (List<StaffNode>) transferMembers) {
      builder.append(staff.name).append(" ");
    }
    adminView.setText(builder.toString().trim());
    staffCount.setText(corpMembers.size() + "人");
    // Repeats the owner check from onViewCreated for the setting rows. It also sets the admin
    // text's right padding to 2 dp beside the arrow for owners and 12.39 dp when the arrow is
    // hidden.
    if (UserSession.getInstance().isCorpOwner()) {
      enableCodeLayout.setVisibility(View.VISIBLE);
      needReviewMessage.setVisibility(View.VISIBLE);
      websiteLayout.setVisibility(View.VISIBLE);
      addressLayout.setVisibility(View.VISIBLE);
      adminArrow.setVisibility(View.VISIBLE);
      adminView.setPadding(0, 0, dpToPx(2.0F), 0);
    } else {
      enableCodeLayout.setVisibility(View.GONE);
      needReviewMessage.setVisibility(View.GONE);
      websiteLayout.setVisibility(View.GONE);
      addressLayout.setVisibility(View.GONE);
      adminArrow.setVisibility(View.GONE);
      adminView.setPadding(0, 0, dpToPx(12.39F), 0);
    }

    // A null or empty address or website keeps the placeholder set above.
    if (corpInfo.address != null && corpInfo.address.length() > 0) {
      addressView.setText(corpInfo.address);
    }
    if (corpInfo.website != null && corpInfo.website.length() > 0) {
      websiteView.setText(corpInfo.website);
    }
  }

  /**
   * Errors from the info request are ignored, so the placeholders remain.
   */
  @Override
  public void showError(String errorMsg) {
  }

  /**
   * Chooses the registration page from AccountSP. Once a registration has been saved, it opens the
   * confirm page with a ResponseData that holds the company id in total, the owner id in count,
   * and name pairs for company, admin and phone. Otherwise it opens the fill page with false as
   * its data.
   */
  final void openRegister() {
    Class destinationClass;
    Object data = false;
    SharedPreferences prefs = AccountSP.instance;
    if (prefs.getBoolean("boolean_registered", false)) {
      destinationClass = FragmentRegisterConfirm.class;
      int corpId = prefs.getInt("int_cid", 0);
      String adminName = prefs.getString("string_uname", "");
      String corpName = prefs.getString("string_cname", "");
      String phone = prefs.getString("string_phone", "");
      int corpOwnerId = prefs.getInt("int_corpownerid", 0);
      ResponseData responseData = new ResponseData();
      responseData.total = corpId;
      responseData.count = corpOwnerId;
      responseData.items = new ArrayList();
      responseData.items.add(new IdNamePair(R.string.enterprise, corpName));
      responseData.items.add(new IdNamePair(R.string.admin, adminName));
      responseData.items.add(new IdNamePair(R.string.phone, phone));
      data = responseData;
    } else {
      destinationClass = FragmentRegisterFill.class;
    }
    this.openPage(data, destinationClass, 1);
  }

  /**
   * Only the owner gets the dialog. The candidates are every member except the current user, and
   * the current owner is preselected once corpInfo has loaded.
   */
  public void showTransferDialog() {
    if (UserSession.getInstance().isCorpOwner()) {
      AdminSelectorDialogBuilder dialog = new AdminSelectorDialogBuilder(AppInfo.getMainActivity(), this);
      transferCandidates = this.getOtherMembers(DeviceInfo.getInstance().commonInput.corpId);
      dialog.setSelectedMembers(transferCandidates);
      dialog.setRole(1);
      dialog.setMessage("");
      if(corpInfo != null)
        dialog.setPreselectedUserId(corpInfo.ownerUID);
      dialog.setTitle("选择转让对象");
      dialog.setCancelButton(StringUtils.getString2(R.string.daily_cancel),
              new CorpManagerNoopClickListener(this));
      ChangeDialog alertDialog = dialog.createDialog();
      alertDialog.show();
    }
  }

  /**
   * A successful deregister or quit shows a 3-second toast at the bottom and logs the user out. A
   * failure shows only a toast and does not display the cause string.
   */
  @Override
  public void onCancelSuccess() {
    TipsToast.showToast(AppInfo.mainActivity, 0, "注销企业成功！", Gravity.BOTTOM, 3000L);
    AppInfo.mainActivity.logout();
  }

  @Override
  public void onCancelFailed(String cause) {
    TipsToast.showToast(AppInfo.mainActivity, 0, "注销企业失败！", Gravity.BOTTOM, 3000L);
  }

  /**
   * Destroy results reuse the cancel handlers, so both paths show the same toasts and take the
   * same logout step.
   */
  @Override
  public void onDestroySuccess() {
    onCancelSuccess();
  }

  @Override
  public void onDestroyFailed(String errMessage) {
    onCancelFailed(errMessage);
  }

  @Override
  public void onQuitSuccess() {
    TipsToast.showToast(AppInfo.mainActivity, 0, "退出企业成功！", Gravity.BOTTOM, 3000L);
    AppInfo.mainActivity.logout();
  }

  @Override
  public void onQuitFailed(String cause) {
    TipsToast.showToast(AppInfo.mainActivity, 0, "退出企业失败！", Gravity.BOTTOM, 3000L);
  }

  @Override
  public void onBindFound(SCESecureUserFindCorpAfterBind msg) {
    // Rebuilt from scratch, skipping entries with status 3 or 4 or a company id of 0. For statuses
    // 1, 3 and 2 with non-zero ids, two entries remain.
    pendingCorps.clear();
    ArrayList corpInfos = msg.corpInfo;
    if (!ListUtil.isEmpty(corpInfos)) {
      for (SC_CorpInfo_Login corpInfo : (ArrayList<SC_CorpInfo_Login>) corpInfos) {
        if ((corpInfo.cStatus == 3) || (corpInfo.cStatus == 4) || (corpInfo.cid == 0)) {
          continue;
        }
        pendingCorps.add(corpInfo);
      }
    }
    // Notifies even when the response list is empty, so a cleared list is redrawn.
    corpListAdapter.notifyDataSetChanged();
  }

  @Override
  public void onErrorResult(ErrorInfo errorInfo) {
    showMessage(errorInfo.message);
  }

  /**
   * A save result always hides the loading indicator. A failure also shows the message and inverts
   * enableCodeToggle, which returns a toggle the user just tapped to its earlier state.
   */
  @Override
  public void onSaveSuccess(boolean result) {
    hideLoading();
  }

  @Override
  public void onSaveFailed(String msg) {
    hideLoading();
    showMessage(msg);
    enableCodeToggle.setChecked(!enableCodeToggle.isChecked());
  }
}
