/*
 * Routes clicks on the join-by-code fragment. Submit validates the entered code, makes sure a real
 * name exists and joins, the help view opens a dismissible explanation, and the pending button
 * shows a toast. Clicks arrive through SafeClickListener's onSafeClick.
 */
package ralmevel.view.fragment.account.joincorp;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.view.SafeClickListener;

class ViaCodeClickListener extends SafeClickListener {
    final FragmenJoinCorpViaCode fragment;

    ViaCodeClickListener(FragmenJoinCorpViaCode frag) {
        super();
        fragment = frag;
    }

    @Override
    public void onSafeClick(View view) {
        // Read once for every click, although only the submit branch uses it.
        String companyCode = fragment.codeInput.getText().toString();

        if (fragment.submitButton == view) { // 加入
            // A code made only of spaces counts as empty, but the untrimmed code is what gets
            // submitted.
            if (TextUtils.isEmpty(companyCode.trim())) { // 没有企业码
                // prompt the user for info
                Toast toast = Toast.makeText(AppInfo.mainActivity, "请输入企业码",
                        Toast.LENGTH_SHORT);
                toast.show();
            } else {
                AppInfo.getMainActivity().hideSoftInput();
                String username = UserSession.getInstance().userName;
                // An empty name or the placeholder name 体验用户 opens the name dialog. The code is
                // captured in ViaCodeUsernameCallback so it can be submitted after the name is
                // confirmed.
                if (TextUtils.isEmpty(username) || username.equals("体验用户")) {
                    // 有企业码但是还没有输入真实姓名，提示输入真实姓名
                    new UsernameInputDialog(AppInfo.getMainActivity(),
                            new ViaCodeUsernameCallback(this, companyCode))
                            .show();
                }
                // 企业码和真实姓名都已经存在
                else {
                    fragment.joinWithCode(companyCode);
                }
            }
        } else {
            // Help and pending checks are separate ifs, each comparing the clicked view by
            // identity.
            if (fragment.helpView == view) { // 企业码帮助按钮
                Dialog dialog = new Dialog(fragment.getActivity(),
                        R.style.Translucent_NoTitle);
                TextView content = new TextView(fragment.getActivity());
                content.setBackgroundResource(R.drawable.bottle_button_normal);
                content.setTextColor(Color.WHITE);
                content.setText("企业码是加入企业的唯一识别码，您可以从企业管理员处获取");
                dialog.setContentView(content);
                dialog.setCancelable(true);
                dialog.show();
            }

            if (fragment.pendingButton == view) // 未完待续
                Toast.makeText(AppInfo.mainActivity, "实现中...", Toast.LENGTH_SHORT)
                        .show();
        }
    }

}
