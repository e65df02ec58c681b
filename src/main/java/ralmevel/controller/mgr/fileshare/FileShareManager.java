/*
 * Keeps the file and folder lists of a folder in step between the local FileInfoDao tables and the
 * server, and runs uploads, deletes, single-file lookups and duplicate checks. Each request method
 * fills a request struct from getCommonInput and tags it with a FileCallBackRequest that holds a
 * command and its payload, then passes both to sendRequest. onSharkResult later hands every tagged
 * reply to all six handlers, and only the one whose command matches acts. List and delete results
 * share listCallback and lookups share fileInfoCallback, while upload and duplicate-check
 * callbacks are kept per request in maps.
 */
package ralmevel.controller.mgr.fileshare;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureDiskDeleteDocument;
import com.tencent.esecureshark.MESecure.CSESecureDiskDeleteFile;
import com.tencent.esecureshark.MESecure.CSESecureDiskGetDocument;
import com.tencent.esecureshark.MESecure.CSESecureDiskGetFileInfo;
import com.tencent.esecureshark.MESecure.CSESecureDiskTryUpload;
import com.tencent.esecureshark.MESecure.CSESecureDiskUploadFile;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.DTU_File_Result;
import com.tencent.esecureshark.MESecure.DTU_File_Upload;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDiskDeleteDocument;
import com.tencent.esecureshark.MESecure.SCESecureDiskDeleteFile;
import com.tencent.esecureshark.MESecure.SCESecureDiskGetDocument;
import com.tencent.esecureshark.MESecure.SCESecureDiskGetFileInfo;
import com.tencent.esecureshark.MESecure.SCESecureDiskTryUpload;
import com.tencent.esecureshark.MESecure.SCESecureDiskUploadFile;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.SharkResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.data.FileListData;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.database.FileInfoDao;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件操作管理器
 */
public class FileShareManager extends BaseManager {

    /**
     * Upload callbacks keyed by FileEntry.localId; uploadFile adds each one and
     * handleUploadResponse takes it out once it has been called.
     */
    private ConcurrentHashMap uploadCallbacks = new ConcurrentHashMap();
    /**
     * Set by both loadFileList and deleteEntry, so a reply reaches whichever callback was set most
     * recently, even if it belongs to an earlier call.
     */
    private FileOperationCallback listCallback;
    /**
     * Replaced by each loadFileInfo call; if two lookups overlap, both replies go to the later
     * callback.
     */
    private FileInfoCallback fileInfoCallback;
    /**
     * Duplicate-check callbacks keyed by the dashless UUID made in checkFilesExist;
     * handleExistCheckResponse removes the entry on every outcome.
     */
    private ConcurrentHashMap existCheckCallbacks = new ConcurrentHashMap();

    /**
     * Writes only to the local database; no request is sent for this or for updateFolder.
     */
    public void addFolder(FolderEntry folder) {
        FileInfoDao.insertFolder(AppInfo.mainActivity, folder);
    }

    public void updateFolder(FolderEntry folder) {
        FileInfoDao.updateFolder(AppInfo.mainActivity, folder);
    }

    /**
     * Returns the stored files and folders of docId at once and asks the server for the same
     * folder; the merged server list arrives later through callback.onListResult. The callback
     * also replaces the shared listCallback.
     */
    public FileListData loadFileList(long docId, FileOperationCallback callback) {
        listCallback = callback;

        final CommonInput input = getCommonInput();

        // queryFiles must return a list rather than null, because its size is logged further down.
        ArrayList files = FileInfoDao.queryFiles(AppInfo.mainActivity, docId);
        ArrayList folders = FileInfoDao.queryFolders(AppInfo.mainActivity, docId);
        // Folders are ordered by their own compareTo; the same sort runs again on the server's
        // folders so both deliveries come in the same order.
        if (!ListUtil.isEmpty(folders)) {
            Collections.sort(folders);
        }
        // Owner names come from ContactLocalDb, not from the database rows.
        resolveCachedPaths(files);
        resolveCachedPaths(folders);
        Logger.infoWithTag("filemerge","dbCount:"+files.size());
        // The reset list, not the raw query result, is both returned and carried in FileListArgs,
        // so mergeFileLists later sees the reset statuses.
        files = resetTransientStatus(files);

        final FileListData data = new FileListData(files, folders);
        final SCESecureDiskGetDocument response = new SCESecureDiskGetDocument();
        final CSESecureDiskGetDocument request = new CSESecureDiskGetDocument();
        {
            request.comInput = input;
            request.docId = docId;
        }

        // The docId and the local files ride along in the tag, so the reply handler knows which
        // folder it is filling and which local state to merge in.
        sendRequest(9854, new FileCallBackRequest(
                FileCallBackCmd.FileListRead, new FileListArgs(docId, files)), request,
                response, 10000);
        return data;
    }

