/*
 * Carries a notice as a JCE struct: IDs, creation and send times, title and body, a duration, a
 * read flag and reader counts, further times and flags, and a list of long IDs. Tags run 0 to 6
 * and then 9 to 16, with no tag 7 or 8, and writeTo and readFrom must keep that exact mapping.
 * Only title, content and vFIds are skipped when null. Every numeric field is always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 公告结构
 *
 */
public final class Notify extends JceStruct {

	public int nid = 0;
	public int creatorid = 0;
	public long createtime = 0;
	public long sendtime = 0;
	public String title = "";
	public String content = "";
	public int duration = 0;
	public int ReadFlag = 0;
	public int unreadnum = 0;
	public int allreadernum = 0;
	public long NoticeTime = 0;
	public long ReadFlagTime = 0;
	public int NoticeCommentFalg = 0;
	public ArrayList vFIds = null;
	public int SendFalg = 0;

	public Notify() {
	}

	public Notify(int nid, int creatorid, long createtime, long sendtime, String title, String content, int duration, int ReadFlag, int unreadnum, int allreadernum, long NoticeTime, long ReadFlagTime, int NoticeCommentFalg, ArrayList vFIds, int SendFalg) {
		this.nid = nid;
		this.creatorid = creatorid;
		this.createtime = createtime;
		this.sendtime = sendtime;
		this.title = title;
		this.content = content;
		this.duration = duration;
		this.ReadFlag = ReadFlag;
		this.unreadnum = unreadnum;
		this.allreadernum = allreadernum;
		this.NoticeTime = NoticeTime;
		this.ReadFlagTime = ReadFlagTime;
		this.NoticeCommentFalg = NoticeCommentFalg;
		this.vFIds = vFIds;
		this.SendFalg = SendFalg;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.nid, 0);
		_os.write(this.creatorid, 1);
		_os.write(this.createtime, 2);
		_os.write(this.sendtime, 3);
		if (null != this.title) {
			_os.write(this.title, 4);
		}
		if (null != this.content) {
			_os.write(this.content, 5);
		}
		_os.write(this.duration, 6);
		// ReadFlag jumps to tag 9. Renumbering it to 7 would break decoding of data encoded with
		// this layout.
		_os.write(this.ReadFlag, 9);
		_os.write(this.unreadnum, 10);
		_os.write(this.allreadernum, 11);
		_os.write(this.NoticeTime, 12);
		_os.write(this.ReadFlagTime, 13);
		_os.write(this.NoticeCommentFalg, 14);
		if (null != this.vFIds) {
			_os.write(this.vFIds, 15);
		}
		_os.write(this.SendFalg, 16);
	}
	static int cache_NoticeCommentFalg;
	static int cache_ReadFlag;
	static int cache_SendFalg;
	static ArrayList cache_vFIds;

	public void readFrom(JceInputStream _is) {
		this.nid = _is.read(this.nid, 0, false);
		this.creatorid = _is.read(this.creatorid, 1, false);
		this.createtime = _is.read(this.createtime, 2, false);
		this.sendtime = _is.read(this.sendtime, 3, false);
		this.title = _is.readString(4, false);
		this.content = _is.readString(5, false);
		this.duration = _is.read(this.duration, 6, false);
		this.ReadFlag = _is.read(this.ReadFlag, 9, false);
		this.unreadnum = _is.read(this.unreadnum, 10, false);
		this.allreadernum = _is.read(this.allreadernum, 11, false);
		this.NoticeTime = _is.read(this.NoticeTime, 12, false);
		this.ReadFlagTime = _is.read(this.ReadFlagTime, 13, false);
		this.NoticeCommentFalg = _is.read(this.NoticeCommentFalg, 14, false);
		// The sample list holds one Long, so the reader decodes each element of tag 15 as a long.
		// The list is created on the first read and reused by all later reads.
		if (null == cache_vFIds) {
			cache_vFIds = new ArrayList();
			Long _tmp_cache_vFIds1 = 0L;
			cache_vFIds.add(_tmp_cache_vFIds1);
		}
		this.vFIds = (ArrayList) _is.read(cache_vFIds, 15, false);
		// SendFalg is read last, at tag 16, matching its place in writeTo.
		this.SendFalg = _is.read(this.SendFalg, 16, false);
	}
}
