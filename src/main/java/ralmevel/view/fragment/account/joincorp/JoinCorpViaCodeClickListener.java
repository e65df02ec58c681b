/*
 * Handles the clicks on the join-by-code page through SafeClickListener, comparing the clicked
 * view with the page's fields. The apply button checks the code and the user name before joining.
 * The help link shows a hint dialog, and the scan panel shows a toast.
 */
package ralmevel.view.fragment.account.joincorp;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SafeClickListener;

class JoinCorpViaCodeClickListener extends SafeClickListener {

	final FragmenJoinCorpViaCode fragment;

	JoinCorpViaCodeClickListener(FragmenJoinCorpViaCode fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		// Read on every click, though only the apply branch uses it.
		String corpCode = fragment.corpCodeInput.getText().toString(); 

		if (fragment.applyButton == v) {

			// A code made only of spaces counts as empty and shows a toast.
			if (TextUtils.isEmpty(corpCode.trim())) {
				Toast.makeText(AppInfo.application, "请输入企业码", Toast.LENGTH_SHORT).show();
			} else {
				// The keyboard is hidden before either the name dialog or the join runs.
				AppInfo.getMainActivity().hideSoftInput();

				String uname = UserSession.getInstance().userName;
				// an empty name or the name 体验用户 requires name entry first; the name callback is
				// given this listener and the code
				if (TextUtils.isEmpty(uname) || uname.equals("体验用户")) {
					(new UsernameInputDialog(AppInfo.getMainActivity(), new ViaCodeUsernameCallback(this, corpCode))).show();
				} else {
					// The code is passed as read from the input, without trimming.
					fragment.joinByCode(corpCode);
				}
			}

		} else if (fragment.corpCodeHelp == v) {

			// Builds a translucent, cancelable dialog whose only content is a centred orange text
			// view holding the hint.
			Dialog helpDialog = new Dialog(fragment.getActivity(),R.style.Translucent_NoTitle);
			TextView hintText = new TextView(fragment.getActivity());
			hintText.setBackgroundResource(R.drawable.topbar_drag_list_bg);
			hintText.setTextColor(Color.rgb(0xf2, 0x93, 0x12));
			hintText.setText("企业码是加入企业的唯一识别码，您可以从企业管理员处获取");
			hintText.setGravity(Gravity.CENTER);
			helpDialog.setContentView(hintText);
			
			helpDialog.setCancelable(true);
			helpDialog.show();

		} else if (fragment.scanPanel == v) {

			Toast.makeText(AppInfo.application, "实现中...", Toast.LENGTH_SHORT)
				.show();
			
		}

	}

}
