/*
 * Full-screen dialog shell for the organ selector; it is always styled Dialog_Fullscreen and shown
 * without a window title.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.Window;

import com.tencent.ralmevel.R;

import ralmevel.view.view.BaseDialog;

public class OrganSelectorDialog
        extends BaseDialog {

    public OrganSelectorDialog(Context context, int theme) {
        super(context, R.style.Dialog_Fullscreen);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
