// Part of the stand-in server (package standin.server): the commands of the shared-folder jobs
// (folders, their files, the upload exists-check and the file detail). Written for this project
// from the app's callers (FileShareManager, the fileshare screens) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureDiskDeleteDocument;
import com.tencent.esecureshark.MESecure.CSESecureDiskDeleteFile;
import com.tencent.esecureshark.MESecure.CSESecureDiskGetDocument;
import com.tencent.esecureshark.MESecure.CSESecureDiskGetFileInfo;
import com.tencent.esecureshark.MESecure.CSESecureDiskTryUpload;
import com.tencent.esecureshark.MESecure.CSESecureDiskUploadFile;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.DGD_File_ForShow;
import com.tencent.esecureshark.MESecure.DGFI_File_ForShow;
import com.tencent.esecureshark.MESecure.DTU_File_Result;
import com.tencent.esecureshark.MESecure.DTU_File_Upload;
import com.tencent.esecureshark.MESecure.DocumentMemberItem;
import com.tencent.esecureshark.MESecure.SCESecureDiskDeleteDocument;
import com.tencent.esecureshark.MESecure.SCESecureDiskDeleteFile;
import com.tencent.esecureshark.MESecure.SCESecureDiskGetDocument;
import com.tencent.esecureshark.MESecure.SCESecureDiskGetFileInfo;
import com.tencent.esecureshark.MESecure.SCESecureDiskTryUpload;
import com.tencent.esecureshark.MESecure.SCESecureDiskUploadFile;
import com.tencent.esecureshark.MESecure.SC_DiskDocumentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared folders of a corp and the files in them. A file's bytes come in over HTTP
 * ({@link FileHttpEndpoint}), which keeps them as a pending file; 9855 then puts pending files
 * into a folder. 9860 tells the client which of its files (by md5) the folder already holds.
 */
