package ralmevel.view.view;

/**
 * Told by EsWebView how loading its page goes.
 */
public interface PageStartListener {
    void onPageStart();

    void onProgressChanged(int newProgress);

    void onPageFinished();

    void onError(int errorCode, String description);

    /**
     * A new URL started loading. Listeners that do not follow the URL need not implement it.
     */
    default void onUrlChanged(String url) {
    }

    /**
     * The page's title became known. Listeners that do not show it need not implement it.
     */
    default void onTitleChanged(String title) {
    }
}
