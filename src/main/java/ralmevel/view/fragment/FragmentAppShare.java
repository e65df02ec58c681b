/*
 * Shows the share-the-app page, whose texts and options depend on whether the corporation id is
 * included (corp mode). onDataReceived is expected to run before the view is set up; it picks the
 * mode and the corporation fields from UserSession or from registration data. RoboGuice injects
 * the views, so the first onViewCreated builds the top bar, the toggle and the share buttons once.
 * When the page came from registration, leaving it through createFrame sends a switch-corporation
 * request whose result arrives in onSwitchCorp or onErrorInfo.
 */
package ralmevel.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;

import ralmevel.controller.app.App;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.SwitchCorpCallback;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.fragment.contact.SyncListener;
import ralmevel.view.fragment.topcontent.ResponseData;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.text.MessageFormat;

import roboguice.inject.InjectView;

import pelmelix.common.utils.StringUtil;

/**
 * 分享App给其他人
 *
 */
public class FragmentAppShare extends BaseFragment implements SwitchCorpCallback {
    @InjectView(R.id.topbar)
    private RalmeVelTopbar topbar;

    @InjectView(R.id.share_title)
    private TextView shareTitleView;

    @InjectView(R.id.share_context)
    private TextView shareContextView;

    @InjectView(R.id.share_sms)
    private Button shareSmsButton;

    @InjectView(R.id.corpcode_help)
    private TextView corpCodeHelpView;

    @InjectView(R.id.share_wx)
    Button shareWxButton;

    @InjectView(R.id.share_wx_f)
    Button shareWxFButton;

    @InjectView(R.id.share_qq)
    Button shareQqButton;

    @InjectView(R.id.weixinf_layout)
    View weixinfLayout;

    @InjectView(R.id.send_corp_id_btn_layout)
    private View sendCorpIdLayout;

    @InjectView(R.id.send_corp_id_btn_txt)
    private TextView sendCorpIdTextView;

    @InjectView(R.id.send_corp_id_btn)
    CheckBox sendCorpIdCheckBox;

    /**
     * Non-empty only when onDataReceived got ResponseData; a non-empty value turns on the custom
     * back listener and the request in createFrame.
     */
    private String fromPage;
    private ResponseData fromRegisterData;
    private ShareClickHandler clickListener;

    /**
     * Corp mode hides weixinfLayout, ticks the checkbox and selects the _corp title and context
     * strings.
     */
    boolean isCorpMode = false;

    private boolean initialized = false;

    int corpId = -1;
    String corpName;
    String corpCode;