    /**
     * The top folders (docId 0): returns the database copy at once; the server's list follows
     * through callback.onFolderListLoaded.
     */
    public List loadFolderList(FolderCallback callback) {
        return loadFileList(0, new FolderResultCallback(callback)).folders;
    }

    /**
     * Deletes the folder with this id (9853); the result comes through callback.onFolderDeleted.
     */
    public void deleteFolder(long folderId, FolderCallback callback) {
        // Only fileId is set, because the folder branch of deleteEntry reads nothing else.
        FolderEntry folder = new FolderEntry();
        folder.fileId = folderId;
        deleteEntry(folder, new FolderResultCallback(callback));
    }

    /**
     * 将未完成的传输状态重置为可继续操作的状态
     */
    private ArrayList resetTransientStatus(ArrayList files) {
        // The entries themselves are changed in place and then copied into a new list; null or
        // empty input gives an empty list.
        ArrayList r = new ArrayList();
        if (files != null && files.size() > 0) {
            for (FileEntry o : (ArrayList<FileEntry>) files) {
                // For example, an entry left as Uploading becomes UploadFaild, and one left as
                // Downloading or DownloadFaild becomes UnDownload; any other status is kept.
                if (o.status == FileInfoStatus.Uploading)
                    o.status = FileInfo.FileInfoStatus.UploadFaild;
                if (o.status == FileInfoStatus.Downloading
                        || o.status == FileInfoStatus.DownloadFaild)
                    o.status = FileInfo.FileInfoStatus.UnDownload;
                r.add(o);

            }
        }
        return r;
    }

    public void uploadFile(FileEntry file, FileUploadCallback callback) {

        // Stored before the request goes out so the reply can find it; ConcurrentHashMap rejects
        // null keys and values, so localId and callback must both be non-null.
        uploadCallbacks.put(file.localId, callback);

        final CSESecureDiskUploadFile request = new CSESecureDiskUploadFile();
        final SCESecureDiskUploadFile response = new SCESecureDiskUploadFile();
        request.comInput = getCommonInput();
        // The entry's parentId is sent as docId, and the id list holds just this one fileId.
        request.docId = file.parentId;
        request.fileIds = new ArrayList<Long>();
        request.fileIds.add(file.fileId);

        // The FileEntry itself is the payload, so the reply handler changes its status and name
        // and passes this same object to the callback.
        sendRequest(9855, new FileCallBackRequest(
                FileCallBackCmd.FileUpload, file), request, response, 10000);
    }

