/*
 * Shows the result of joining a corporation by code and lets the user enter it, cancel the
 * application or enter trial. onDataReceived has to run before the first onCreateView, because
 * that inflate titles the top bar from corpInfo or the map and sends queryJoinStatus for corpId.
 * onStatusChanged sets the hint and buttons, and updateTrailVisibility may then hide the trial
 * button. Join failure, switch and wizard callbacks reset the buttons, reload the main screen or
 * open FragmentJoinWizard.
 */
package ralmevel.view.fragment.account.joincorp;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;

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
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.List;
import java.util.Map;

/**
 * 加入企业后，显示申请状态的页面
 * 
 */
public class FragmentJoinCorpViaCodeResult extends BaseFragment implements JoinCorpCallback, SwitchCorpCallback, JoinStatusCallback {
    /**
     * Stays 0 for a received object that is not an Integer, CorpInfo or Map, and becomes -1 only
     * for null. onCreateView sends it to the status query as is.
     */
    int corpId = 0;
    /**
     * 控件
     */
    private TextView hintText;
    // 按钮组
    Button enterTrailCorpButton;
    Button enterCorpButton;
    Button cancelButton;

    private RalmeVelTopbar topbar;
    private JoinCorpViaCodeResultClickListener clickListener;

    private Map params;
    CorpInfo corpInfo;
    private NotificationManager notificationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // An existing view is detached and reused, so listeners, the trial check and the status
        // query run only on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_join_corp_result, container, false);
            hintText = (TextView) rootView.findViewById(R.id.txt_hint);
            enterTrailCorpButton = (Button) rootView.findViewById(R.id.btn_enter_trail_corp);
            enterCorpButton = (Button) rootView.findViewById(R.id.btn_enter_corp);
            cancelButton = (Button) rootView.findViewById(R.id.btn_cancel_aply);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);

            setupTopbar();
            clickListener = new JoinCorpViaCodeResultClickListener(this);
            enterTrailCorpButton.setOnClickListener(clickListener);
            enterCorpButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            updateTrailVisibility();

            CorpManager.getInstance().queryJoinStatus(corpId, this);
        }
        return rootView;
    }

    private void setupTopbar() {
        if (corpInfo != null) {
            topbar.setTitle(corpInfo.corpName);
        }
        topbar.setRightIcon(TopbarIcon.LOADING, new JoinCorpViaCodeResultRefreshListener(this));
        // A map overrides the CorpInfo title. The title is cleared and set again only when "cname"
        // is non-empty, so a missing or empty "cname" leaves it blank.
        if (params != null) {
            topbar.setTitle("");
            if (!TextUtils.isEmpty((CharSequence) params.get("cname"))) {
                topbar.setTitle((String) params.get("cname"));
            }
        }
    }

    @Override
    public void onDataReceived(Object o) {
        // Null sets -1, while a value of an unknown type leaves corpId unchanged. A Map needs a
        // numeric "cid" string, or Integer.valueOf throws NumberFormatException.
        if (o != null) {
            if (o instanceof Integer) {
                corpId = (Integer) o;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStatusChanged(int flag) {
        hideLoading();
        // Flags 0, 1 and 4 offer entry. Flags 2, 3, 5 and 6 show the trial button, and 5 also
        // shows the cancel button. Flags 2 and 5 keep the current hint, and unknown flags change
        // nothing before the trial check.
        switch (flag) {
        case 0:
        case 1:
        case 4:
            hintText.setText("申请已经通过，请点击进入开始");
            cancelButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.GONE);
            enterCorpButton.setVisibility(View.VISIBLE);
            break;
        case 2: // 需要申请
            cancelButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.VISIBLE);
            enterCorpButton.setVisibility(View.GONE);
            break;
        case 3:
            hintText.setText("你的账号被锁定，请企业联系管理员");
            cancelButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.VISIBLE);
            enterCorpButton.setVisibility(View.GONE);
            break;
        case 5:
            cancelButton.setVisibility(View.VISIBLE);
            enterTrailCorpButton.setVisibility(View.VISIBLE);
            enterCorpButton.setVisibility(View.GONE);
            break;
        case 6:
            cancelButton.setVisibility(View.INVISIBLE);
            enterTrailCorpButton.setVisibility(View.VISIBLE);
            enterCorpButton.setVisibility(View.GONE);
            hintText.setText("抱歉，申请被拒绝");
            break;
        default:
            break;
        }
        updateTrailVisibility();
    }

    /**
     * Any saved corporation entry with a non-zero state hides the trial button; a null list or
     * all-zero states keep the current visibility.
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

    @Override
    public void onJoinFailed(String errorMsg) {
        // Returns the buttons to the trial-only layout and shows the message as a short toast on
        // the main activity.
        hideLoading();
        cancelButton.setVisibility(View.INVISIBLE);
        enterTrailCorpButton.setVisibility(View.VISIBLE);
        enterCorpButton.setVisibility(View.GONE);
        Toast.makeText(AppInfo.mainActivity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwitchCorp(SCESecureUserSwitchCorp sm) {
        // Resyncs contacts, reloads cached items, shows the main screen before reloading its data,
        // and clears the app's notifications through a NotificationManager fetched once and
        // cached.
        new ContactSyncTask().execute((Void) null);
        ItemCache.getInstance().reload();
        AppInfo.mainActivity.showMain();
        AppInfo.mainActivity.asyncInitData(true);
        hideLoading();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppInfo.mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancelAll();
        notificationManager.cancelAll();
    };

    @Override
    public void onErrorInfo(ErrorInfo e) {
        hideLoading();
        showMessage(e.message);
    }

    @Override
    public void onEnterWizard() {
        hideLoading();
        // A map source opens the wizard with true and 0, any other source with false and -2.
        if (params != null) {
            openPage(true, FragmentJoinWizard.class, 0);
        } else {
            openPage(false, FragmentJoinWizard.class, -2);
        }

    }

    @Override
    public void onError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

}
