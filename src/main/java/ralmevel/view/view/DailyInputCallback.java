package ralmevel.view.view;

/**
 * Both onPost and onDismissed receive the input field's text.
 */
public interface DailyInputCallback {
    void onDismissed(CharSequence charSequence);

    void onInputClick();

    void onPost(CharSequence charSequence);
}