    /**
     * Anything that is not a FolderEntry is cast to FileEntry. Other types throw
     * ClassCastException.
     */
    public void deleteEntry(Object entry, FileOperationCallback callback) {
        // Replaced even on the local-only path below, where no callback is ever called.
        listCallback = callback;

        // A folder is deleted on the server by its fileId sent as docId, and its local row goes
        // only once the reply succeeds.
        if (entry instanceof FolderEntry) {
            FolderEntry folder = (FolderEntry) entry;

            final SCESecureDiskDeleteDocument response = new SCESecureDiskDeleteDocument();
            final CSESecureDiskDeleteDocument request = new CSESecureDiskDeleteDocument();
            {
                request.comInput = getCommonInput();
                request.docId = folder.fileId;
            }

            sendRequest(9853, new FileCallBackRequest(
                    FileCallBackCmd.FolderDelete, folder), request, response, 10000);

        } else {
            FileEntry file = (FileEntry) entry;
            // Entries with a fileId above zero are deleted on the server first and lose their
            // local row only on success; entries with zero or a negative fileId lose their row by
            // localId at once, and no callback is called.
            if (file.fileId > 0) {

                final SCESecureDiskDeleteFile response = new SCESecureDiskDeleteFile();
                final CSESecureDiskDeleteFile request = new CSESecureDiskDeleteFile();
                {
                    request.comInput = getCommonInput();
                    request.docId = file.parentId;
                    request.fileIds = new ArrayList<Long>();
                    request.fileIds.add(file.fileId);
                }

                sendRequest(9856, new FileCallBackRequest(
                        FileCallBackCmd.FileDelete, file), request, response, 10000);

            } else {
                FileInfoDao.deleteFileByLocalId(AppInfo.mainActivity, file.localId);
            }

        }
    }

    public void checkFilesExist(ArrayList files, ExistCheckCallback callback) {

        // A random UUID with its dashes removed, giving 32 hex characters, keys this check so that
        // overlapping checks keep separate callbacks.
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        FileCallBackRequest r = new FileCallBackRequest(FileCallBackCmd.FileExistCheck,
                new ExistCheckArgs(requestId, files));
        // Stored before sendRequest so the reply can find it; a null callback would throw here,
        // since ConcurrentHashMap rejects null values.
        existCheckCallbacks.put(requestId, callback);

        final CSESecureDiskTryUpload request = new CSESecureDiskTryUpload();
        final SCESecureDiskTryUpload response = new SCESecureDiskTryUpload();
        request.comInput = getCommonInput();
        // files must not be empty; the docId for the whole batch comes from the first entry's
        // parentId only.
        request.docId = ((FileEntry) files.get(0)).parentId;
        request.files = new ArrayList<DTU_File_Upload>();
        for (Iterator iterator = files.iterator(); iterator.hasNext();) {
            FileEntry f = (FileEntry) iterator.next();
            // Each file is sent as its md5Code and name, and the reply is matched back to the
            // files by md5 alone.
            request.files.add(new DTU_File_Upload(f.md5Code, f.fileName));
        }

        sendRequest(9860, r, request, response, 10000);
    }

    /**
     * This and the update methods below only forward to FileInfoDao and touch the local database;
     * nothing is sent to the server.
     */
    public void saveFiles(ArrayList files) {
        FileInfoDao.insertFiles(AppInfo.mainActivity, files);
    }

    public void updateFileStatusWithPath(final String localId, final FileInfoStatus status,
            String path) {
        FileInfoDao.updateStatusAndPath(AppInfo.mainActivity, localId, status, path);
    }

    public void updateFileStatus(final String localId, final FileInfoStatus status) {
        FileInfoDao.updateStatus(AppInfo.mainActivity, localId, status);
    }

    /**
     * Forwards to updateStatusDownloaded, which also records the server fileId and the path.
     */
    public void updateFileStatusWithId(final String localId, final FileInfoStatus status,
            final long fileId, String path) {
        FileInfoDao.updateStatusDownloaded(AppInfo.mainActivity, localId, status, fileId, path);
    }

    public void updateFileStatusAndSize(final String localId, final FileInfoStatus status,
            final long size) {
        FileInfoDao.updateStatusUploaded(AppInfo.mainActivity, localId, status, size);
    }

    public void updateFileLocalPath(final String localId, String iconpath) {
        FileInfoDao.updateIconPath(AppInfo.mainActivity, localId, iconpath);
    }

    public void clearFileLocalPath(final String localId, String path) {
        FileInfoDao.updateLocalId(AppInfo.mainActivity, localId, path);

    }

