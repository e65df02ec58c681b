/*
 * Receives the saved, trimmed name, or the error text.
 */
package ralmevel.controller.mgr.account;

/**
 * Result of UsernameManager.saveUsername.
 */
public interface UsernameSaveListener {
	void onSaved(String username);

	void onSaveError(String message);
}