public final class FileHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_FOLDER = -2;
    static final int RET_NOT_ALLOWED = -3;
    static final int RET_NO_FILE = -4;

    /** shareflag of a folder every member of the corp sees; 0: only its members and orgs. */
    static final int SHARE_ALL = 1;

    private FileHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        public static final class Folder {
            public long id;
            public int corpId;
            public int ownerId;
            public String name = "";
            public int shareFlag = SHARE_ALL;
            public long createTime;
            /** user ids (shareFlag 0). */
            public final List<Integer> members = new ArrayList<Integer>();
            /** department ids (shareFlag 0). */
            public final List<Integer> orgs = new ArrayList<Integer>();
        }

        public static final class File {
            public long id;
            /** 0 while pending (uploaded over HTTP, not yet put in a folder by 9855). */
            public long folderId;
            public int corpId;
            public int ownerId;
            public String name = "";
            public String md5 = "";
            /** the download key (the second part of fPath). */
            public String key = "";
            public long uploadTime;

            public String fPath() {
                return md5 + "|" + key;
            }

            public long size(Area area) {
                byte[] bytes = area.bytes.get(key);
                return bytes == null ? 0 : bytes.length;
            }
        }

        public final Map<Long, Folder> folders = new LinkedHashMap<Long, Folder>();
        public final Map<Long, File> files = new LinkedHashMap<Long, File>();
        /** file bytes by download key. */
        public final Map<String, byte[]> bytes = new HashMap<String, byte[]>();
        private long nextFolderId = 501;
        private long nextFileId = 9001;

        /** A folder the folder web page made (the app does not create folders by command). */
        public Folder addFolder(int corpId, int ownerId, String name, int shareFlag, long createTime) {
            Folder folder = new Folder();
            folder.id = nextFolderId++;
            folder.corpId = corpId;
            folder.ownerId = ownerId;
            folder.name = name;
            folder.shareFlag = shareFlag;
            folder.createTime = createTime;
            folders.put(folder.id, folder);
            return folder;
        }

        /** The bytes of an HTTP upload, kept as a pending file. */
        public File addPending(String name, byte[] content) {
            File file = new File();
            file.id = nextFileId++;
            file.name = name == null ? "" : name;
            file.md5 = md5(content);
            file.key = "f" + file.id;
            bytes.put(file.key, content);
            files.put(file.id, file);
            return file;
        }

        public List<File> filesIn(long folderId) {
            List<File> list = new ArrayList<File>();
            for (File file : files.values()) {
                if (file.folderId == folderId && folderId != 0) {
                    list.add(file);
                }
            }
            return list;
        }

        void removeFile(File file) {
            files.remove(file.id);
            boolean shared = false;
            for (File other : files.values()) {
                shared |= other.key.equals(file.key);
            }
            if (!shared) {
                bytes.remove(file.key);
            }
        }

        /** name, or "name(n).ext" when the folder already holds another file of that name. */
        String freeName(long folderId, String name, long exceptId) {
            String candidate = name;
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            for (int n = 1; nameTaken(folderId, candidate, exceptId); n++) {
                candidate = base + "(" + n + ")" + ext;
            }
            return candidate;
        }

        private boolean nameTaken(long folderId, String name, long exceptId) {
            for (File file : filesIn(folderId)) {
                if (file.id != exceptId && file.name.equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }

    static void register(StandInServer server) {
        server.register(9853, new DeleteDocument());
        server.register(9854, new GetDocument());
        server.register(9855, new UploadFile());
        server.register(9856, new DeleteFile());
        server.register(9859, new GetFileInfo());
        server.register(9860, new TryUpload());
    }

    static String md5(byte[] content) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(content)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static int userOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.userId;
    }

    static int corpOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.corpId;
    }

    /** The corp's owner or one of its admins. */
    static boolean isAdmin(ServerState state, int corpId, int userId) {
        ServerState.Corp corp = state.corps.get(corpId);
        if (corp != null && corp.ownerId == userId) {
            return true;
        }
        ServerState.Staff staff = state.staffOf(corpId, userId);
        return staff != null && staff.role == ServerState.ROLE_ADMIN;
    }

    /** Folders of the caller's corp shared with all, or with the caller (member, own department, owner). */
    static boolean canSee(ServerState state, Area.Folder folder, int corpId, int userId) {
        if (folder.corpId != corpId) {
            return false;
        }
        if (folder.shareFlag == SHARE_ALL || folder.ownerId == userId || folder.members.contains(userId)
                || isAdmin(state, corpId, userId)) {
            return true;
        }
        ServerState.Staff staff = state.staffOf(corpId, userId);
        return staff != null && folder.orgs.contains(staff.deptId);
    }

    static Area.Folder visibleFolder(ServerState state, long docId, CommonInput comInput) {
        Area.Folder folder = state.area(Area.class).folders.get(docId);
        return folder != null && canSee(state, folder, corpOf(comInput), userOf(comInput)) ? folder : null;
    }

    static SC_DiskDocumentInfo toDocument(Area area, Area.Folder folder) {
        SC_DiskDocumentInfo doc = new SC_DiskDocumentInfo();
        doc.docId = folder.id;
        doc.docName = folder.name;
        doc.parentDocId = 0;
        doc.creatorUId = folder.ownerId;
        doc.createTime = folder.createTime;
        doc.shareflag = folder.shareFlag;
        doc.fileCount = area.filesIn(folder.id).size();
        if (folder.shareFlag != SHARE_ALL) {
            doc.member = new ArrayList();
            for (Integer id : folder.members) {
                DocumentMemberItem item = new DocumentMemberItem();
                item.memberId = id;
                item.memberType = 1;
                doc.member.add(item);
            }
            for (Integer id : folder.orgs) {
                DocumentMemberItem item = new DocumentMemberItem();
                item.memberId = id;
                item.memberType = 2;
                doc.member.add(item);
            }
        }
        return doc;
    }

    /** 9854: docId 0 or less lists the caller's folders; a folder id lists its files. */
    static final class GetDocument extends Handler<CSESecureDiskGetDocument, SCESecureDiskGetDocument> {
        @Override
        protected CSESecureDiskGetDocument newRequest() {
            return new CSESecureDiskGetDocument();
        }

        @Override
        protected SCESecureDiskGetDocument handle(CSESecureDiskGetDocument request, ServerState state) {
            Area area = state.area(Area.class);
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput);
            ArrayList docs = new ArrayList();
            ArrayList files = new ArrayList();
            if (request.docId <= 0) {
                for (Area.Folder folder : area.folders.values()) {
                    if (canSee(state, folder, corpId, userId)) {
                        docs.add(toDocument(area, folder));
                    }
                }
                return new SCESecureDiskGetDocument(ok(), docs, files);
            }
            Area.Folder folder = visibleFolder(state, request.docId, request.comInput);
            if (folder == null) {
                return new SCESecureDiskGetDocument(fail(RET_NO_FOLDER, "文件夹不存在或已被删除"), null, null);
            }
            for (Area.File file : area.filesIn(folder.id)) {
                files.add(new DGD_File_ForShow(file.id, file.name, file.size(area), 1, (int) file.uploadTime,
                        file.corpId, file.ownerId, file.fPath()));
            }
            return new SCESecureDiskGetDocument(ok(), docs, files);
        }
    }

    /** 9853: the folder's owner or a corp admin deletes a folder, and the files in it with it. */
    static final class DeleteDocument extends Handler<CSESecureDiskDeleteDocument, SCESecureDiskDeleteDocument> {
        @Override
        protected CSESecureDiskDeleteDocument newRequest() {
            return new CSESecureDiskDeleteDocument();
        }

        @Override
        protected SCESecureDiskDeleteDocument handle(CSESecureDiskDeleteDocument request, ServerState state) {
            Area area = state.area(Area.class);
            Area.Folder folder = visibleFolder(state, request.docId, request.comInput);
            if (folder == null) {
                return new SCESecureDiskDeleteDocument(fail(RET_NO_FOLDER, "文件夹不存在或已被删除"));
            }
            int userId = userOf(request.comInput);
            if (folder.ownerId != userId && !isAdmin(state, folder.corpId, userId)) {
                return new SCESecureDiskDeleteDocument(fail(RET_NOT_ALLOWED, "只有创建者或管理员可以删除文件夹"));
            }
            for (Area.File file : area.filesIn(folder.id)) {
                area.removeFile(file);
            }
            area.folders.remove(folder.id);
            return new SCESecureDiskDeleteDocument(ok());
        }
    }

    /** 9860: for each md5, the file of the folder that already holds those bytes, else fileId 0. */
    static final class TryUpload extends Handler<CSESecureDiskTryUpload, SCESecureDiskTryUpload> {
        @Override
        protected CSESecureDiskTryUpload newRequest() {
            return new CSESecureDiskTryUpload();
        }

        @Override
        protected SCESecureDiskTryUpload handle(CSESecureDiskTryUpload request, ServerState state) {
            Area area = state.area(Area.class);
            Area.Folder folder = visibleFolder(state, request.docId, request.comInput);
            if (folder == null) {
                return new SCESecureDiskTryUpload(fail(RET_NO_FOLDER, "文件夹不存在或已被删除"), null);
            }
            ArrayList results = new ArrayList();
            if (request.files != null) {
                for (Object o : request.files) {
                    DTU_File_Upload upload = (DTU_File_Upload) o;
                    Area.File found = null;
                    for (Area.File file : area.filesIn(folder.id)) {
                        if (file.md5.equalsIgnoreCase(upload.md5)) {
                            found = file;
                            break;
                        }
                    }
                    if (found != null) {
                        results.add(new DTU_File_Result(upload.md5, found.id, found.fPath(), found.name));
                    } else {
                        results.add(new DTU_File_Result(upload.md5, 0, "", area.freeName(folder.id, upload.fName, 0)));
                    }
                }
            }
            return new SCESecureDiskTryUpload(ok(), results);
        }
    }

    /** 9855: puts uploaded (pending) files into the folder; newName tells of renamed ones. */
    static final class UploadFile extends Handler<CSESecureDiskUploadFile, SCESecureDiskUploadFile> {
        @Override
        protected CSESecureDiskUploadFile newRequest() {
            return new CSESecureDiskUploadFile();
        }

        @Override
        protected SCESecureDiskUploadFile handle(CSESecureDiskUploadFile request, ServerState state) {
            Area area = state.area(Area.class);
            Area.Folder folder = visibleFolder(state, request.docId, request.comInput);
            if (folder == null) {
                return new SCESecureDiskUploadFile(fail(RET_NO_FOLDER, "文件夹不存在或已被删除"), null);
            }
            if (request.fileIds == null || request.fileIds.isEmpty()) {
                return new SCESecureDiskUploadFile(fail(RET_BAD_ARGUMENT, "没有要上传的文件"), null);
            }
            List<Area.File> pending = new ArrayList<Area.File>();
            for (Object id : request.fileIds) {
                Area.File file = area.files.get(((Number) id).longValue());
                if (file == null || (file.folderId != 0 && file.folderId != folder.id)) {
                    return new SCESecureDiskUploadFile(fail(RET_NO_FILE, "文件上传失败，请重新上传"), null);
                }
                pending.add(file);
            }
            HashMap newName = new HashMap();
            for (Area.File file : pending) {
                if (file.folderId == folder.id) {
                    continue;
                }
                String name = area.freeName(folder.id, file.name, file.id);
                if (!name.equals(file.name)) {
                    newName.put(Long.valueOf(file.id), name);
                    file.name = name;
                }
                file.folderId = folder.id;
                file.corpId = folder.corpId;
                file.ownerId = userOf(request.comInput);
                file.uploadTime = state.now();
            }
            return new SCESecureDiskUploadFile(ok(), newName);
        }
    }

    /** 9856: the file's owner, the folder's owner or a corp admin deletes files of a folder. */
    static final class DeleteFile extends Handler<CSESecureDiskDeleteFile, SCESecureDiskDeleteFile> {
        @Override
        protected CSESecureDiskDeleteFile newRequest() {
            return new CSESecureDiskDeleteFile();
        }

        @Override
        protected SCESecureDiskDeleteFile handle(CSESecureDiskDeleteFile request, ServerState state) {
            Area area = state.area(Area.class);
            Area.Folder folder = visibleFolder(state, request.docId, request.comInput);
            if (folder == null) {
                return new SCESecureDiskDeleteFile(fail(RET_NO_FOLDER, "文件夹不存在或已被删除"));
            }
            int userId = userOf(request.comInput);
            List<Area.File> doomed = new ArrayList<Area.File>();
            if (request.fileIds != null) {
                for (Object id : request.fileIds) {
                    Area.File file = area.files.get(((Number) id).longValue());
                    if (file == null || file.folderId != folder.id) {
                        return new SCESecureDiskDeleteFile(fail(RET_NO_FILE, "文件不存在或已被删除"));
                    }
                    if (file.ownerId != userId && folder.ownerId != userId && !isAdmin(state, folder.corpId, userId)) {
                        return new SCESecureDiskDeleteFile(fail(RET_NOT_ALLOWED, "只有上传者或管理员可以删除文件"));
                    }
                    doomed.add(file);
                }
            }
            for (Iterator<Area.File> it = doomed.iterator(); it.hasNext();) {
                area.removeFile(it.next());
            }
            return new SCESecureDiskDeleteFile(ok());
        }
    }

    /** 9859: one file the caller may see. */
    static final class GetFileInfo extends Handler<CSESecureDiskGetFileInfo, SCESecureDiskGetFileInfo> {
        @Override
        protected CSESecureDiskGetFileInfo newRequest() {
            return new CSESecureDiskGetFileInfo();
        }

        @Override
        protected SCESecureDiskGetFileInfo handle(CSESecureDiskGetFileInfo request, ServerState state) {
            Area area = state.area(Area.class);
            Area.File file = area.files.get(request.fileId);
            Area.Folder folder = file == null ? null : visibleFolder(state, file.folderId, request.comInput);
            if (folder == null) {
                return new SCESecureDiskGetFileInfo(fail(RET_NO_FILE, "文件不存在或已被删除"), null);
            }
            return new SCESecureDiskGetFileInfo(ok(), new DGFI_File_ForShow(file.id, file.name, file.size(area), 1,
                    (int) file.uploadTime, file.corpId, file.ownerId, file.fPath(), folder.id, folder.shareFlag));
        }
    }
}