    public void loadFileInfo(long fileId, FileInfoCallback callback) {
        fileInfoCallback = callback;

        final SCESecureDiskGetFileInfo response = new SCESecureDiskGetFileInfo();
        final CSESecureDiskGetFileInfo request = new CSESecureDiskGetFileInfo();
        request.comInput = getCommonInput();
        request.fileId = fileId;

        // The payload is the boxed fileId; handleGetFileInfoResponse never reads it.
        sendRequest(9859, new FileCallBackRequest(
                FileCallBackCmd.FileGet, fileId), request, response, 10000);
    }

    private void handleDeleteFolderResponse(SharkResult result) {
        FileCallBackRequest cr = (FileCallBackRequest) result.callback.getTag();
        // Each handler checks the command first, because onSharkResult calls all six handlers for
        // every reply tagged with a FileCallBackRequest.
        if (cr.cmd == FileCallBackCmd.FolderDelete) {

            JceStruct at = result.response;
            // A missing reply, or one of another type, counts as a network or server failure and
            // gets the fixed retry message with null data.
            if (at != null && at instanceof SCESecureDiskDeleteDocument) {

                final SCESecureDiskDeleteDocument response = (SCESecureDiskDeleteDocument) at;

                final ReturnValue ret = response == null ? null : response.retVal;

                // parseResult weighs the transport retCode together with the server's retVal; the
                // local row is deleted only on success, so a failed delete leaves the database as
                // it was.
                if (RespondUtil.parseResult(result.retCode, ret).success) {

                    FolderEntry folder = (FolderEntry) cr.payload;
                    FileInfoDao.deleteFolder(AppInfo.mainActivity, folder.fileId);
                    // On success the deleted FolderEntry from the tag is passed back as data; on
                    // failure the data is null and the message comes from SharkErrorUtil.
                    if (listCallback != null)
                        listCallback.onObjectResult(null, folder);
                } else {
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    if (listCallback != null)
                        listCallback.onObjectResult(info.message, null);
                }

            } else {
                if (listCallback != null)
                    listCallback.onObjectResult("网络或服务器异常，请稍候重试", null);
            }

        }

    }

    private void handleFileListReadResponse(SharkResult result) {

        FileCallBackRequest cr = (FileCallBackRequest) result.callback.getTag();
        if (cr.cmd == FileCallBackCmd.FileListRead) {
            JceStruct at = result.response;
            if (at != null && at instanceof SCESecureDiskGetDocument) {

                final SCESecureDiskGetDocument response = (SCESecureDiskGetDocument) at;

                final ReturnValue ret = response == null ? null : response.retVal;

                if (RespondUtil.parseResult(result.retCode, ret).success) {

                    // The docId and the local files come from the request tag rather than the
                    // reply, so the rows are stored under the folder that was asked for.
                    FileListArgs listRequest = (FileListArgs) cr.payload;
                    long docId = listRequest.docId;

                    ArrayList subFile = response.subFile;
                    ArrayList subDoc = response.subDoc;

                    ArrayList files = new ArrayList();

                    if (subFile != null && subFile.size() > 0) {
                        // Server files are converted with the current user and corp ids, then
                        // merged with the local entries that loadFileList sent along;
                        // mergeFileLists sets the order.
                        files.addAll(
                                mergeFileLists(FileInfo.fromFileList(subFile, docId, getCommonInput().userId, getCommonInput().corpId), listRequest.files));
                    }
                    if (subDoc != null && subDoc.size() > 0) {
                        // Sub-folders are added after the files and are not merged with any local
                        // state.
                        files.addAll(FileInfo.fromFolders(subDoc, docId));
                    }

                    FileInfoDao.replaceFiles(AppInfo.mainActivity, docId, files);
                    // Owner names are filled in after the rows are saved, on the FileInfo objects
                    // that the loop below converts.
                    resolveCachedPaths(files);

                    ArrayList folders = new ArrayList();
                    ArrayList fileList = new ArrayList();
                    for (Iterator iterator = files.iterator(); iterator.hasNext();) {
                        FileInfo file = (FileInfo) iterator.next();
                        // fileType 0 becomes a folder and fileType 1 a file. Rows of any other type are
                        // saved but left out of the callback data.
                        if (file.fileType == 0) {
                            folders.add(file.toShareInfo());
                        } else if (file.fileType == 1) {
                            fileList.add(file.toFileEntry());
                        }
                    }
                    if (!ListUtil.isEmpty(folders)) {
                        Collections.sort(folders);
                    }
                    FileListData data = new FileListData(fileList, folders);
                    if (listCallback != null)
                        listCallback.onListResult(null, data);
                } else {
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    if (listCallback != null)
                        listCallback.onListResult(info.message, null);
                }

            } else {
                if (listCallback != null)
                    listCallback.onListResult("网络或服务器异常，请稍候重试", null);
            }
        }

    }

