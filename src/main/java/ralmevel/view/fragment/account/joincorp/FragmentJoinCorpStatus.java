/*
 * Shows one corporation's details and the user's join status, and lets the user apply, cancel or
 * enter. The target arrives through onDataReceived as an id, a CorpInfo or a map with "cid". When
 * only an id is known, onViewCreated fetches the CorpInfo; onCorpInfoLoaded or onResume then call
 * queryJoinStatus. onStatusChanged picks one of two text sets by joinState and toggles the panel
 * and buttons, and updateTrailVisibility may then hide the trial button. Join, switch and error
 * callbacks from CorpManager update the same views or leave the page.
 */
package ralmevel.view.fragment.account.joincorp;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;

import ralmevel.controller.mgr.account.CommonCallback;
import ralmevel.controller.mgr.account.CorpInfoCallback;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.account.JoinCorpCallback;
import ralmevel.controller.mgr.account.JoinStatusCallback;
import ralmevel.controller.mgr.account.SwitchCorpCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CorpEntry;
import ralmevel.model.data.CorpInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.ItemCache;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.account.FragmentJoinWizard;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.List;
import java.util.Map;

public class FragmentJoinCorpStatus extends BaseFragment implements JoinCorpCallback, SwitchCorpCallback,
        CorpInfoCallback, JoinStatusCallback, CommonCallback {
    /**
     * 0 means no data has arrived yet and -1 means unusable data; onViewCreated leaves the page
     * for either.
     */
    int corpId = 0;
    int statusFlag = -1;
    /**
     * 控件
     */
    private TextView corpNameText;
    private TextView adminNameText;
    private TextView telText;
    Button joinPostButton;
    // 按钮组
    private LinearLayout buttonLayout;
    private RalmeVelTopbar topbar;
    private JoinCorpStatusButtonListener clickListener;
    RelativeLayout applyStatusPanel;// 发送面板
    private TextView applySentText;
    private ImageView flagImage;
    Button enterTrailCorpButton;
    Button enterCorpButton;
    Button cancelApplyButton;

    /**
     * Set only when the received data was a Map; onEnterWizard uses its presence to choose how the
     * wizard opens.
     */
    private Map params;
    CorpInfo corpInfo;
    private NotificationManager notificationManager;
    /**
     * Chooses the text set in onStatusChanged: 0 routes to updateStatus, any other value to the
     * post-application texts. onCorpInfoLoaded sets 0; onResume with a known CorpInfo and
     * onJoinSuccess set 1.
     */
    int joinState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across recreations. An existing view is detached from its old
        // parent so it can be returned again, and widgets and listeners are bound only on the
        // first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_corp_status, container, false);
            corpNameText = (TextView) rootView.findViewById(R.id.corp_name);
            adminNameText = (TextView) rootView.findViewById(R.id.corp_admin_name);
            telText = (TextView) rootView.findViewById(R.id.corp_tel);
            joinPostButton = (Button) rootView.findViewById(R.id.join_corp_post);

            // One listener instance serves the apply button and the three action buttons.
            clickListener = new JoinCorpStatusButtonListener(this);
            joinPostButton.setOnClickListener(clickListener);
            // 按钮组
            buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
            buttonLayout.setVisibility(View.VISIBLE);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);

            enterTrailCorpButton = (Button) rootView.findViewById(R.id.btn_enter_trail_corp);
            enterCorpButton = (Button) rootView.findViewById(R.id.btn_enter_corp);
            cancelApplyButton = (Button) rootView.findViewById(R.id.btn_cancel_aply);
            enterTrailCorpButton.setOnClickListener(clickListener);
            enterCorpButton.setOnClickListener(clickListener);
            cancelApplyButton.setOnClickListener(clickListener);

            setupTopbar();
            // 部分状态开关
            applySentText = (TextView) rootView.findViewById(R.id.apply_sent);
            flagImage = (ImageView) rootView.findViewById(R.id.flag);
            applyStatusPanel = (RelativeLayout) rootView.findViewById(R.id.apply_status_panel);
        }
        return rootView;
    }

    private void setupTopbar() {
        topbar.setTitle("加入企业");
        topbar.setRightText("刷新", new JoinCorpStatusRefreshListener(this));
    }

    @Override
    public void onDataReceived(Object o) {
        if (o != null) {
            // Every non-Integer value first sets corpId to -1, and a CorpInfo or Map then
            // overwrites it. For example, a CorpInfo with corpId 42 ends at 42, while a String
            // ends at -1. A Map whose "cid" is not a numeric string makes Integer.valueOf throw
            // NumberFormatException.
            if (o instanceof Integer) {
                corpId = (Integer) o;
            } else {
                corpId = -1;
            }
            if (o instanceof CorpInfo) {
                corpInfo = (CorpInfo) o;
                corpId = corpInfo.corpId;
            }
            if (o instanceof Map) {
                params = (Map) o;
                corpId = Integer.valueOf((String) params.get("cid"));
            }
        } else {
            corpId = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs whenever a CorpInfo is present, whether supplied or loaded earlier. joinState 1
        // makes the status reply use the post-application texts. onViewCreated sends no query when
        // the CorpInfo was supplied, so here the status is requested for it.
        if (corpInfo != null) {
            corpNameText.setText(corpInfo.corpName);
            adminNameText.setText(corpInfo.adminName);
            telText.setText(FileUtils.maskPhone(corpInfo.adminTelephone));
            joinState = 1;
            CorpManager.getInstance().queryJoinStatus(corpInfo.corpId, this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both sentinel ids leave the page. With a valid id but no CorpInfo, the loading indicator
        // stays until a later callback hides it.
        if ((corpId != 0) && (corpId != -1)) {
            // 如果没有从服务器查询到企业信息，就从服务器查询
            if (corpInfo == null) {
                showLoading("正在加载数据", false);
                CorpManager.getInstance().queryCorpInfo(corpId, this);
            }
        } else {
            AppInfo.getMainActivity().back();
        }
    }

    @Override
    public void onJoinSuccess(CSESecureUserJoinCorp csm, SCESecureUserJoinCorp msg) {
        hideLoading();
        // Shows the pending panel first, then forwards the server's empStatus with joinState 1, so
        // onStatusChanged applies its post-application texts on top.
        applyStatusPanel.setVisibility(View.VISIBLE);
        flagImage.setVisibility(View.VISIBLE);
        applySentText.setText("已发送申请，等待管理员审核");
        joinPostButton.setVisibility(View.GONE);
        joinState = 1;
        onStatusChanged(msg.empStatus);
    }

    @Override
    public void onRequestError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    /**
     * Maps a status flag to panel, text and button visibility for the first status shown after
     * onCorpInfoLoaded. Flags 0, 1 and 4 show the enter button and 2 the apply button. 3 shows the
     * locked text with the trial button, 5 the pending text with the cancel button, and 6 the
     * refusal with the apply button. Other values change nothing here. updateTrailVisibility runs
     * last so it can override the trial button.
     */
    public void updateStatus(int flag) {
        hideLoading();
        switch (flag) {
        case 0:
        case 1:
        case 4:
            applyStatusPanel.setVisibility(View.VISIBLE);
            applySentText.setText("请点击进入开始");
            joinPostButton.setVisibility(View.GONE);
            cancelApplyButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.GONE);
            enterCorpButton.setVisibility(View.VISIBLE);
            break;
        case 2: // 需要申请
            applyStatusPanel.setVisibility(View.GONE);
            joinPostButton.setVisibility(View.VISIBLE);
            cancelApplyButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.INVISIBLE);
            enterCorpButton.setVisibility(View.GONE);
            break;
        case 3:
            applyStatusPanel.setVisibility(View.VISIBLE);
            flagImage.setVisibility(View.GONE);
            joinPostButton.setVisibility(View.GONE);
            applySentText.setText("已在企业中，账号被锁定，请联系管理员");
            cancelApplyButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.VISIBLE);
            enterCorpButton.setVisibility(View.GONE);
            break;
        case 5:
            applyStatusPanel.setVisibility(View.VISIBLE);
            joinPostButton.setVisibility(View.GONE);
            applySentText.setText("已发送申请，等待管理员审核");
            cancelApplyButton.setVisibility(View.VISIBLE);
            enterTrailCorpButton.setVisibility(View.GONE);
            enterCorpButton.setVisibility(View.GONE);
            break;
        case 6:
            applyStatusPanel.setVisibility(View.VISIBLE);
            flagImage.setVisibility(View.GONE);
            joinPostButton.setVisibility(View.VISIBLE);
            cancelApplyButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.GONE);
            enterCorpButton.setVisibility(View.GONE);
            flagImage.setVisibility(View.GONE);
            applySentText.setText("申请被拒绝");
            break;
        default:
            break;
        }
        updateTrailVisibility();
    }

    @Override
    public void onStatusChanged(int flag) {
        hideLoading();
        // joinState 0 delegates entirely, including the trial check. Otherwise the same flags get
        // texts worded for an application already made, and flag 3 hides the trial button instead
        // of showing it. Flag 5 keeps whatever text is already shown.
        if (joinState == 0) {
            updateStatus(flag);
        } else {
            switch (flag) {
            case 0:
            case 1:
            case 4:
                applyStatusPanel.setVisibility(View.VISIBLE);
                applySentText.setText("申请已经通过，请点击进入开始");
                joinPostButton.setVisibility(View.GONE);
                cancelApplyButton.setVisibility(View.INVISIBLE);
                enterTrailCorpButton.setVisibility(View.GONE);
                enterCorpButton.setVisibility(View.VISIBLE);
                break;
            case 2: // 需要申请
                applyStatusPanel.setVisibility(View.GONE);
                joinPostButton.setVisibility(View.VISIBLE);
                cancelApplyButton.setVisibility(View.INVISIBLE);
                enterTrailCorpButton.setVisibility(View.INVISIBLE);
                enterCorpButton.setVisibility(View.GONE);
                break;
            case 3:
                applyStatusPanel.setVisibility(View.VISIBLE);
                flagImage.setVisibility(View.GONE);
                joinPostButton.setVisibility(View.GONE);
                applySentText.setText("你的账号被锁定，请企业联系管理员");
                cancelApplyButton.setVisibility(View.INVISIBLE);
                enterTrailCorpButton.setVisibility(View.GONE);
                enterCorpButton.setVisibility(View.GONE);
                break;
            case 5:
                applyStatusPanel.setVisibility(View.VISIBLE);
                joinPostButton.setVisibility(View.GONE);
                cancelApplyButton.setVisibility(View.VISIBLE);
                enterTrailCorpButton.setVisibility(View.GONE);
                enterCorpButton.setVisibility(View.GONE);
                break;
            case 6:
                applyStatusPanel.setVisibility(View.VISIBLE);
                flagImage.setVisibility(View.GONE);
                joinPostButton.setVisibility(View.VISIBLE);
                cancelApplyButton.setVisibility(View.INVISIBLE);
                enterTrailCorpButton.setVisibility(View.GONE);
                enterCorpButton.setVisibility(View.GONE);
                flagImage.setVisibility(View.GONE);
                applySentText.setText("申请被拒绝");
                break;
            default:
                break;
            }
            updateTrailVisibility();
        }

    }

    /**
     * Hides the trial button when any saved corporation entry has a non-zero state, returning at
     * the first such entry. A null or empty list, or all states 0, leaves the visibility the
     * caller set.
     */
    private void updateTrailVisibility() {
        List<CorpEntry> corps = AccountSP.instance.getCorpList();
        if (corps != null) {
            for (CorpEntry corp : corps) {
                if (corp.state != 0) {
                    enterTrailCorpButton.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    /**
     * Requires corpInfo to be loaded, since it is read without a null check. A non-zero joinOption
     * sets joinType 2 on the cached CorpInfo and sends the request for corpId with this fragment
     * as callback. With joinOption 0, the refusal is shown and loading hidden at once.
     */
    final void submitJoinRequest() {
        showLoading("正在处理，请稍候", false);
        if (corpInfo.joinOption != 0) {
            corpInfo.joinType = 2;
            CorpManager.getInstance().request(corpInfo.joinType, corpId, this);
        } else {
            showMessage("该企业不允许企业码加入");
            hideLoading();
        }

    }

    @Override
    public void onJoinFailed(String errorMsg) {
        hideLoading();
        buttonLayout.setVisibility(View.VISIBLE);
        // The apply button's shared click listener is replaced, so after a failure a tap goes to
        // the reload listener instead of applying again.
        joinPostButton.setOnClickListener(new JoinCorpStatusReloadListener(this));
    }

    @Override
    public void onCorpInfoLoaded(CorpInfo ci) {
        // A null result only hides the loading indicator. joinOption 0 rejects the corporation and leaves
        // the page before any status query.
        if (ci != null) {
            if (ci.joinOption == 0) {
                showMessage("该企业不允许企业码加入");
                AppInfo.getMainActivity().back();
            } else {
                corpInfo = ci;
                corpNameText.setText(corpInfo.corpName);
                adminNameText.setText(corpInfo.adminName);
                telText.setText(FileUtils.maskPhone(corpInfo.adminTelephone));
                // Loaded info takes the first-status texts through updateStatus; the loading
                // indicator stays until that status reply arrives.
                joinState = 0;
                CorpManager.getInstance().queryJoinStatus(ci.corpId, this);
            }
        } else {
            hideLoading();
        }

    }

    @Override
    public void onJoinError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
        AppInfo.getMainActivity().back();
    }

    @Override
    public void onEnterWizard() {
        hideLoading();
        // A Map source reopens the wizard with true, a bare id with false. When only a CorpInfo
        // was supplied, the page just goes back.
        if (params != null) {
            openPage(true, FragmentJoinWizard.class, 0);
        } else if ((params == null) && (corpInfo == null)) {
            openPage(false, FragmentJoinWizard.class, 0);
        } else if (corpInfo != null) {
            AppInfo.mainActivity.back();
        }
    }

    @Override
    public void onError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    @Override
    public void onSwitchCorp(SCESecureUserSwitchCorp sm) {
        // After a corporation switch, contacts are resynced in the background, the item cache and
        // main data are reloaded and the main screen is shown. The NotificationManager is fetched
        // once and cached, then all of the app's shown notifications are cleared.
        new ContactSyncTask().execute((Void) null);
        ItemCache.getInstance().reload();
        AppInfo.mainActivity.asyncInitData(true);
        AppInfo.mainActivity.showMain();
        hideLoading();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppInfo.mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancelAll();

    };

    @Override
    public void onErrorInfo(ErrorInfo e) {
        hideLoading();
        showMessage(e.message);
    }

}
