/*
 * Opens an item dialog offering file upload and folder editing, with the fragment handling the
 * choice.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;

import com.tencent.ralmevel.R;

import java.util.ArrayList;
import java.util.List;

class UploadMenuClickListener implements View.OnClickListener {

    final FragmentFileList fileList;
    
    UploadMenuClickListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onClick(View view) {
        List<String> items = new ArrayList<String>();
        // The list order sets each option's index: upload comes first, folder editing second.
        items.add(fileList.getString(R.string.app_file_file_upload));
        items.add(fileList.getString(R.string.app_file_folder_edit));
        fileList.showItemDialog(items, fileList);
    }
}
