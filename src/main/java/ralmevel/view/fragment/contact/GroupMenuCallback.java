package ralmevel.view.fragment.contact;

/**
 * Told which entry of a GroupMenuPopup was tapped, with the request code the menu was opened with.
 */
public interface GroupMenuCallback {
    void onGroupSelected(int requestCode, ContactMenuItem item);
}