    /**
     * Accepts a mix of FileInfo, FileEntry and FolderEntry. Other types are skipped, and null or
     * empty input does nothing.
     */
    private void resolveCachedPaths(ArrayList files) {
        if (files == null || files.size() == 0)
            return;
        for (Iterator iterator = files.iterator(); iterator.hasNext();) {
            Object fileObj = iterator.next();

            if (fileObj instanceof FileInfo) {

                FileInfo file = (FileInfo) fileObj;

                // ownerId is narrowed to int before the lookup; the same happens for the two other
                // types below.
                file.ownerName = ContactLocalDb.getEmployeeName((int) file.ownerId);
            }

            if (fileObj instanceof FileEntry) {
                FileEntry file = (FileEntry) fileObj;

                file.ownerName = ContactLocalDb.getEmployeeName((int) file.ownerId);
            }

            if (fileObj instanceof FolderEntry) {
                FolderEntry folder = (FolderEntry) fileObj;
                folder.ownerName = ContactLocalDb.getEmployeeName((int) folder.ownerId);
            }
        }
    }

    private ArrayList mergeFileLists(ArrayList files, ArrayList localFiles) {
        // The result lists failed or paused local uploads first, in local order, then the server
        // files sorted by FileInfo's compareTo. For example, with local [A UploadFaild, B fileId 7
        // Downloaded] and server [9, 7], the result is [A, 7 carrying B's state, 9 as UnDownload
        // with a new localId].
        ArrayList r = new ArrayList();
        // The remaining local entries are keyed by fileId cast to int; a later entry with the same
        // key replaces an earlier one, and null entries are skipped.
        SparseArray localFileSparseArray = new SparseArray();
        if (localFiles != null && localFiles.size() > 0) {
            for (Iterator iterator = localFiles.iterator(); iterator.hasNext();) {
                FileEntry file = (FileEntry) iterator.next();
                if (file != null)
                    if (file.status == FileInfoStatus.UploadFaild
                            || file.status == FileInfoStatus.UploadPaused)//上传失败或暂停的文件都添加到列表头部
                        r.add(file.toFileInfo(getCommonInput().userId, getCommonInput().corpId));
                    else
                        localFileSparseArray.put((int) file.fileId, file);
            }

        }
        if (files != null && files.size() > 0) {
            // Sorts the caller's server list in place.
            Collections.sort(files);
            for (Iterator iterator = files.iterator(); iterator.hasNext();) {
                FileInfo file = (FileInfo) iterator.next();
                FileEntry localFile = (FileEntry) localFileSparseArray.get((int) file.fileId, null);
                if (localFile != null) {
                    // Copies the local status, localId, localPath, createTime, iconPath and
                    // md5Code onto the server entry; its other fields stay as the server sent
                    // them.
                    file.status = localFile.status;
                    file.localId = localFile.localId;
                    file.localPath = localFile.localPath;
                    file.createTime = localFile.createTime;
                    file.iconPath = localFile.iconPath;
                    file.md5Code = localFile.md5Code;
                } else {
                    // A server file with no local match is marked UnDownload and gets a fresh
                    // 32-character localId.
                    file.status = FileInfoStatus.UnDownload;
                    file.localId = UUID.randomUUID().toString().replace("-", "");
                }
                r.add(file);

            }

        }
        return r;
    }

