/*
 * Shares the previewed file through the system chooser on click; it reads preview.fileData at
 * click time, so a file downloaded after the listener was made is still sent.
 */
package ralmevel.view.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Sends the previewed file to another app; a file not downloaded yet cannot be sent.
 */
class ShareClickListener extends SafeClickListener {
    final FilePreview preview;

    ShareClickListener(FilePreview preview) {
        this.preview = preview;
    }

    @Override
    public void onSafeClick(View v) {
        // With no entry, no local path, or a path that is not an existing regular file, the click
        // does nothing.
        if (preview.fileData == null || preview.fileData.localPath == null || !new File(preview.fileData.localPath).isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(preview.fileData.localPath)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(Intent.createChooser(intent, null));
    }
}
