/*
 * Builds a full-width dialog anchored to the bottom of the window, with three duration options and
 * a cancel button. All four views send their clicks to one ContentDialogClickListener created with
 * this dialog, and the listener passed to the constructor is kept in callback.
 */
package ralmevel.view.fragment.corpnotification;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

public class DurationSelectDialog extends Dialog
{

	TextView oneDayOption;
	TextView threeDaysOption;
	TextView foreverOption;

	Button cancelButton;
	private ContentDialogClickListener clickListener;
	OnTextSelectedListener callback;

	public DurationSelectDialog(Context context, String html, OnTextSelectedListener listener)
	{
		super(context, R.style.FullScreenDialog);
		this.callback = listener;
		this.setupViews(html);
	}

	private void setupViews(String html)
	{
		// The layout must be set before the findViewById calls below, which return null for views
		// that are not yet inflated.
		this.setContentView(R.layout.dialog_duration);
		this.getWindow().setWindowAnimations(R.style.DialogPopAnim);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.getWindow().setGravity(Gravity.BOTTOM);
		clickListener = new ContentDialogClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.cancel);
		foreverOption = (TextView) this.findViewById(R.id.option_forever);
		oneDayOption = (TextView) this.findViewById(R.id.option_1days);
		threeDaysOption = (TextView) this.findViewById(R.id.option_3days);
		cancelButton.setOnClickListener(clickListener);
		foreverOption.setOnClickListener(clickListener);
		oneDayOption.setOnClickListener(clickListener);
		threeDaysOption.setOnClickListener(clickListener);
	}

}