    private void handleDeleteFileResponse(SharkResult result) {

        FileCallBackRequest cr = (FileCallBackRequest) result.callback.getTag();
        if (cr.cmd == FileCallBackCmd.FileDelete) {
            JceStruct at = result.response;
            if (at != null && at instanceof SCESecureDiskDeleteFile) {

                final SCESecureDiskDeleteFile response = (SCESecureDiskDeleteFile) at;

                final ReturnValue ret = response == null ? null : response.retVal;

                // On success the local row is removed by the server fileId, not by localId.
                if (RespondUtil.parseResult(result.retCode, ret).success) {
                    FileEntry file = (FileEntry) cr.payload;
                    FileInfoDao.deleteFile(AppInfo.mainActivity, file.fileId);
                    if (listCallback != null)
                        listCallback.onObjectResult(null, file);
                } else {
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    if (listCallback != null)
                        listCallback.onObjectResult(info.message, null);
                }

            } else {
                if (listCallback != null)
                    listCallback.onObjectResult("网络或服务器异常，请稍候重试", null);
            }

        }
    }

    private void handleUploadResponse(SharkResult result) {
        FileCallBackRequest cr = (FileCallBackRequest) result.callback.getTag();
        if (cr.cmd == FileCallBackCmd.FileUpload) {
            JceStruct at = result.response;
            FileEntry file = (FileEntry) cr.payload;
            // Fetched before the reply is checked so that every outcome, even an unusable reply,
            // reaches the caller; it is null when no callback was stored for this localId.
            FileUploadCallback callback = uploadCallbacks.containsKey(file.localId)
                    ? (FileUploadCallback) uploadCallbacks.get(file.localId) : null;

            if (at != null && at instanceof SCESecureDiskUploadFile) {

                final SCESecureDiskUploadFile response = (SCESecureDiskUploadFile) at;

                final ReturnValue ret = response == null ? null : response.retVal;

                if (RespondUtil.parseResult(result.retCode, ret).success) {
                    // The reply may carry new names keyed by fileId; when it holds this file's id,
                    // the name is replaced before it is saved and reported.
                    if (response != null && response.newName != null
                            && response.newName.containsKey(file.fileId)) {
                        file.fileName = (String) response.newName.get(file.fileId);
                    }
                    // Success stores Downloaded together with the fileId, urlPathKey and possibly
                    // renamed name, on the same object the callback receives.
                    file.status = FileInfoStatus.Downloaded;
                    FileInfoDao.updateStatusFileInfo(AppInfo.mainActivity, file.localId, file.status,
                            file.fileId, file.urlPathKey, file.fileName);
                    if (callback != null)
                        callback.onUploadResult(null, file);
                } else {
                    // Both a failed reply and an unusable reply store UploadFaild, which
                    // mergeFileLists puts at the head of the list on the next refresh.
                    file.status = FileInfoStatus.UploadFaild;
                    FileInfoDao.updateStatusFileInfo(AppInfo.mainActivity, file.localId, file.status,
                            file.fileId, file.urlPathKey, file.fileName);
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    if (callback != null)
                        callback.onUploadResult(info.message, file);

                }

            } else {
                file.status = FileInfoStatus.UploadFaild;
                FileInfoDao.updateStatusFileInfo(AppInfo.mainActivity, file.localId, file.status,
                        file.fileId, file.urlPathKey, file.fileName);
                if (callback != null)
                    callback.onUploadResult("网络或服务器异常，请稍候重试", file);
            }

            if (callback != null) {// 回调使用后移除
                uploadCallbacks.remove(file.localId);
            }

        }
    }

