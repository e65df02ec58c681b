package ralmevel.view.view;

/**
 * Told by PhotoClipView once the clip frame has been drawn, so the photo can be fitted into it.
 */
public interface PhotoClipListener {
    void loadImage();
}
