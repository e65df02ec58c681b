/*
 * Bottom-anchored, full-width dialog with a denied button and a cancel button. The constructor
 * stores the listener and resultCode, then wires the buttons to DeniedButtonClickListener, which
 * forwards resultCode, and DeniedCancelClickListener, which only dismisses.
 */
package ralmevel.view.fragment.account.joincorp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.tencent.ralmevel.R;

public class DeniedDialog extends Dialog {
  int resultCode;
  DeniedOptionListener listener;
  
  public DeniedDialog(Context context, 
      DeniedOptionListener listener, int resultCode) {
    super(context, R.style.FullScreenDialog);
    this.listener = listener;
    this.resultCode = resultCode;
    setupViews();
  }
  
  private void setupViews() {
    setContentView(R.layout.denied_dialog);
    getWindow().setWindowAnimations(R.style.DialogPopAnim);
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);
    
    // The layout must contain denied_button and menu_cancel; a missing id yields null and the
    // setOnClickListener call throws.
    Button deniedButton = (Button) this.findViewById(R.id.denied_button);
    deniedButton.setOnClickListener(new DeniedButtonClickListener(this));
    
    Button menuCancel = (Button) this.findViewById(R.id.menu_cancel);
    menuCancel.setOnClickListener(new DeniedCancelClickListener(this));
  }
}
