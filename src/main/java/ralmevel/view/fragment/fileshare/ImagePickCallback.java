/*
 * Photo picker listener that uploads chosen images, at most 9, asking first when the device is on
 * mobile data.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileSource;
import ralmevel.model.util.ListUtil;
import ralmevel.view.fragment.photopicker.PhotoPickListener;

import java.util.List;

class ImagePickCallback implements PhotoPickListener {

    final FragmentFileList fileList;
    
    ImagePickCallback(FragmentFileList fileList) {
        super();
        this.fileList = fileList;
    }
    
    @Override
    public List getSelected() {
        return null;
    }

    @Override
    public void onPhotosSelected(List images) {
        // An empty selection does nothing.
        if (!ListUtil.isEmpty(images)) {
            if (fileList.isNotWifi()) {
                // The dialog warns that uploading over mobile data uses carrier data; the upload
                // then waits for UploadConfirmCallback.
                fileList.showConfirmDialog("上传图片", "当前是移动数据网络，上传图片会产生运营商流量费用，确定继续上传？",
                        null, null, new UploadConfirmCallback(this, images));
            } else {
                fileList.uploadPhotos(images);
            }
        }
    }
    
    @Override
    public int getMaxCount() {
        return 9;
    }

    @Override
    public FileSource getAlbum() {
        return null;
    }
}
