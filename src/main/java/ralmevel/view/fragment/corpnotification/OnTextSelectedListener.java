/*
 * Receives selected text; ContentDialogClickListener passes null when the dialog is cancelled.
 */
package ralmevel.view.fragment.corpnotification;

public interface OnTextSelectedListener {
	void onTextSelected(String text);
}
