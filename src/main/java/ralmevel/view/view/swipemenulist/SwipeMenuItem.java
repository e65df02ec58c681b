/*
 * Holds the fields that the creator fills and SwipeMenuAdapter reads to build one TextView button.
 * Only the title size (16 sp) and an opaque black title colour have defaults; the width starts at
 * 0, and the background and title start as null.
 */
package ralmevel.view.view.swipemenulist;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its width in px, background, title, title size (sp) and
 * colour.
 */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Used as the button's layout width in px, so leaving it at 0 gives a button with no width.
     */
    private int width;
    private Drawable background;
    private String title;
    private int titleSize = 16;
    private int titleColor = 0xff000000;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
