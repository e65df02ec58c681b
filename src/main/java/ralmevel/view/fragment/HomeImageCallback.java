/*
 * Binds a BitmapListener to the NavigationListAdapter that passes it to PicassoSaveTarget when it
 * saves an icon.
 */
package ralmevel.view.fragment;

import ralmevel.model.data.BitmapListener;

class HomeImageCallback implements BitmapListener {

    final NavigationListAdapter adapter;

    HomeImageCallback(NavigationListAdapter listAdapter) {
        adapter = listAdapter;
    }
}
