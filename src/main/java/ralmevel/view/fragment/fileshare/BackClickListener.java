/*
 * Click handler that returns to the previous screen through the main activity, whatever view was
 * clicked.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;

import ralmevel.model.session.AppInfo;

class BackClickListener implements View.OnClickListener {

    final FragmentFileList fileList;
    
    BackClickListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onClick(View view) {
        AppInfo.getMainActivity().back();
    }

}
