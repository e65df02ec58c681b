/*
 * Holds one shared folder with its member and org id lists. It turns the folder into ContentValues
 * under the same column names a FileEntry uses, marked with filetype 0 and parentid 0. copyFrom
 * refreshes the editable fields from another instance, canAccess applies the same owner and
 * session rule as FileEntry, and compareTo orders folders newest first by createTime.
 */
package ralmevel.model.data;

import android.content.ContentValues;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;

import java.util.ArrayList;

public class FolderEntry implements Comparable
{
    public long fileId = 0;

    public String name = "";

    public int shareFlag = 1;

    public ArrayList members = null;

    public ArrayList orgs = null;

    public int fileCount = 0;

    public long ownerId = 0;

    public long createTime = 0;

    /** The owner's name, looked up in the contacts; not stored. */
    public String ownerName = "";

    public FolderEntry()
    {
    }

    @Override
    public int compareTo(Object another)
    {
        return compareByCreateTime((FolderEntry) another);
    }

    public ContentValues toContentValues(int userId, int corpId)
    {
        ContentValues values = new ContentValues();

        values.put("fileid", fileId);
        values.put("filename", name);
        values.put("shareflag", shareFlag);
        values.put("ownerid", ownerId);
        values.put("createtime", createTime);
        values.put("filecount", fileCount);

        values.put("filetype", 0);
        values.put("parentid", 0);

        values.put("localuserid", userId);
        values.put("localcorpid", corpId);

        // members and orgs start as null, so toIdString receives null unless the lists were set.
        values.put("members", IdListUtil.toIdString(members));
        values.put("orgs", IdListUtil.toIdString(orgs));

        return values;
    }

    /**
     * Copies name, shareFlag, the member and org lists and fileCount, but keeps this folder's
     * fileId, ownerId, createTime and ownerName. The lists are assigned by reference, so a later
     * change made through either object shows in both.
     */
    public void copyFrom(FolderEntry src)
    {
        this.name = src.name;
        this.shareFlag = src.shareFlag;
        this.members = src.members;
        this.orgs = src.orgs;
        this.fileCount = src.fileCount;
    }

    public boolean canAccess()
    {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();

        // Refused only in session mode 1 for a user who is neither the owner nor the corp owner.
        return (deviceInfo.commonInput.userId == ownerId || UserSession.getInstance().isCorpOwner() || UserSession
                .getInstance().mode != 1);
    }

    /**
     * Returns 0 for the same createTime; a larger createTime sorts before a smaller one.
     */
    public int compareByCreateTime(FolderEntry entry)
    {
        int result = 0;
        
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
