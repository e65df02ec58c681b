package ralmevel.view.view;

/**
 * choosePicture of EsWebView's JS bridge: the page asks for up to maxNum pictures to upload,
 * answered through callback.
 */
public interface PictureChooserListener {
    void showUploadChooser(int maxNum, String callback);
}
