/*
 * Holds one entry of a network disk, either a folder (fileType 0) or a file (fileType 1), together
 * with its local transfer state. Static factories turn server records into FileInfo:
 * SC_DiskDocumentInfo becomes a folder with its share members, while DGD_File_ForShow and
 * DGFI_File_ForShow become files. A FileInfo can then be turned into a FolderEntry, a FileEntry or
 * a ContentValues row whose status column holds the FileInfoStatus id. compareTo orders entries
 * newest first by createTime.
 */
package ralmevel.model.data;

import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.DGD_File_ForShow;
import com.tencent.esecureshark.MESecure.DGFI_File_ForShow;
import com.tencent.esecureshark.MESecure.DocumentMemberItem;
import com.tencent.esecureshark.MESecure.SC_DiskDocumentInfo;

import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class FileInfo implements Comparable {
    public long fileId;
    public String localId;
    public long parentId;
    public String fileName;
    public int fileType; // 文件类型；0：文件夹；1：文件
    public int fileCount;
    public long fileSize;
    public String localPath;
    /**
     * Defaults to 1; fromDiskDocuments fills the member lists only when it is 0.
     */
    public int shareFlag;
    /**
     * Long ids; null unless set from a document with shareFlag 0 and a non-empty member list.
     */
    public ArrayList memberIds;
    public ArrayList orgIds;
    public long downloadedSize;
    public long uploadedSize;
    public long ownerId;
    public long createTime;
    /**
     * Starts as UnDownload; toContentValues reads its id directly, so it must not be null there.
     */
    public FileInfoStatus status;
    public long localUserId; // 本地账号ID
    public long localCorpId; // 本地公司ID
    public String iconPath;
    public String urlPathKey;
    public String md5Code;
    /** The owner's name, looked up in the contacts; not stored. */
    public String ownerName = "";

    public int compareTo(Object another) {
        FileInfo file = (FileInfo) another;
        return this.compareByCreateTime(file);
    }

    public FileInfo() {
        this.fileId = 0L;
        this.localId = "";
        this.parentId = 0L;
        this.fileName = "";
        this.fileType = 0;
        this.fileCount = 0;
        this.fileSize = 0L;
        this.localPath = "";
        this.shareFlag = 1;
        this.memberIds = null;
        this.orgIds = null;
        this.downloadedSize = 0L;
        this.uploadedSize = 0L;
        this.ownerId = 0L;
        this.createTime = 0L;
        this.status = FileInfoStatus.UnDownload;
        this.localUserId = 0L;
        this.localCorpId = 0L;
        this.iconPath = "";
        this.urlPathKey = "";
        this.md5Code = "";
    }

    /**
     * Each document becomes a root folder with parentId 0 and fileType 0. Member items with
     * memberType 1 go to memberIds and those with type 2 go to orgIds; other types are dropped.
     * Example: items (1, 10), (2, 20) and (3, 30) give memberIds [10] and orgIds [20]. When
     * shareFlag is not 0 or the member list is null or empty, both lists stay null.
     */
    public static ArrayList fromDiskDocuments(ArrayList files, long localUserId, long localCorpId) {
        ArrayList fileList = new ArrayList();
        Iterator iterator = files.iterator();

        while (iterator.hasNext()) {
            SC_DiskDocumentInfo document = (SC_DiskDocumentInfo) iterator.next();
            FileInfo file = new FileInfo();
            file.fileId = document.docId;
            file.parentId = 0L;
            file.fileName = document.docName;
            file.fileType = 0;
            file.shareFlag = document.shareflag;
            file.memberIds = null;
            file.ownerId = document.creatorUId;
            file.createTime = document.createTime;
            file.fileCount = document.fileCount;
            file.localUserId = localUserId;
            file.localCorpId = localCorpId;
            if (file.shareFlag == 0 && document.member != null && document.member.size() > 0) {
                file.memberIds = new ArrayList();
                file.orgIds = new ArrayList();
                Iterator memberIterator = document.member.iterator();

                while (memberIterator.hasNext()) {
                    DocumentMemberItem item = (DocumentMemberItem) memberIterator.next();
                    if (item.memberType == 1) {
                        file.memberIds.add(Long.valueOf(item.memberId));
                    } else if (item.memberType == 2) {
                        file.orgIds.add(Long.valueOf(item.memberId));
                    }
                }
            }

            fileList.add(file);
        }

        return fileList;
    }

    /**
     * Converts sub-folders (SC_DiskDocumentInfo) of folder parentId, as fromDiskDocuments does, for
     * the current account.
     */
    public static ArrayList fromFolders(ArrayList docs, long parentId) {
        // Converts first, then overwrites the parentId of 0 that fromDiskDocuments set.
        UserSession session = UserSession.getInstance();
        ArrayList folders = fromDiskDocuments(docs, session.userId, session.corpId);
        for (Object folder : folders)
            ((FileInfo) folder).parentId = parentId;
        return folders;
    }

    public static ArrayList fromFileList(ArrayList files, long dirId, long localUserId, long localCorpId) {
        ArrayList fileList = new ArrayList();

        DGD_File_ForShow dgdFile;
        // The add sits in the loop's update part, which runs after the body has read the next
        // record, so each record is converted once and in input order.
        for (Iterator iterator = files.iterator(); iterator.hasNext(); fileList.add(convertDGDToFileInfo(dirId, localUserId, localCorpId, dgdFile))) {
            dgdFile = (DGD_File_ForShow) iterator.next();
        }

        return fileList;
    }

    /**
     * Unlike convertDGDToFileInfo, the parent comes from the record's parentDocId rather than from
     * a folder id given by the caller.
     */
    public static FileInfo fromFileShow(DGFI_File_ForShow file, long localUserId, long localCorpId) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.fileId = file.fid;
        fileInfo.parentId = file.parentDocId;
        fileInfo.fileName = file.fName;
        fileInfo.fileSize = file.fSize;
        fileInfo.fileType = 1;
        fileInfo.ownerId = file.uid;
        if (StringUtils.notEmpty(file.fPath)) {
            // The pipe is escaped because split takes a regular expression. The second segment
            // becomes the key: a path "a|b|c" gives "b", and a path with no pipe leaves urlPathKey
            // empty.
            String[] segments = file.fPath.split("\\|");
            if ((segments != null) && (segments.length > 1)) {
                fileInfo.urlPathKey = segments[1];
            }
        }

        fileInfo.createTime = file.uploadTime;
        fileInfo.localUserId = localUserId;
        fileInfo.localCorpId = localCorpId;
        return fileInfo;
    }

    /**
     * Same field mapping as fromFileShow except parentId, which is the dirId passed in by
     * fromFileList.
     */
    private static FileInfo convertDGDToFileInfo(long dirId, long localUserId, long localCorpId, DGD_File_ForShow file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.fileId = file.fid;
        fileInfo.parentId = dirId;
        fileInfo.fileName = file.fName;
        fileInfo.fileSize = file.fSize;
        fileInfo.fileType = 1;
        fileInfo.ownerId = file.uid;
        fileInfo.createTime = file.uploadTime;
        if (StringUtils.notEmpty(file.fPath)) {
            String[] segments = file.fPath.split("\\|");
            if ((segments != null) && (segments.length > 1)) {
                fileInfo.urlPathKey = segments[1];
            }
        }

        fileInfo.localUserId = localUserId;
        fileInfo.localCorpId = localCorpId;
        return fileInfo;
    }

    /**
     * The member and org lists are handed over by reference, so changing them on the FolderEntry
     * also changes this FileInfo.
     */
    public FolderEntry toShareInfo() {
        FolderEntry folder = new FolderEntry();
        folder.fileId = this.fileId;
        folder.name = this.fileName;
        folder.shareFlag = this.shareFlag;
        folder.members = this.memberIds;
        folder.orgs = this.orgIds;
        folder.ownerId = this.ownerId;
        folder.createTime = this.createTime;
        folder.fileCount = this.fileCount;
        folder.ownerName = this.ownerName;
        return folder;
    }

    /**
     * iconPath is carried over as the entry's downloadPath.
     */
    public FileEntry toFileEntry() {
        FileEntry file = new FileEntry();
        file.fileId = this.fileId;
        file.localId = this.localId;
        file.parentId = this.parentId;
        file.fileName = this.fileName;
        file.fileSize = this.fileSize;
        file.localPath = this.localPath;
        file.downloadedSize = this.downloadedSize;
        file.uploadedSize = this.uploadedSize;
        file.ownerId = this.ownerId;
        file.status = this.status;
        file.createTime = this.createTime;
        file.urlPathKey = this.urlPathKey;
        file.downloadPath = this.iconPath;
        file.md5Code = this.md5Code;
        file.ownerName = this.ownerName;
        return file;
    }

    /**
     * Writes every persisted field plus the owning account; status must be non-null because its id
     * is read directly.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("fileid", Long.valueOf(this.fileId));
        values.put("localid", this.localId);
        values.put("parentid", Long.valueOf(this.parentId));
        values.put("filename", this.fileName);
        values.put("filetype", Integer.valueOf(this.fileType));
        values.put("filesize", Long.valueOf(this.fileSize));
        values.put("filecount", Integer.valueOf(this.fileCount));
        values.put("filelocalpath", this.localPath);
        values.put("shareflag", Integer.valueOf(this.shareFlag));
        values.put("downloadedsize", Long.valueOf(this.downloadedSize));
        values.put("uploadedsize", Long.valueOf(this.uploadedSize));
        values.put("ownerid", Long.valueOf(this.ownerId));
        values.put("createtime", Long.valueOf(this.createTime));
        values.put("status", Integer.valueOf(this.status.GetStatusId()));
        values.put("members", IdListUtil.join(this.memberIds));
        values.put("orgs", IdListUtil.join(this.orgIds));
        values.put("status", Integer.valueOf(this.status.GetStatusId()));
        values.put("urlpathkey", this.urlPathKey);
        values.put("fileiconpath", this.iconPath);
        values.put("md5code", this.md5Code);
        values.put("localuserid", Long.valueOf(this.localUserId));
        values.put("localcorpid", Long.valueOf(this.localCorpId));
        return values;
    }

    /** The same row, owned by the given local account. */
    public ContentValues toContentValues(long userId, long corpId) {
        // Overwrites this object's own account fields before building the row, so the change lasts
        // beyond the call.
        this.localUserId = userId;
        this.localCorpId = corpId;
        return toContentValues();
    }

    public int compareByCreateTime(FileInfo another) {
        // Reversed order, so a later createTime sorts first. Example: 200 against 100 gives -1, so
        // the entry created at 200 comes first. Ternaries avoid the overflow that subtracting two
        // longs could cause.
        return this.createTime > another.createTime ? -1 : (this.createTime == another.createTime ? 0 : 1);
    }

    /**
     * Each constant carries the id stored in the status column; GetStatusId supplies it for
     * writing and setStatusId maps it back on reading.
     */
    public enum FileInfoStatus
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

        private FileInfoStatus(int statusId)
        {
            this.statusId = statusId;
        }

        /**
         * Maps an id from 1 to 8 back to its constant; any other id, such as 0, returns null at
         * once from the default branch, so callers reading stored rows must handle that null.
         */
        public static FileInfoStatus setStatusId(int statusId)
        {
            FileInfoStatus status;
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
}
