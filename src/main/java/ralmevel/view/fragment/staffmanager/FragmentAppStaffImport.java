/*
 * Shows the staff import form, where a name and mobile number are entered, and reports the result
 * of the registration request sent by ImportClickListener. The view is inflated once and reused
 * when the fragment's view is recreated. pendingRequest, shared with the listener, holds the
 * callback of the one outstanding request. It is cleared on a failed or successful reply and on
 * view destruction.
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
import com.tencent.esecureshark.MESecure.CSESecureUserReg;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureUserReg;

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
 * App页面之通讯录员工导入
 */
public class FragmentAppStaffImport extends BaseFragment
{
    // 下一步监听
    private SafeClickListener nextClickListener;

    // 下一步按钮
    private Button nextButton;

    // 用户名称
    EditText nameEditText;

    // 用户号码
    EditText phoneEditText;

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

        Logger.infoForClass(FragmentAppStaffImport.class, "view==" + rootView);
        // rootView outlives the fragment's view, so the two input fields, the status text and the
        // click listener are bound only the first time.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_app_staffmanager_import, null, false);

            nameEditText = (EditText) rootView.findViewById(R.id.app_staffmanager_import_fill_name_edittext);
            phoneEditText = (EditText) rootView.findViewById(R.id.app_staffmanager_import_fill_phone_edittext);

            notifyTextView = (TextView) rootView.findViewById(R.id.app_staffmanager_import_fill_notify_textview);
            notifyTextView.setText("");

            // 下一步
            nextClickListener = new ImportClickListener(this);
            nextButton = (Button) rootView.findViewById(R.id.app_staffmanager_import_fill_next_button);
            nextButton.setOnClickListener(nextClickListener);
        } else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentAppStaffImport.class, "container == parent:" + (container == parent));
            if (parent != null)
            {
                // The reused view is detached from its previous parent, because an Android view
                // cannot be added to a second parent while it still has one.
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

        // A reply arriving after this point no longer matches pendingRequest and is dropped by
        // handleResult, and the listener will accept a new submission.
        pendingRequest = null;
    }

    @Override
    public void handleResult(CallbackResult result)
    {
        // Replies are matched by callback identity. A reply for any other request is ignored
        // without touching the status text or pendingRequest.
        if (pendingRequest != result.callbackHolder)
        {
            return;
        }

        SCESecureUserReg scReg = (SCESecureUserReg) result.response;
        ReturnValue retVal = (scReg == null) ? null : scReg.retVal;
        // A null response passes a null retVal to parseResult, which produces both the success
        // flag and the message shown on failure.
        RespondResult rlt = RespondUtil.parseResult(result.subCommand, retVal);
        if (!rlt.success)
        {
            notifyTextView.setText(rlt.message);
            pendingRequest = null;

            return;
        }

        CSESecureUserReg requestData = (CSESecureUserReg) result.callbackHolder.getTag();
        // The new user's id comes from the response, while the name shown is the one sent in the
        // request, read back from the callback's tag.
        int id = scReg.id;

        notifyTextView.setText("已成功导入用户：" + requestData.fullname + "(ID:" + id + ")");

        pendingRequest = null;
    }
}
