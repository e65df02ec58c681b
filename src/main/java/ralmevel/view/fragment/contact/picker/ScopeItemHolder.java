/*
 * Holds the row views for two adapters. The ContactPickerAdapter constructor keeps that adapter in
 * outer, while the ScopeAdapter constructor does not use its argument and leaves outer null.
 */
package ralmevel.view.fragment.contact.picker;

import android.widget.CheckBox;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

class ScopeItemHolder
{    
    UIDImageView avatar;
    TextView title;
    
    final ContactPickerAdapter outer;    
    ScopeItemHolder(ContactPickerAdapter outer)
    {
        this.outer = outer;
    }

    // The checkable row of ScopeAdapter, which holds no ContactPickerAdapter.
    CheckBox checkBox;
    UIDImageView header;
    TextView subtitle;

    ScopeItemHolder(ScopeAdapter adapter)
    {
        this.outer = null;
    }

}
