/*
 * Shows one FileEntry in a frame: image files as a zoomable picture, or as a placeholder with a
 * progress bar while the picture is fetched, and other files as icon, name and size with a
 * progress bar and one action button. bindFileData picks the layout from the file name, sets the
 * button's click listener from the transfer state, and for an image missing on disk hands the
 * entry to FileShareManager2 with this view as its UploadCallback. The callbacks onStart,
 * onProgress and onComplete then update the same widgets; onProgress reads fileData, so
 * bindFileData has to run before any callback arrives. refresh replays the stored state without
 * starting a transfer.
 */
package ralmevel.view.view;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.util.FileUtil2;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.fileshare.FileShareManager2;
import ralmevel.view.fragment.fileshare.UploadCallback;
import ralmevel.view.fragment.photopicker.PhotoView;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.lock.StringUtils;

import java.io.File;

public class FilePreview extends FrameLayout implements UploadCallback
{

    /**
     * Folder under the external storage root where saveFile looks for an existing copy; it is
     * joined directly with the file name, so it keeps its leading and trailing slashes.
     */
    private static final String DEFAULT_SAVE_DIR = "/RalmeVel/Picture/";
    /**
     * Binary units for formatSize: 1 KB is 1024 bytes and 1 MB is 1024 KB.
     */
    private static final long Kilo = 1024;
    private static final long Mega = 1024 * Kilo;
    PhotoView imagePreview;
    ImageView previewImageIcon;
    FileEntry fileData;
    /**
     * When true for an image, refresh does not call onComplete again, so the picture is not
     * reloaded.
     */
    boolean loaded;
    /**
     * Checked in onComplete: if set when an image finishes, the image is saved once and the flag
     * is cleared.
     */
    boolean pendingSave = false;
    private View iconLayout;
    private ImageView fileIcon;
    private TextView fileName;
    private TextView fileSize;
    private TextView noDownloadHint;
    private ProgressBar downloadProgress;
    private ProgressBar imageProgress;
    private View saveLayout;
    private View shareLayout;
    private TextView saveButton;

    public FilePreview(Context context, AttributeSet set)
    {
        super(context, set);
        init();
    }

    public FilePreview(Context context, AttributeSet set, int style)
    {
        super(context, set, style);
        init();
    }

    /**
     * Runs the onHide hook whenever the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        onHide();
    }

    private void init()
    {
        // Inflated without a parent; the root's size comes from the MATCH_PARENT parameters given
        // when it is added at the end of init.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_file_preview, null, false);
        pendingSave = false;

        imagePreview = (PhotoView)contentView.findViewById(R.id.file_preview_image);
        // Both image views start hidden, so nothing shows until bindFileData chooses a layout.
        imagePreview.setVisibility(View.GONE);
        previewImageIcon = (ImageView)contentView.findViewById(R.id.file_preview_image_icon);
        previewImageIcon.setVisibility(View.GONE);

        iconLayout = contentView.findViewById(R.id.file_preview_icon_layout);

        fileIcon = (ImageView)contentView.findViewById(R.id.file_preview_icon);
        fileName = (TextView)contentView.findViewById(R.id.file_preview_filename);
        fileSize = (TextView)contentView.findViewById(R.id.file_preview_filesize);
        noDownloadHint = (TextView)contentView.findViewById(R.id.file_preview_nodownload_hint);
        downloadProgress = (ProgressBar)contentView.findViewById(R.id.file_preview_progress);
        imageProgress = (ProgressBar)contentView.findViewById(R.id.image_preview_progress);

        saveLayout = contentView.findViewById(R.id.file_preview_save_layout);
        saveButton = (TextView)contentView.findViewById(R.id.file_preview_save_button);

        shareLayout = contentView.findViewById(R.id.share_button_layout);
        shareLayout.setOnClickListener(new ShareClickListener(this));

        this.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Keeps one decimal by truncation, not rounding, using long arithmetic before the final
     * division: 1536 gives 15360 / 1024 = 15, then 1.5, so "1.5KB"; 5,000,000 gives 48828 / 1024 =
     * 47, so "4.7MB"; anything under 1024 is shown as whole bytes.
     */
    private String formatSize(long size)
    {
        if (size < Kilo)
            return size + "B";
        if (size < Mega)
            return size * 10 / Kilo / 10.0 + "KB";
        return size * 10 / Kilo / Kilo / 10.0 + "MB";
    }

