package ralmevel.model.data;

/**
 * The numeric ids are persisted in the status column, so existing values must keep their numbers.
 */
public enum FileInfo$FileInfoStatus
{
    UnDownload(1),
    Downloaded(2),
    Downloading(3),
    DownloadFaild(4),
    DownloadPaused(5),
    Uploading(6),
    UploadFaild(7),
    UploadPaused(8);

    private int statusId;

    private FileInfo$FileInfoStatus(int statusId)
    {
        this.statusId = statusId;
    }

    /**
     * Maps a stored id back to its constant. Any value outside 1 to 8 returns null, so callers
     * must handle null.
     */
    public static FileInfo$FileInfoStatus setStatusId(int statusId)
    {
        FileInfo$FileInfoStatus status;
        switch (statusId)
        {
            default:
                status = null;
                return status;
            case 1:
                status = UnDownload;
                break;
            case 2:
                status = Downloaded;
                break;
            case 3:
                status = Downloading;
                break;
            case 4:
                status = DownloadFaild;
                break;
            case 5:
                status = DownloadPaused;
                break;
            case 6:
                status = Uploading;
                break;
            case 7:

                status = UploadFaild;
                break;
            case 8:
                status = UploadPaused;
                break;
        }
        return status;
    }

    public int GetStatusId()
    {
        return this.statusId;
    }
}
