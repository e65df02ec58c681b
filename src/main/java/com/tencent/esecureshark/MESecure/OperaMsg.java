/*
 * Carries one operation message on JCE tags 0 to 4: its kind, an argument, send and end times, and
 * its content. The three strings are written only when non-null, but both long times are always
 * written, so a reader always finds tags 2 and 3 from this writer.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperaMsg extends JceStruct {

	public String msg = "";		//消息类型,beginbussness、endbussness、beginchangezwand
	public String arg = "";		//调整mac的arg
	public long sendtime = 0L;
	public long endtime = 0L;   //结束时间
	public String msgcontext = ""; //消息的内容

	public OperaMsg() {

	}

	public OperaMsg(String msg, String arg, long sendtime, long endtime, String msgcontext) {
		this.msg = msg;
		this.arg = arg;
		this.sendtime = sendtime;
		this.endtime = endtime;
		this.msgcontext = msgcontext;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != msg) {
			_os.write(msg, 0);
		}
		if (null != arg) {
			_os.write(arg, 1);
		}
		_os.write(sendtime, 2);
		_os.write(endtime, 3);
		if (null != msgcontext) {
			_os.write(msgcontext, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		msg = _is.readString(0, false);
		arg = _is.readString(1, false);
		sendtime = _is.read(sendtime, 2, false);
		endtime = _is.read(endtime, 3, false);
		msgcontext = _is.readString(4, false);
	}
}
