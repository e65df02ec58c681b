/*
 * Shows the staff removal form and reports the outcome of the unregister request sent by
 * ExportClickListener. The view is inflated once and reused when the fragment's view is recreated.
 * pendingRequest, shared with the listener, holds the callback of the one outstanding request. It
 * is cleared on a failed or successful reply and on view destruction, which lets the next tap send
 * again.
 */
package ralmevel.view.fragment.staffmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserUnreg;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureUserUnreg;

import ralmevel.controller.activity.MainActivity;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.FragmentMain;
import ralmevel.view.view.SafeClickListener;

/**
 * App页面之通讯录员工注销
 */
public class FragmentAppStaffExport extends BaseFragment
{
    // 下一步监听
    private SafeClickListener nextClickListener;

    // 下一步按钮
    private Button nextButton;

    // 用户id
    EditText idEditText;

    // 错误提示
    TextView notifyTextView;

    // 请求标志
    SharkCallback pendingRequest;

    // 主Activity的界面Fragment
    private FragmentMain mainFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.infoForClass(FragmentAppStaffExport.class, "view==" + rootView);
        // rootView outlives the fragment's view, so the layout, field lookups and click listener
        // are set up only the first time.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_app_staffmanager_export, null, false);

            idEditText = (EditText) rootView.findViewById(R.id.app_staffmanager_export_fill_id_edittext);

            notifyTextView = (TextView) rootView.findViewById(R.id.app_staffmanager_export_fill_notify_textview);
            notifyTextView.setText("");

            // 下一步
            nextClickListener = new ExportClickListener(this);
            nextButton = (Button) rootView.findViewById(R.id.app_staffmanager_export_fill_next_button);
            nextButton.setOnClickListener(nextClickListener);
        } else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentAppStaffExport.class, "container == parent:" + (container == parent));
            if (parent != null)
            {
                // An Android view can have only one parent, so the reused rootView is detached
                // from its previous container before it is returned for attaching again.
                parent.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (mainFragment == null)
        {
            mainFragment = (FragmentMain) ((MainActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.framework_fragment);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // With the marker cleared, a reply arriving after the view is gone fails the identity
        // check in handleResult, and a new tap can send.
        pendingRequest = null;
    }

    @Override
    public void handleResult(CallbackResult result)
    {
        // Callbacks are compared by reference. A reply for any other request only resets the
        // status text and leaves pendingRequest as it is.
        if (pendingRequest != result.callbackHolder)
        {
            notifyTextView.setText(R.string.waiting_for_doing);
            return;
        }

        SCESecureUserUnreg scUnreg = (SCESecureUserUnreg) result.response;
        ReturnValue retVal = (scUnreg == null) ? null : scUnreg.retVal;
        // A null response gives a null retVal. parseResult decides success and the message from
        // the sub-command and that value.
        RespondResult rlt = RespondUtil.parseResult(result.subCommand, retVal);
        if (!rlt.success)
        {
            notifyTextView.setText(rlt.message);
            pendingRequest = null;

            return;
        }

        // The removed id is read from the request carried as the callback's tag, not from the
        // response.
        CSESecureUserUnreg requestData = (CSESecureUserUnreg) result.callbackHolder.getTag();
        int id = requestData.user_id;

        notifyTextView.setText("已成功注销用户ID：" + id);

        pendingRequest = null;
    }
}