    @Override
    public void onDataReceived(Object obj) {
        if (obj != null && obj instanceof Boolean) {
            isCorpMode = (Boolean) obj;
        }

        // Session values are the defaults; registration data below overrides the id and name,
        // while corpCode always stays the session's.
        corpId = UserSession.getInstance().corpId;
        corpName = UserSession.getInstance().corpName;
        corpCode = UserSession.getInstance().corpCode;

        if (obj != null && obj instanceof ResponseData) {
            fromPage = "fromRegister";
            fromRegisterData = (ResponseData) obj;
            // The registration response's total is used as the corporation id.
            corpId = fromRegisterData.total;
            corpName = fromRegisterData.name;
            isCorpMode = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Only inflation happens here; the injected fields cannot be used until onViewCreated,
            // where RoboFragment injects the views.
            rootView = inflater.inflate(R.layout.fragment_share_app, container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard keeps listeners and texts from being set again when a cached rootView goes
        // through onViewCreated a second time.
        if (!initialized) {
            setupTopbar();
            setupListeners();
            setupButtons();
            initialized = true;
        }
    }

    private void setupListeners() {

        sendCorpIdLayout.setOnClickListener(new ShareToggleClickListener(this));

        sendCorpIdCheckBox.setChecked(isCorpMode);

        if (isCorpMode) {
            weixinfLayout.setVisibility(View.GONE);
        } else {
            weixinfLayout.setVisibility(View.VISIBLE);
        }

        sendCorpIdCheckBox.setOnCheckedChangeListener(new ShareCheckChangeListener(this));
        // String.valueOf keeps MessageFormat from grouping the number, so corpId 12345 prints as
        // 12345 rather than 12,345.
        sendCorpIdTextView.setText(MessageFormat.format(getString(R.string.app_share_send_corp_id), String.valueOf(corpId), corpName));

        refreshTexts();
    }

    /**
     * Both branches pass corpCode and corpName as {0} and {1} for the title, and corpId as {0} for
     * the context; only the string resources differ by mode.
     */
    final void refreshTexts() {
        if (isCorpMode) {
            shareTitleView.setText(MessageFormat.format(getString(R.string.share_title_corp), corpCode, corpName));
            shareContextView.setText(MessageFormat.format(getString(R.string.share_context_corp), String.valueOf(corpId)));
        } else {
            shareTitleView.setText(MessageFormat.format(getString(R.string.share_title), corpCode, corpName));
            shareContextView.setText(MessageFormat.format(getString(R.string.share_context), String.valueOf(corpId)));
        }
    }

    private void setupButtons() {
        clickListener = new ShareClickHandler(this);

        // Each share target is enabled and given the shared click handler only if its app is
        // installed; the SMS button is always wired.
        if (App.isWeixinInstall()) {
            shareWxButton.setEnabled(true);
            shareWxButton.setOnClickListener(clickListener);

            shareWxFButton.setEnabled(true);
            shareWxFButton.setOnClickListener(clickListener);
        } else {
            shareWxButton.setEnabled(false);
            shareWxFButton.setEnabled(false);
        }

        String QQName = "com.tencent.mobileqq";
        boolean qqInstalled = IdListUtil.isAppInstalled(AppInfo.getMainActivity(), QQName);
        if (qqInstalled) {
            shareQqButton.setEnabled(true);
            shareQqButton.setOnClickListener(clickListener);
        } else {
            shareQqButton.setEnabled(false);
        }

        shareSmsButton.setOnClickListener(clickListener);
        corpCodeHelpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        corpCodeHelpView.setOnClickListener(new CorpCodeTipClickListener(this));
    }

    @Override
    public FragmentArgs createFrame() {
        // Only when opened from registration: leaving sends the share request and shows a
        // non-cancelable loading dialog. The outcome arrives in onSwitchCorp or
        // onErrorInfo, which both hide it.
        if (!StringUtil.isStringEmpty(fromPage)) {
            UserSession accountData = UserSession.getInstance();

            // Uses the session user's identity with the corpId and corpName set in onDataReceived,
            // and passes this page as the callback.
            BaseManager.getLoginManager().switchCorp(accountData.userId, corpId, accountData.userName, corpName, accountData.phone, accountData.corpOwnerId, this);
            showLoading("请稍候...", false);

            return new FragmentArgs(false, null, null);
        } else {
            return super.createFrame();
        }
    }

    private void setupTopbar() {
        topbar.setTitle(AppInfo.mainActivity.getString(R.string.app_share));

        if (!StringUtil.isStringEmpty(fromPage)) {
            // Outside registration, the top bar keeps its default back behavior.
            topbar.setBackListener(new ShareLoginClickListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both pause and resume set all three share buttons enabled, including any that
        // setupButtons disabled; those buttons have no click listener from setupButtons.
        shareWxFButton.setEnabled(true);
        shareQqButton.setEnabled(true);
        shareWxButton.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        shareWxFButton.setEnabled(true);
        shareQqButton.setEnabled(true);
        shareWxButton.setEnabled(true);
    }

    /**
     * Contact sync is marked pending and started with no listener. Then the item cache reloads and
     * the main activity reinitializes its data before showing the main page. The loading dialog
     * from createFrame is hidden last.
     */
    @Override
    public void onSwitchCorp(SCESecureUserSwitchCorp resp) {
        // 同步企业变更
        ContactSyncTask.addPendingSync();
        ContactSyncTask.start((SyncListener) null);

        // 数据变更
        ItemCache.getInstance().reload();

        // 重新初始化数据
        AppInfo.mainActivity.asyncInitData(true);

        AppInfo.mainActivity.showMain();
        hideLoading();
    }

    @Override
    public void onErrorInfo(ErrorInfo info) {
        // Hides the loading dialog from createFrame and shows the error message after a fixed
        // failure label.
        hideLoading();
        Toast.makeText(AppInfo.mainActivity, "失败:" + info.message, Toast.LENGTH_SHORT).show();
    }
}
