package ralmevel.view.fragment.navigation;

import android.content.Context;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.StaffSaveCallback;
import ralmevel.view.view.BaseDialog;

/**
 * The style argument is ignored; the theme is always Dialog_Fullscreen. Both staff save callbacks
 * do nothing.
 */
public class FullscreenDialog extends BaseDialog implements StaffSaveCallback {
	public FullscreenDialog(Context paramContext, int paramInt) {
		super(paramContext, R.style.Dialog_Fullscreen);

		// 1 is FEATURE_NO_TITLE, which has to be requested before any content is set.
		requestWindowFeature(1);
		getWindow().setWindowAnimations(R.style.DialogPopAnim);
	}

	@Override
	public void onSaveSucceeded(int paramInt1, int paramInt2, String paramString1,
			String paramString2, String paramString3, String paramString4,
			int paramInt3) {
	}

	@Override
	public void onSaveFailed() {
	}
}
