/*
 * Centered, full-width dialog asking for a name. The constructor stores the UsernameDialogListener
 * and wires the cancel and OK buttons, while OK validation and the callback's onConfirm run in
 * UsernameOkClickListener.
 */
package ralmevel.view.fragment.account.joincorp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.ralmevel.R;

public class UsernameInputDialog extends Dialog {
  UsernameDialogListener callback;
  public UsernameInputDialog(Context context, UsernameDialogListener callback) {
    super(context, R.style.FullScreenDialog);
    this.callback = callback;
    
    setupViews();
  }
  
  private void setupViews() {
    setContentView(R.layout.edit_username_dialog);
    getWindow().setWindowAnimations(R.style.AnimationFade);
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.CENTER);
    
    final EditText nameInput = (EditText) this.findViewById(R.id.name_input);
    Button cancelButton = (Button) this.findViewById(R.id.cancel_btn);
    cancelButton.setOnClickListener(new UsernameCancelClickListener(this));
    Button okButton = (Button) this.findViewById(R.id.ok_btn);
    // The OK listener reads this EditText's text when clicked.
    okButton.setOnClickListener(new UsernameOkClickListener(this, nameInput));
  }
  
  @Override
  public void onBackPressed() {
    if (callback != null) {
      dismiss();
      callback.onCancel();
    }
  }
}
