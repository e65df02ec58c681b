package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One day of the work calendar: tag 0 the date (seconds, day start), tag 1 whether it is a work day (1) or a rest
 * day (0).
 */
public final class sWorkDateCfg extends JceStruct {

	public long date = 0;
	public int isWork = 0;

	public sWorkDateCfg() {
	}

	public sWorkDateCfg(long date, int isWork) {
		this.date = date;
		this.isWork = isWork;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.date, 0);
		_os.write(this.isWork, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.date = _is.read(this.date, 0, false);
		this.isWork = _is.read(this.isWork, 1, false);
	}
}
