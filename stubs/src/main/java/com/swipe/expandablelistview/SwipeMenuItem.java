// Stand-in for a third-party swipe-menu expandable list widget (no registry serves it): one
// button of the menu that a swiped row shows.
package com.swipe.expandablelistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private final Context context;
    private String title;
    private int titleColor = Color.WHITE;
    private int titleSize = 16;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    /** In sp. */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** In pixels; 0 takes the default width. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
