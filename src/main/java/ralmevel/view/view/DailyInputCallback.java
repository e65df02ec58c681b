/*
 * Events from DailyInputPopup: the input field tapped, text posted, and the popup closed along
 * with its text.
 */
package ralmevel.view.view;

public interface DailyInputCallback {
    void onDismissed(CharSequence text);

    void onInputClick();

    void onPost(CharSequence text);
}
