/*
 * Holds one stored file record and converts it into ContentValues for a database row, adding
 * filetype 1 and the local user and corp ids, or into a FileInfo with the same values.
 * setLocalPath and setDownloadPath derive on-device paths from the directory passed in, the file
 * name and localId. canAccess checks the record against the current device user and session.
 * compareTo orders entries newest first by createTime. ownerName, remark, shareFlag and iconPath
 * stay on the object: neither conversion copies them.
 */
package ralmevel.model.data;

import android.content.ContentValues;

import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.FileUtil2;

import java.io.File;

public class FileEntry implements Comparable
{
    public long fileId = 0;

    public String localId = "";

    public long parentId = 0;

    public String fileName = "";

    public long downloadedSize = 0;

    public long uploadedSize = 0;

    public long fileSize = 0;

    public String localPath = "";

    public String iconPath = "";

    public long ownerId = 0;

    public long createTime = 0;

    public FileInfoStatus status = FileInfoStatus.UnDownload;

    /**
     * Filled by setDownloadPath, and written to the fileiconpath column and to FileInfo.iconPath
     * by the two conversions.
     */
    public String downloadPath = "";

    public String urlPathKey = "";
    
    public String md5Code = "";

    public String remark = "";
    
    public int shareFlag = 1;

    /** The owner's name, looked up in the contacts; not stored. */
    public String ownerName = "";

    public FileEntry()
    {
    }

    @Override
    public int compareTo(Object another)
    {
        return compareByCreateTime((FileEntry) another);
    }

    public ContentValues toContentValues(int userId, int corpId)
    {
        ContentValues values = new ContentValues();

        values.put("fileid", fileId);
        values.put("localid", localId);
        values.put("parentid", parentId);
        values.put("filename", fileName);
        values.put("filesize", fileSize);
        values.put("filelocalpath", localPath);
        values.put("downloadedsize", downloadedSize);
        values.put("uploadedsize", uploadedSize);
        values.put("ownerid", ownerId);
        values.put("createtime", createTime);
        // The status enum is stored as its numeric id from GetStatusId.
        values.put("status", status.GetStatusId());
        // filetype 1 marks a file row; FolderEntry writes 0 under the same column names.
        values.put("filetype", 1);
        values.put("urlpathkey", urlPathKey);
        values.put("fileiconpath", downloadPath);
        values.put("md5code", md5Code);
        values.put("localuserid", userId);
        values.put("localcorpid", corpId);

        return values;
    }

    public FileInfo toFileInfo(long userId, long corpId)
    {
        FileInfo info = new FileInfo();

        info.fileId = fileId;
        info.localId = localId;
        info.parentId = parentId;
        info.fileName = fileName;
        info.fileSize = fileSize;
        info.localPath = localPath;
        info.downloadedSize = downloadedSize;
        info.uploadedSize = uploadedSize;
        info.ownerId = ownerId;
        info.status = status;
        info.createTime = createTime;
        info.fileType = 1;
        info.iconPath = downloadPath;
        info.urlPathKey = urlPathKey;
        info.md5Code = md5Code;
        info.localUserId = userId;
        info.localCorpId = corpId;

        return info;
    }

    public void setLocalPath(String locationPath)
    {
        // The method adds the "/" separator itself, so locationPath is the bare directory path.
        this.localPath = buildLocalPath(locationPath);
    }

    // Picks a free "name(n).ext" path when the plain file name is already taken
    private String buildLocalPath(String locationPath)
    {
        String localPath = locationPath + "/" + fileName;

        try
        {
            File file = new File(localPath);
            if (file.exists())
            {
                // Reached only when the plain name is taken; the name is split so the counter can
                // go between base name and extension.
                String baseName = FileUtil2.getBaseName(fileName);
                String extName = FileUtil2.getExtension(fileName);

                final int max = 100;
                // Tries name(1).ext through name(100).ext and stops at the first path that does
                // not exist. Example: with report.pdf and report(1).pdf present, the result is
                // report(2).pdf. If all 100 exist, the loop ends with name(100).ext as the result.
                for (int i = 1; i <= max; i++)
                {
                    localPath = locationPath + "/" + baseName + "(" + i + ")" + "." + extName;

                    file = new File(localPath);
                    if (!file.exists())
                    {
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception during the checks falls back to localId plus the original extension,
            // and that path is not tested for existence.
            localPath = locationPath + "/" + localId + "." + FileUtil2.getExtension(fileName);
        }

        return localPath;
    }

    public void setDownloadPath(String iconPathStr)
    {
        // The icon file is named by localId and the extension of fileName. Example: localId abc
        // and fileName photo.jpg give <iconPathStr>/abc.jpg.
        this.downloadPath = iconPathStr + "/" + localId + "." + FileUtil2.getExtension(fileName);
    }

    public boolean canAccess()
    {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();

        // Access is granted when the device user owns the entry, when the session user is the corp
        // owner, or when the session mode is not 1. So it is refused only in mode 1 for a user who
        // is neither owner nor corp owner.
        return (deviceInfo.commonInput.userId == ownerId || UserSession.getInstance().isCorpOwner() || UserSession
                .getInstance().mode != 1);
    }

    /**
     * Gives -1 when this entry is newer, 1 when it is older and 0 for the same time. An ascending
     * sort therefore puts the newest entries first.
     */
    public int compareByCreateTime(FileEntry entry)
    {
        int result = 0;
        
        // Example: a createTime of 200 against 100 gives -1, so the entry created at 200 comes
        // first in an ascending sort.
        if (this.createTime - entry.createTime > 0)
        {
            result = -1;
        }
        else if (this.createTime < entry.createTime)
        {
            result = 1;
        }

        return result;
    }
}
