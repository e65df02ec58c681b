/*
 * Puts the photo list and the viewer options into a name-keyed map and passes it as the page
 * argument to IdListUtil.startFragment, which opens the gallery full screen.
 */
package ralmevel.model.util;

import android.content.Context;

import ralmevel.view.fragment.photopicker.FragmentPhotoGallery;

import java.util.HashMap;
import java.util.List;

/**
 * Opens the photo pager (FragmentPhotoGallery) over a list of photos, starting at position.
 */
public class ImageBrowser {

    public static void show(Context context, List photos, int position, boolean editable, int maxAllowCount) {
        // A reader of this map gets position and maxAllowCnt as Integer and editable as Boolean.
        HashMap data = new HashMap();
        data.put("album", photos);
        data.put("position", Integer.valueOf(position));
        data.put("editable", Boolean.valueOf(editable));
        data.put("maxAllowCnt", Integer.valueOf(maxAllowCount));
        IdListUtil.startFragment(data, FragmentPhotoGallery.class, 1, null);
    }
}
