package ralmevel.view.fragment.photopicker;

import ralmevel.model.data.FileSource;

import java.util.List;

/**
 * Handed to FragmentAlbum as its data: it may preset the selection, the album to show and the
 * largest number of photos, and it is told of the photos chosen on confirm.
 */
public interface PhotoPickListener {
    List getSelected();

    FileSource getAlbum();

    int getMaxCount();

    void onPhotosSelected(List photos);
}
