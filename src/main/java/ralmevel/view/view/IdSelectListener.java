package ralmevel.view.view;

/**
 * Told the id that was chosen (EsWebView: the notice whose read status the page asks to show).
 */
public interface IdSelectListener {
    void onSelect(long selectedId);
}
