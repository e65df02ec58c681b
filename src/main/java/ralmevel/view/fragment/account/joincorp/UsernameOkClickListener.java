/*
 * Validates the entered name and, if it passes, closes the dialog, forwards the name to the
 * callback, stores it under "string_uname" in AccountSP and reloads the session.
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

class UsernameOkClickListener implements View.OnClickListener {
  final UsernameInputDialog dialog;
  final EditText nameInput;
  
  UsernameOkClickListener(UsernameInputDialog dialog, EditText nameInput) {
    this.dialog = dialog;
    this.nameInput = nameInput;
  }

  @Override
  public void onClick(View v) {
    // Checks run in order and only the first failure is shown. For example, " A " trims to "A",
    // passes the empty test and fails the one-character test; the GBK length limit is 16.
    if (nameInput.getText().toString().trim().equals("")) {
      Toast.makeText(AppInfo.mainActivity, "请输入真实姓名", Toast.LENGTH_SHORT).show(); // 输入姓名
    } else if(nameInput.getText().toString().trim().length() <= 1) {
      Toast.makeText(AppInfo.mainActivity, "姓名不能为一个字", Toast.LENGTH_SHORT).show(); // 姓名不能为一个字
    } else if(StringUtils.gbkLength(nameInput.getText().toString().trim()) > 16) {
      Toast.makeText(AppInfo.mainActivity, "姓名过长", Toast.LENGTH_SHORT).show(); // 姓名不能超过16
    } else if(FileUtils.hasInvalidChars(nameInput.getText().toString())) {
      Toast.makeText(AppInfo.mainActivity, "不能包含特殊符号", Toast.LENGTH_SHORT).show();
    } else {
      if (dialog.callback != null) {
        dialog.dismiss();
        String username = nameInput.getText().toString();
        dialog.callback.onConfirm(username);
	    SharedPreferences.Editor spEditor = AccountSP.instance.edit();
	    spEditor.putString("string_uname", username);
	    spEditor.commit();
        SessionLoader.loadSession();
      }
    }
  }
}
