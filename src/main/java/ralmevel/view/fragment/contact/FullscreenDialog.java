/*
 * Dialog built on BaseDialog that always opens with the fullscreen dialog style and no title bar.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.Window;

import com.tencent.ralmevel.R;

import ralmevel.view.view.BaseDialog;

public class FullscreenDialog extends BaseDialog {

	public FullscreenDialog(Context context, int theme) {
		super(context, R.style.Dialog_Fullscreen);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

}
