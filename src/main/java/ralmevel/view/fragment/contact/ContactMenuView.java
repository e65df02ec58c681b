/*
 * A BaseDialog subclass that adds no behaviour of its own, passing its context and theme id
 * straight to the base constructor.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;

import ralmevel.view.view.BaseDialog;

public class ContactMenuView extends BaseDialog {
    public ContactMenuView(Context context, int themeId) {
        super(context, themeId);
    }
}
