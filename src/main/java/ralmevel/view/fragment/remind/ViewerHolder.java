/*
 * Caches the portrait, name and readed-icon views of one viewer row; ViewerAdapter.getView creates
 * it and stores it in the row's tag.
 */
package ralmevel.view.fragment.remind;

import android.widget.ImageView;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

class ViewerHolder {

    public UIDImageView portrait;
    public TextView name;
    public ImageView readedIcon;

    final FragmentConfirmer owner;

    ViewerHolder(FragmentConfirmer owner) {
        this.owner = owner;
    }
}
