package ralmevel.view.view;

/**
 * Told the text an EditButton holds when its button is pressed.
 */
public interface EditButtonCallback {
    void onCorpCodeEntered(String code);
}
