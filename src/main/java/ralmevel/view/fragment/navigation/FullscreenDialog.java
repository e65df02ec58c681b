/*
 * Dialog that does not pass on its style argument: the superclass always receives
 * R.style.Dialog_Fullscreen, with no title bar and the DialogPopAnim window animation. Its
 * StaffSaveCallback methods have empty bodies.
 */
package ralmevel.view.fragment.navigation;

import android.content.Context;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.StaffSaveCallback;
import ralmevel.view.view.BaseDialog;

public class FullscreenDialog extends BaseDialog implements StaffSaveCallback {
	public FullscreenDialog(Context context, int style) {
		super(context, R.style.Dialog_Fullscreen);

		// Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before any content is set.
		requestWindowFeature(1);
		getWindow().setWindowAnimations(R.style.DialogPopAnim);
	}

	@Override
	public void onSaveSucceeded(int uid, int cid, String mobile,
			String email, String weixin, String qq,
			int empRole) {
	}

	@Override
	public void onSaveFailed() {
	}
}
