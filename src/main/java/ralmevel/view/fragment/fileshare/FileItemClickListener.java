/*
 * Opens the detail page for a tapped file, first linking the file to the folder now shown.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.FileEntry;

class FileItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentFileList fileList;
    
    FileItemClickListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        FileEntry file = (FileEntry)adapter.getItemAtPosition(position);
        // A position with no FileEntry behind it is ignored.
        if (file != null) {
            file.parentId = fileList.folder.fileId;
            fileList.openPage(file, FragmentFileDetail.class, 1);
        }
    }
    
}
