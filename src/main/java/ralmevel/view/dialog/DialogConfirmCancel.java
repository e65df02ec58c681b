/*
 * Builds a full-screen confirm/cancel dialog over AppInfo.mainActivity. It shows a title, a
 * message and two buttons whose labels come from resource ids, from plain strings, or from the
 * layout itself. Every constructor stores its texts and the listener before calling initViews,
 * because initViews reads those fields to fill the inflated layout. Each button gets its own
 * listener object, built with this dialog.
 */
package ralmevel.view.dialog;

import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.BaseDialog;

/**
 * 提供一个简单标题加文本提示的Dialog,两个按钮:cancel, confirm
 *
 */
public class DialogConfirmCancel extends BaseDialog
{
	public enum ConfirmCancelDialogResult { Confirm, Cancel }

	private String title;
	private String message;
	private String confirmText;
	private String cancelText;
	ConfirmCancelCallback listener;

	/**
	 * Strings are resolved through getContext(), which is the AppInfo.mainActivity handed to super,
	 * so resource ids must exist in that context.
	 */
	public DialogConfirmCancel(int titleResId, int messageResId, int confirmResId, int cancelResId, ConfirmCancelCallback listener)
	{
		super(AppInfo.mainActivity, R.style.FullScreenDialog);
		this.title = getContext().getString(titleResId);
		this.message = getContext().getString(messageResId);
		this.confirmText = getContext().getString(confirmResId);
		this.cancelText = getContext().getString(cancelResId);
		this.listener = listener;
		initViews();
	}
	
	public DialogConfirmCancel(String title, String message, String confirmText, String cancelText, ConfirmCancelCallback listener)
	{
		super(AppInfo.mainActivity, R.style.FullScreenDialog);
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.listener = listener;
		initViews();
	}
	
	/**
	 * This constructor leaves confirmText and cancelText null, so the button labels are left to
	 * the isEmpty checks in initViews and to the layout.
	 */
	public DialogConfirmCancel(String title, String message, ConfirmCancelCallback listener)
    {
        super(AppInfo.mainActivity, R.style.FullScreenDialog);
        this.title = title;
        this.message = message;
        this.listener = listener;
        initViews();
    }

	private void initViews()
	{
		setContentView(R.layout.dialog_confirm_cancel);
		getWindow().setWindowAnimations(R.style.AnimationFade);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView messageView = (TextView) findViewById(R.id.text);
		titleView.setText(title);
		messageView.setText(message);
		
		Button cancel = (Button) findViewById(R.id.cancel);
		// An empty label keeps the text the layout gives the button; for example, passing "" as
		// cancelText shows the layout's own cancel caption.
		if(!StringUtils.isEmpty((CharSequence) cancelText))
		    cancel.setText(cancelText);
		cancel.setOnClickListener(new CancelClickListener(this));
		
		Button confirm = (Button)findViewById(R.id.confirm);
		if(!StringUtils.isEmpty((CharSequence) confirmText))
		    confirm.setText(confirmText);
		confirm.setOnClickListener(new ConfirmClickListener(this));
	}
}
