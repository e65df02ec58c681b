package ralmevel.view.view;

import android.view.View;

import ralmevel.model.data.FileEntry;
import ralmevel.model.util.IdListUtil;

import java.io.File;

/**
 * Opens the downloaded file with the app that handles its type.
 */
class OpenFileListener extends SafeClickListener {
    final FilePreview preview;
    final FileEntry fileEntry;

    OpenFileListener(FilePreview preview, FileEntry fileEntry) {
        this.preview = preview;
        this.fileEntry = fileEntry;
    }

    @Override
    public void onSafeClick(View v) {
        IdListUtil.openFile(new File(fileEntry.localPath));
    }
}