    /**
     * Expects a non-null entry, which is dereferenced on the first line. Stores it in fileData for
     * the callbacks, then builds either the image layout or the common-file layout.
     */
    public void bindFileData(FileEntry fileEntry)
    {
        Logger.debug("filedata[" + (fileEntry.status == FileInfoStatus.Downloaded) + ", " + fileEntry.localPath + "]");
        fileData = fileEntry;
        String filename = fileEntry.fileName;
        boolean isDownload = fileEntry.status == FileInfoStatus.Downloaded;

        // The branch depends only on the file name; the status decides the button only for common
        // files.
        if (StringUtils.isImageFile(filename)) {
            // Image
            imagePreview.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.GONE);

            // Presence on disk, not the status, decides whether the picture can be loaded;
            // ImageLoadTask is started here to load it.
            if (StringUtils.isFileExist(fileEntry.localPath)) {  // File exists locally
                new ImageLoadTask(FilePreview.this).execute();
                previewImageIcon.setVisibility(View.GONE);
                imagePreview.setVisibility(View.VISIBLE);
                imageProgress.setVisibility(View.GONE);
            } else {  // File not present locally
                previewImageIcon.setVisibility(View.VISIBLE);
                imagePreview.setVisibility(View.GONE);
                // A non-empty local path is shown as a placeholder image through its URI while the
                // transfer runs.
                if (!StringUtils.isEmpty(fileEntry.localPath)) {
                    previewImageIcon.setImageURI(Uri.parse(fileEntry.localPath));
                }
                imageProgress.setVisibility(View.VISIBLE);
                // The bar counts bytes cast to int: its range is the file size and its position
                // the bytes received so far.
                imageProgress.setMax((int)(fileEntry.fileSize));
                imageProgress.setProgress((int)(fileEntry.downloadedSize));
                // Starts a transfer with this view as callback, so progress and completion come
                // back here.
                startDownload(fileEntry);
            }

            // Save button click listener
            saveLayout.setOnClickListener(new ImageSaveListener(FilePreview.this, fileEntry));

        } else {  // Common file

            imagePreview.setVisibility(View.GONE);
            iconLayout.setVisibility(View.VISIBLE);

            fileIcon.setImageResource(FileUtils.getIconByFileName(filename));
            fileName.setText(filename);
            fileSize.setText(formatSize(fileEntry.fileSize));

            if (isDownload) {  // Downloaded
                noDownloadHint.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                saveLayout.setOnClickListener(new ViewFileListener(FilePreview.this, fileEntry));

            } else {
                // A positive downloadedSize without Downloaded status is taken as a transfer in
                // progress, and the button is wired to cancel it.
                if (fileEntry.downloadedSize > 0) {  // current is downloading
                    downloadProgress.setMax((int) fileEntry.fileSize);
                    downloadProgress.setProgress((int) fileEntry.downloadedSize);
                    downloadProgress.setVisibility(View.VISIBLE);
                    noDownloadHint.setVisibility(View.GONE);
                    // Save button click listener
                    saveLayout.setOnClickListener(new CancelDownloadListener(FilePreview.this));

                } else {  // not downloaded at all
                    downloadProgress.setVisibility(View.GONE);
                    noDownloadHint.setVisibility(View.VISIBLE);
                }
            }

            // Final choice of button: a downloaded entry gets "打开" with an open listener, one with
            // nothing downloaded gets "下载" with a download listener, and a partly downloaded one
            // keeps the cancel listener set above.
            if (fileEntry != null && fileEntry.status == FileInfoStatus.Downloaded) {
                saveButton.setText("打开");
                saveLayout.setOnClickListener(new OpenFileListener(FilePreview.this, fileEntry));

            } else if (fileEntry.downloadedSize <= 0) {
                saveButton.setText("下载");
                saveLayout.setOnClickListener(new DownloadListener(FilePreview.this, fileEntry));
            }
        }

    }

    /**
     * Does nothing for null. If a file of the same name already exists in the save folder it only
     * reports success; otherwise FileUtil2 copies the local file into a public folder and the same
     * message is shown.
     */
    final void saveFile(FileEntry fileEntry)
    {
        if (fileEntry != null)
        {
            File file = new File(Environment.getExternalStorageDirectory() + DEFAULT_SAVE_DIR + fileEntry.fileName);
            if (file != null && file.isFile() && file.exists())
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            else
            {
                FileUtil2.copyToPublicDir(getContext(), fileEntry.localPath, fileEntry.fileName);
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onHide()
    {
    }

    /**
     * Shows the bound file's state again when its page comes back to the front (a transfer may
     * have moved on meanwhile). Starts no transfer.
     */
    public void refresh()
    {
        if (fileData == null)
            return;
        if (fileData.status == FileInfoStatus.Downloaded)
        {
            // Images already loaded are left alone; other files go through onComplete each time,
            // which resets the button to open.
            if (!loaded || !StringUtils.isImageFile(fileData.fileName))
                onComplete(fileData);
        }
        else if (fileData.status == FileInfoStatus.Downloading)
        {
            // Moves the bar to fileData's current downloadedSize.
            onProgress();
        }
    }

    /**
     * Hands the entry to the FileShareManager2 singleton with this view as the receiver of its
     * callbacks.
     */
    final void startDownload(FileEntry fileEntry)
    {
        FileShareManager2.getInstance().addUpload(fileEntry, this);
    }

    /**
     * Shows the bar that fits the file kind and sets its range from the entry's size and bytes so
     * far; for common files the button is switched to stop the transfer.
     */
    @Override
    public void onStart(FileEntry fileEntry)
    {
        if (StringUtils.isImageFile(fileEntry.fileName)) {
            imageProgress.setVisibility(View.VISIBLE);
            imageProgress.setMax((int) (fileEntry.fileSize));
            imageProgress.setProgress((int) (fileEntry.downloadedSize));
        } else {
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setMax((int) (fileEntry.fileSize));
            downloadProgress.setProgress((int) (fileEntry.downloadedSize));
            if (!StringUtils.isImageFile(fileEntry.fileName))
                saveLayout.setOnClickListener(new StopDownloadListener(FilePreview.this));
        }
    }

    /**
     * Uses fileData, not the transfer's own entry, so it tracks whichever entry was bound last.
     */
    @Override
    public void onProgress()
    {
        if (StringUtils.isImageFile(fileData.fileName))
            imageProgress.setProgress((int)(fileData.downloadedSize));
        else
            downloadProgress.setProgress((int)(fileData.downloadedSize));
    }

    @Override
    public void onCancel()
    {
    }

    /**
     * Hides both bars first. Images are reloaded through ImageLoadTask and a pending save runs now
     * that the file exists; other files get the open button.
     */
    @Override
    public void onComplete(FileEntry fileEntry)
    {
        imageProgress.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        if (fileEntry != null)
        {
            if (StringUtils.isImageFile(fileEntry.fileName)) {
                new ImageLoadTask(FilePreview.this).execute();
                if (pendingSave) {
                    saveFile(fileEntry);
                    pendingSave = false;
                }
            }
            else
            {
                saveButton.setText("打开");
                saveLayout.setOnClickListener(new OpenAfterDownloadListener(FilePreview.this, fileEntry));
            }
        }
    }

    @Override
    public void onFailed(FileEntry fileEntry)
    {
    }

}
