/*
 * Receives the user's choice from the no-Wi-Fi update dialog.
 */
package ralmevel.view.fragment.navigation.dialog;

public interface UpdateChoiceCallback {
	void onCancel();
	void onContinue();
}
