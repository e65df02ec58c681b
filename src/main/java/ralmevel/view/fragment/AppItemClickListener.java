/*
 * Opens the page for a tapped row in the FragmentApp list.
 */
package ralmevel.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.MenuData;
import ralmevel.view.view.AdapterItemClickListener;

class AppItemClickListener extends AdapterItemClickListener
{

    @Override
    public void onItemClicked(AdapterView parent, View view, int i, long l)
    {
        // The row position indexes the adapter's items directly, so the list shown must be that
        // same items list; each entry is a MenuData whose targetClass is opened.
        MenuData referenceinfo = (MenuData)app.appAdapter.items.get(i);
        app.openPage(null, referenceinfo.targetClass, 1);
    }

    AppItemClickListener(FragmentApp fragment)
    {
        super();
        app = fragment;
    }

    final FragmentApp app;
}
