/*
 * A full-screen dialog that asks CorpManager to change the owner of the session's current corp and
 * reports the outcome. requestChange shows a shared progress dialog, then calls changeOwner with
 * the session corpId and a ChangeDialog as callback. Either callback closes the progress dialog,
 * passes the result to the optional BooleanResultListener and shows a toast.
 */
package ralmevel.view.fragment.navigation;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.corp.ChangeCallback;
import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.view.BaseDialog;
import ralmevel.view.view.tips.TipDialog;

public class ChangeDialog extends BaseDialog implements ChangeCallback {
	/**
	 * Static, so it holds only the most recently shown progress dialog, shared by all instances;
	 * dismissProgress acts on that one.
	 */
	protected static Dialog progressDialog;
	private BooleanResultListener listener = null;

	public ChangeDialog(Context context, int theme) {
		super(context, R.style.Dialog_Fullscreen);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setWindowAnimations(R.style.DialogPopAnim);
	}

	public static void showProgress(String msg, boolean isOnKeyDown) {
		progressDialog = TipDialog.showDialog(AppInfo.getMainActivity(), msg, isOnKeyDown);
	}

	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void setListener(BooleanResultListener l) {
		listener = l;
	}

	public static void requestChange(int sid, ChangeDialog listener) {
		// Progress is shown before the request so the callbacks have a dialog to dismiss.
		showProgress("请稍候...", false);
		CorpManager.getInstance().changeOwner(UserSession.getInstance().corpId, sid, listener);
	}

	@Override
	public void onChangeSuccess() {
		dismissProgress();
		// Only success closes this dialog; on failure it stays open.
		dismiss();
		if (listener != null) {
			listener.onResult(true);
		}
		Toast.makeText(AppInfo.mainActivity, "更改成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onChangeFailure(String msg) {
		dismissProgress();
		if (listener != null) {
			listener.onResult(false);
		}
		Toast.makeText(AppInfo.mainActivity, "更改失败！", Toast.LENGTH_SHORT).show();
	}
}
