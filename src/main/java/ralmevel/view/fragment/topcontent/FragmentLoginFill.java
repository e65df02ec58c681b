/*
 * Login page with two paths: phone number plus SMS verify code, or WeChat login whose results
 * arrive as local broadcasts. Whether the verify button can be clicked depends on codeSendable and
 * on whether the phone field has text. Countdown ticks and incoming codes reach the page through
 * onDataReceived. After a login succeeds, the page registers for push and then either starts a
 * contact sync (when the last corp is bound) or opens the join wizard. Sync results come back
 * through onSyncDone, which registers an AppSyncCallback, or through onSyncError, which posts a
 * message to uiHandler. Any view is built once in onCreateView and reused on later creations.
 */
package ralmevel.view.fragment.topcontent;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureSysSendVerifyCode;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpWithAutoBind;

import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.function.countdown.CountdownTick;
import ralmevel.controller.function.countdown.CountdownTimer;
import ralmevel.controller.mgr.account.LoginListener;
import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.account.FragmentJoinWizard;
import ralmevel.view.fragment.contact.SyncListener;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.view.StickyLayout;
import ralmevel.view.view.TouchInterceptor;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.HashMap;

public class FragmentLoginFill extends BaseFragment implements LoginListener, SyncListener, TouchInterceptor {
    EditText phoneEdit, verifyCodeEdit;
    Button verifyButton, loginButton;
    TextView probationaryCorpView, serviceArgumentView;
    View wxLoginButton;
    Handler uiHandler;
    StickyLayout stickyLayout;
    private BroadcastReceiver receiver;
    /**
     * False from the moment a code is sent (or the first countdown tick) until the countdown
     * reaches zero or sending fails; while false the verify button stays disabled whatever the
     * phone field holds.
     */
    boolean codeSendable = true;
    private final int stepTwo = 2;
    private final int stepThree = 3;
    private final int stepFour = 4;
    LoginFillPhoneWatcher phoneWatcher;
    LoginFillCodeWatcher codeWatcher;
    int verifyStep;

    private AppSyncCallback syncTask;
    private RalmeVelTopbar topbar;
    private ImageView logoView;
    CheckBox agreeCheckBox;
    /**
     * Set when the received map holds "LogOutKey"; while set, every onResume clears the verify
     * code field.
     */
    private boolean logoutFlag;

