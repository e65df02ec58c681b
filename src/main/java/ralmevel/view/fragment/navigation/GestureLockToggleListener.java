/*
 * Handles the security toggle. Checking it opens FragmentLock to set a pattern from settings.
 * Unchecking it blanks the stored password, reloads the session and shows a toast.
 */
package ralmevel.view.fragment.navigation;

import android.content.SharedPreferences;
import android.view.View;

import ralmevel.model.data.LockFrom;
import ralmevel.model.data.LockRequest;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.session.SessionLoader;
import ralmevel.view.fragment.topcontent.FragmentLock;

class GestureLockToggleListener implements android.view.View.OnClickListener {
    GestureLockToggleListener(FragmentSetting fragment) {
    	this.fragment = fragment;
    }
    
	final FragmentSetting fragment;
	
    @Override
    public void onClick(View view) {
        if (this.fragment.securityToggle.isChecked()) {
            // start FragmentLock
            LockRequest request = new LockRequest(LockFrom.Setting);
            this.fragment.openPage(request, FragmentLock.class, 1);
        } else {
            // clear password
            SharedPreferences.Editor editor = SettingSP.instance.edit();
            editor.putString("string_password", "");
            // commit applies the change before it returns, so the change is already in place when
            // loadSession runs.
            editor.commit();
            SessionLoader.loadSession();
            this.fragment.showToast("图案密码已关闭");
        }
    }
}
