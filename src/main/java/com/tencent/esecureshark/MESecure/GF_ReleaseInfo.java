/*
 * Describes a release with its ID, creator, creation time, text and a list of GF_FileInfo entries,
 * encoded as JCE tags 0 to 4. writeTo leaves out a null Desc or vFiles, and readFrom rebuilds the
 * list using a shared template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 发布信息结构
 *
 */
public final class GF_ReleaseInfo extends JceStruct {

	public long RId = 0;
	public long Creator = 0;
	public long CreateTime = 0;
	public String Desc = "";
	public ArrayList vFiles = null;

	public GF_ReleaseInfo() {
	}

	public GF_ReleaseInfo(long RId, long Creator, long CreateTime, String Desc, ArrayList vFiles) {
		this.RId = RId;
		this.Creator = Creator;
		this.CreateTime = CreateTime;
		this.Desc = Desc;
		this.vFiles = vFiles;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.RId, 0);
		_os.write(this.Creator, 1);
		_os.write(this.CreateTime, 2);
		if (null != this.Desc) {
			_os.write(this.Desc, 3);
		}
		if (null != this.vFiles) {
			_os.write(this.vFiles, 4);
		}
	}
	static ArrayList cache_vFiles;

	public void readFrom(JceInputStream _is) {
		this.RId = _is.read(this.RId, 0, false);
		this.Creator = _is.read(this.Creator, 1, false);
		this.CreateTime = _is.read(this.CreateTime, 2, false);
		this.Desc = _is.readString(3, false);
		// The JCE reader needs a sample list whose single element fixes the element type, here
		// GF_FileInfo. The list is built once and kept in a static field for every later read.
		if (null == cache_vFiles) {
			cache_vFiles = new ArrayList();
			GF_FileInfo _tmp_cache_vFiles1 = new GF_FileInfo();
			cache_vFiles.add(_tmp_cache_vFiles1);
		}
		this.vFiles = (ArrayList) _is.read(cache_vFiles, 4, false);
	}
}