    private void handleGetFileInfoResponse(SharkResult result) {
        FileCallBackRequest cr = (FileCallBackRequest) result.callback.getTag();
        if (cr.cmd == FileCallBackCmd.FileGet) {
            JceStruct at = result.response;
            if (at != null && at instanceof SCESecureDiskGetFileInfo) {

                final SCESecureDiskGetFileInfo response = (SCESecureDiskGetFileInfo) at;

                final ReturnValue ret = response == null ? null : response.retVal;

                if (RespondUtil.parseResult(result.retCode, ret).success) {
                    // The reply's fileInfo is converted with the current user and corp ids and
                    // then to a FileEntry; owner names are not filled in on this path.
                    FileInfo searchfile = FileInfo.fromFileShow(response.fileInfo, getCommonInput().userId, getCommonInput().corpId);
                    FileEntry file = searchfile.toFileEntry();

                    if (fileInfoCallback != null)
                        fileInfoCallback.onFileResult(null, file);
                } else {
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    if (fileInfoCallback != null)
                        fileInfoCallback.onFileResult(info.message, null);
                }

            } else {
                if (fileInfoCallback != null)
                    fileInfoCallback.onFileResult("网络或服务器异常，请稍候重试", null);
            }
        }
    }

    private void handleExistCheckResponse(SharkResult result) {
        FileCallBackRequest cr = (FileCallBackRequest) result.callback.getTag();
        if (cr.cmd == FileCallBackCmd.FileExistCheck) {
            JceStruct at = result.response;
            ExistCheckArgs request = (ExistCheckArgs) cr.payload;
            // Null if no callback is stored for this check id; the reply is still applied to the
            // database.
            ExistCheckCallback callback = existCheckCallbacks.containsKey(request.checkId)
                    ? (ExistCheckCallback) existCheckCallbacks.get(request.checkId) : null;

            if (at != null && at instanceof SCESecureDiskTryUpload) {

                final SCESecureDiskTryUpload response = (SCESecureDiskTryUpload) at;

                final ReturnValue ret = response == null ? null : response.retVal;

                if (RespondUtil.parseResult(result.retCode, ret).success) {
                    // Every reply entry is compared with every request file. A match needs a
                    // fileId above zero and an md5 equal to the file's md5Code, ignoring case, and
                    // md5Code must be non-null. Files that share an md5 all take the same id and
                    // name.
                    if (response.files != null && response.files.size() > 0) {
                        for (Iterator iterator = response.files.iterator(); iterator.hasNext();) {
                            DTU_File_Result fileResult = (DTU_File_Result) iterator.next();
                            for (Iterator fileIterator = request.files.iterator(); fileIterator
                                    .hasNext();) {
                                FileEntry file = (FileEntry) fileIterator.next();
                                if (file.md5Code.equalsIgnoreCase(fileResult.md5) && fileResult.fileId > 0) {
                                    file.fileId = fileResult.fileId;
                                    file.fileName = fileResult.newName;
                                    file.status = FileInfoStatus.Downloaded;
                                    // The urlPathKey is saved as an empty string here, whereas the
                                    // upload handler passes file.urlPathKey.
                                    FileInfoDao.updateStatusFileInfo(AppInfo.mainActivity, file.localId,
                                            file.status, file.fileId, "", file.fileName);
                                }
                            }
                        }
                    }
                    // The caller receives the request's own list: matched entries carry the new
                    // id, name and Downloaded status, and unmatched entries are left as they were.
                    if (callback != null)
                        callback.onResult(null, request.files);
                } else {
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    if (callback != null)
                        callback.onResult(info.message, null);
                }

            } else {
                if (callback != null)
                    callback.onResult("网络或服务器异常，请稍候重试", null);
            }

            // Runs on every path, failures included, so a check id is never answered twice.
            existCheckCallbacks.remove(request.checkId);
        }

    }

    @Override
    public void onSharkResult(SharkResult result) {

        // Replies with any other tag are ignored. Each handler then checks its own command, so at
        // most one acts on a given reply and the call order has no effect.
        if (result.callback.getTag() instanceof FileCallBackRequest) {

            handleDeleteFolderResponse(result);
            handleFileListReadResponse(result);
            handleDeleteFileResponse(result);
            handleUploadResponse(result);
            handleGetFileInfoResponse(result);
            handleExistCheckResponse(result);

        }

    }

}