    @Override
    public void onDataReceived(Object data) {
        if (data == null)
            return;

        // A String is taken as a verify code and typed into the code field; it is dropped if the
        // view has not been built yet.
        if (data instanceof String) {
            if (verifyCodeEdit == null)
                return;
            String code = (String) data;
            verifyCodeEdit.setText(code);
        } else if (data instanceof CountdownTick) {
            // Ticks count down. The tick equal to the full countdown length locks the button, and
            // each positive tick shows "N秒" in gray. Example: with a 60 s countdown, tick 60
            // disables the button, tick 59 shows "59秒", and tick 0 unlocks it and restores "点击获取".
            int second = ((CountdownTick)data).seconds;
            if (second > 0) {
                if (second == CountdownTimer.countdownSeconds) {
                    codeSendable = false;
                    updateVerifyButton();
                }
                verifyButton.setTextColor(AppInfo.application.getResources().getColor(
                        R.color.button_text_gray));
                verifyButton.setText(second + "秒");
            } else {
                codeSendable = true;
                updateVerifyButton();
                verifyButton.setText("点击获取");
            }
        }

        // Checked separately from the branches above; only the presence of the key matters, not
        // its value.
        HashMap<String, Object> argsMap = null;
        if (data instanceof HashMap)
            argsMap = (HashMap<String, Object>) data;

        if (argsMap != null && argsMap.containsKey("LogOutKey"))
            logoutFlag = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Target of the messages posted by onSyncError.
            uiHandler = new LoginFillHandler(this);
            rootView = inflater.inflate(R.layout.fragment_login_fill, null, false);

            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            initTopbar();
            stickyLayout = (StickyLayout) rootView.findViewById(R.id.sticky_layout);
            // The sticky layout consults this fragment's onTouch before handling touches itself.
            stickyLayout.setTouchInterceptor(this);
            LoginFillClickListener clickListener = new LoginFillClickListener(this);
            phoneEdit = (EditText) rootView.findViewById(R.id.fragment_login_fill_phone);
            // One focus listener is shared by both edit fields.
            LoginFillFocusListener focusListener = new LoginFillFocusListener(this);
            phoneEdit.setOnFocusChangeListener(focusListener);
            phoneWatcher = new LoginFillPhoneWatcher(this);
            phoneEdit.addTextChangedListener(phoneWatcher);

            verifyCodeEdit = (EditText) rootView.findViewById(R.id.fragment_login_fill_verifycode_edittext);
            verifyCodeEdit.setOnFocusChangeListener(focusListener);
            codeWatcher = new LoginFillCodeWatcher(this);
            verifyCodeEdit.addTextChangedListener(codeWatcher);

            verifyButton = (Button) rootView.findViewById(R.id.fragment_login_fill_verifycode_button);
            verifyButton.setOnClickListener(clickListener);
            // updateVerifyButton reads phoneWatcher.hasText, so it must run after phoneWatcher is
            // created above.
            updateVerifyButton();
            serviceArgumentView = (TextView) rootView.findViewById(R.id.fragment_login_fill_serviceargument_textview);
            serviceArgumentView.setText(Html.fromHtml("同意<font color=\"blue\">《示例企业办公助手许可协议》</font>"));
            serviceArgumentView.setOnClickListener(clickListener);

            loginButton = (Button) rootView.findViewById(R.id.fragment_login_fill_confirm);
            loginButton.setOnClickListener(clickListener);
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            // Watches global layout changes, the hook used to react to the soft keyboard opening
            // and closing.
            observer.addOnGlobalLayoutListener(new SoftKeyboardLayoutListener(this));
            logoView = (ImageView) rootView.findViewById(R.id.logo);
            probationaryCorpView = (TextView) rootView.findViewById(R.id.probationary_corp);
            agreeCheckBox = (CheckBox) rootView.findViewById(R.id.agreed);
            probationaryCorpView.setOnClickListener(clickListener);
            agreeCheckBox.setOnClickListener(clickListener);
            // The login button starts in the same state as the agreement check box.
            loginButton.setEnabled(agreeCheckBox.isChecked());
            wxLoginButton = rootView.findViewById(R.id.wx_login_button);
            wxLoginButton.setOnClickListener(new WxLoginClick(this));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentLoginFill.class, "container == parent:" + (container == parent));
            if (parent != null)
                parent.removeViewInLayout(rootView);
        }
        return rootView;
    }

    private void initTopbar(){
        topbar.setTitle(AppInfo.mainActivity.getString(R.string.app_name_general));
        topbar.hideBackButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents a loading indicator from staying up while the page is not visible.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on each resume, so the WeChat button works again after returning from WeChat.
        wxLoginButton.setEnabled(true);
        if(logoutFlag)
            verifyCodeEdit.setText("");
        // These are the six WeChat login outcomes that WxResultReceiver handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.ralmevel.wx.login.success");
        filter.addAction("com.tencent.ralmevel.wx.login.nouser");
        filter.addAction("com.tencent.ralmevel.wx.login.denied");
        filter.addAction("com.tencent.ralmevel.wx.login.cancel");
        filter.addAction("com.tencent.ralmevel.wx.login.failure");
        filter.addAction("com.tencent.ralmevel.wx.login.success.nocorp");
        // The receiver stays registered while WeChat covers the page (the result comes before it
        // resumes); a new one replaces it on each resume and onDestroy drops it.
        if(receiver != null)
            LocalBroadcastManager.getInstance(AppInfo.application).unregisterReceiver(receiver);
        receiver = new WxResultReceiver(this);
        LocalBroadcastManager.getInstance(AppInfo.application).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onResume is removed only here.
        if(receiver != null)
            LocalBroadcastManager.getInstance(AppInfo.application).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Because rootView is kept, the button's state and label are reset for the next showing;
        // if a countdown is still running, codeSendable keeps the button disabled and the next
        // tick overwrites the label.
        updateVerifyButton();
        verifyButton.setText("点击获取");
        super.onDestroyView();
    }

    /**
     * Disabled while a code cannot be sent; otherwise enabled only if the phone field has text.
     */
    final void updateVerifyButton() {
        if (!codeSendable)
            setVerifyButtonEnabled(false);
        else
            setVerifyButtonEnabled(phoneWatcher.hasText);
    }

    /**
     * Changes clickability, not the enabled state, and signals it with yellow (usable) or gray
     * text.
     */
    private void setVerifyButtonEnabled(boolean enabled) {
        verifyButton.setClickable(enabled);
        int color = enabled ? AppInfo.application.getResources().getColor(R.color.button_text_yellow) : AppInfo.application
                .getResources().getColor(R.color.button_text_gray);
        verifyButton.setTextColor(color);
    }

    /**
     * Unlike the verify button, the login button uses setEnabled.
     */
    void setLoginButtonEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public void onLoginSuccess(SCESecureUserFindCorpWithAutoBind data) {
        // The button reset is guarded so that a failure here still lets push registration and the
        // corp check run.
        try {
            loginButton.setText("登录");
            loginButton.setClickable(true);
        } catch (Exception e) {
            Logger.infoWithTag("login", "login  succeed, changebutton failed:" + e.toString());
        }
        // A push registration failure is only logged and does not stop the login flow.
        try {
            PushManager.getInstance().register(AppInfo.application);
        } catch (Exception e) {
            Logger.infoWithTag("login", "login succeed, but register xg failed");
        }
        // A bound lastCId goes on to the contact sync; otherwise the user is sent to the join
        // wizard.
        if (CorpManager.getInstance().isCorpBound(data.lastCId)) {
            syncContacts();
        }
        else
            openPage(null, FragmentJoinWizard.class, 1);
    }

    /**
     * Becomes true in onSyncDone and is reset to false each time syncContacts starts a sync.
     */
    private boolean syncing = false;

    public void syncContacts() {
        try {
            // Clears local contact data, queues a pending sync and starts it with this fragment as
            // listener; any exception is logged and swallowed.
            ContactLocalDb.clearAllData(0);
            ContactSyncTask.addPendingSync();
            ContactSyncTask.start(this);
            syncing = false;
        } catch (Exception e) {
            Logger.infoWithTag("login", "synchronize contact exception," + e.toString());
        }
    }

    @Override
    public void onLoginError(ErrorInfo error) {
        // Restores the login button for another attempt, then shows the error message.
        loginButton.setText("登录");
        loginButton.setClickable(true);
        hideLoading();
        showToast(error.message);
    }

    @Override
    public void onVerifyCodeSent(SCESecureSysSendVerifyCode data) {
        showToast("已发送验证码");
        // The button is locked before the countdown starts, so the user cannot send a second
        // request in between.
        codeSendable = false;
        updateVerifyButton();
        CountdownTimer.start(this);
    }

    @Override
    public void onVerifyCodeError(ErrorInfo error) {
        // A send failure unlocks the button at once and restores its label, with no countdown.
        codeSendable = true;
        updateVerifyButton();
        verifyButton.setText("点击获取");
        showToast(error.message);
    }

    @Override
    public void onSyncDone(int uid) {
        Logger.infoWithTag("syncContact", "loginfill OnSyncNotify");
        // Push is registered again here with mainActivity; one AppSyncCallback is created lazily
        // and reused, and register runs on every completed sync.
        syncing = true;
        PushManager.getInstance().register(mainActivity);
        if(syncTask == null){
            syncTask = new AppSyncCallback(this);
        }
        syncTask.register();
    }

    @Override
    public void onSyncError(ErrorInfo error) {
        hideLoading();
        // Message 3 carries the error text to LoginFillHandler; error code -20 switches it to 4,
        // for example {what 4, obj message}.
        Message msg = new Message();
        msg.what = 3;
        msg.obj = error.message;
        if(error.code == -20) {
            msg.what = 4;
        }
        uiHandler.sendMessage(msg);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Reports true only for ACTION_DOWN; all other actions return false.
        return event.getAction() == MotionEvent.ACTION_DOWN ? true : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes after the base handling.
        Logger.debugWithTag("wxlogin", "requestCode = " + requestCode + ", resultCode = " + resultCode);
    }
}
