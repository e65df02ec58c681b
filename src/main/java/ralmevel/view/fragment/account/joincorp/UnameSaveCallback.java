/*
 * Finishes a username save. The stored value is written to AccountSP under "string_uname" and the
 * handler's code join continues; a failure shows the error on the index fragment and goes back.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class UnameSaveCallback implements UsernameSaveListener {
    final UnameInputHandler parent;

    UnameSaveCallback(UnameInputHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSaved(String value) {
        SharedPreferences.Editor edit = AccountSP.instance.edit();
        edit.putString("string_uname", value);
        // commit writes synchronously, so the stored name is in place before joinByCode runs.
        edit.commit();
        parent.indexFragment.joinByCode(parent.uname);
    }

    @Override
    public void onSaveError(String error) {
        parent.indexFragment.showMessage(error);
        AppInfo.getMainActivity().back();
    }
}
