/*
 * Validates the name typed into the EmployeeTable dialog. When the name passes, it closes the
 * dialog, hands the name to the dialog's listener, saves it under string_uname and reloads the
 * session. Each failed check shows a toast and leaves the dialog open.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.lock.FileUtils;

class UnameDialogConfirmListener implements View.OnClickListener {

	final EmployeeTable dialog;
	final EditText input;
	
	UnameDialogConfirmListener(EmployeeTable dialog, EditText input){
		
		this.dialog = dialog;
		this.input = input;
		
	}
	
	@Override
	public void onClick(View v) {

		// checks run in order on the trimmed text: not empty, more than one character, at most 16
		// bytes as counted by StringUtils
		if (input.getText().toString().trim().equals("")) {
			Toast.makeText(AppInfo.application, "请输入真实姓名", Toast.LENGTH_SHORT)
					.show();

		} else if (input.getText().toString().trim().length() <= 1) {
			Toast.makeText(AppInfo.application, "姓名不能为一个字", Toast.LENGTH_SHORT)
					.show();

		} else if (StringUtils.gbkLength(input.getText().toString().trim()) > 16) {
			Toast.makeText(AppInfo.application, "姓名过长", Toast.LENGTH_SHORT)
					.show();

		} else if (FileUtils.hasInvalidChars(input.getText().toString())) {
			// Unlike the checks above, this one reads the text without trimming.
			Toast.makeText(AppInfo.application, "不能包含特殊符号", Toast.LENGTH_SHORT)
					.show();

		} else {
			// With no listener set, a valid name changes nothing and the dialog stays open.
			if (dialog.listener != null) {
				dialog.dismiss();
				// The name is passed on and stored as typed, without trimming.
				String unameString = input.getText().toString();
				dialog.listener.onConfirm(unameString);
				SharedPreferences.Editor editor = AccountSP.instance.edit();
				editor.putString("string_uname", unameString);
				editor.commit();
				// Runs only after commit has written the name.
				SessionLoader.loadSession();
			}
		}

	}

}
