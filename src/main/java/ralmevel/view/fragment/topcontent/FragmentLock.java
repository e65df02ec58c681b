/*
 * Password lock screen whose setup depends on the LockRequest delivered through onDataReceived.
 * The layout is inflated once and kept in rootView, so later view creations reuse it after
 * detaching it from its old parent. On first creation a LockPasswordHandler is made the LockView's
 * listener, and the switch on lockArgs.lockFrom decides which texts and buttons are shown.
 * Setting, Register and Login also pass a mode number to the handler, while Timelock and Unlock
 * leave its mode unset. A LockRequest must arrive before the first onCreateView, because lockArgs
 * is read there without a null check.
 */
package ralmevel.view.fragment.topcontent;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.LockRequest;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.lock.LockView;

public class FragmentLock extends BaseFragment {
    LockRequest lockArgs;
    TextView topTitleView, titleView, forgetPasswordView;
    private LockPasswordHandler lockController;
    private RelativeLayout topLayout;
    private ImageView backButton;

    @Override
    public void onDataReceived(Object data) {
        // Data of any other type is ignored and lockArgs keeps its previous value.
        if (data != null && data instanceof LockRequest)
            lockArgs = (LockRequest) data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentLock.class, "view==" + rootView);
        // All setup, including the lockFrom switch, runs only on the first inflation; later calls
        // reuse the configured view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lock, null);
            LockLogoutClickListener forgetPassClickListener = new LockLogoutClickListener(this);

            LockView lockView = (LockView) rootView.findViewById(R.id.fragment_lock_view);
            lockController = new LockPasswordHandler(this, lockView);
            lockView.setLockListener(lockController);

            titleView = (TextView) rootView.findViewById(R.id.fragment_lock_title_textview);
            forgetPasswordView = (TextView) rootView.findViewById(R.id.fragment_lock_forget_password);
            topLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_top);
            topTitleView = (TextView) rootView.findViewById(R.id.topcontent_top_nav_title);
            backButton = (ImageView) rootView.findViewById(R.id.top_back);
            backButton.setOnClickListener(new LockBackClickListener(this));
            // Mode number passed to the handler; it stays 0 only on the Timelock and Unlock paths,
            // which never call setMode.
            int state = 0;
            switch (lockArgs.lockFrom) {
                case Timelock:
                    // Timelock pushes the top bar below the status bar, using the top of the
                    // window's visible frame as the status bar height; for example, frame.top 72
                    // gives a 72 px top margin.
                    Rect frame = new Rect();
                    AppInfo.mainActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                    params.setMargins(0, statusBarHeight, 0, 0);
                    topLayout.setLayoutParams(params);
                    //there is no break, so go to next section
                case Unlock:
                    // Unlock, and Timelock after falling through, hide the back button and show
                    // the password prompt with a forget-password link handled by
                    // LockLogoutClickListener.
                    backButton.setVisibility(View.GONE);
                    topTitleView.setText("安全锁屏");
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("请输入密码");
                    forgetPasswordView.setText("忘记密码");
                    forgetPasswordView.setVisibility(View.VISIBLE);
                    forgetPasswordView.setOnClickListener(forgetPassClickListener);
                    break;
                case Setting://from setting page
                    titleView.setVisibility(View.VISIBLE);
                    int mode = UserSession.getInstance().mode;
                    // Mode 2 when no password is stored yet, otherwise mode 1.
                    if (!LoginManager.hasPassword())
                        state = 2;
                    else
                        state = 1;
                    lockController.setMode(state);
                    break;
                // Register and Login always use mode 2, the same as Setting when no password
                // exists.
                case Register:
                case Login:
                    titleView.setVisibility(View.VISIBLE);
                    state = 2;
                    lockController.setMode(state);
            }
        } else {
            // A view that still has a parent cannot be attached again, so the reused root is
            // detached first; removeViewInLayout does this without requesting a new layout pass.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentLock.class, "container == parent:" + (container == parent));
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
