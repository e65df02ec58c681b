/*
 * Holds the reply to a get-company-info request and converts it to and from the JCE binary format.
 * The public fields are filled either directly or through the all-arguments constructor. writeTo
 * then emits each field under a fixed numeric tag, and readFrom reads the same tags back into the
 * fields. Reference fields that are null are not written at all, while primitive fields are always
 * written. Two static prototype objects are shared by every instance and tell the input stream
 * which nested types to build when it decodes the result struct and the extension list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取企业信息回包
 */
public final class SCESecureCorpGetInfo extends JceStruct {

    public String fullname = "";
    public String desc = "";
    public String mail = "";
    /**
     * Nested result struct; it starts as null, so a freshly built object sends no tag 3 until this
     * field is set.
     */
    public ReturnValue retVal = null;

    public int corpStatus = 0;
    public long applyTime = 0L;
    public int applyUId = 0;
    public long acceptTime = 0L;
    public int acceptUId = 0;
    public long approveTime = 0L;
    public int approveUId = 0;
    public String approveMsg = "";
    public long unregisterTime = 0L;
    public int unregisterUId = 0;

    public boolean findNearby = true;           //默认开启附近的人扫描
    public String ownerName = "";
    public String ownerMobile = "";
    public int joinOption = 0;
    /**
     * Raw list; readFrom fills it with elements decoded as SC_CorpExternInfo, so code that reads
     * it should expect that element type.
     */
    public ArrayList externInfo = null;
    public String other = "";

    public SCESecureCorpGetInfo() {
    }

    /**
     * Stores each argument as given, with no copying or null checks. A null reference passed here
     * means that field's tag is left out by writeTo.
     */
    public SCESecureCorpGetInfo(String fullname,
                                String desc,
                                String mail,
                                ReturnValue retVal,
                                int corpStatus,
                                long applyTime,
                                int applyUId,
                                long acceptTime,
                                int acceptUId,
                                long approveTime,
                                int approveUId,
                                String approveMsg,
                                long unregisterTime,
                                int unregisterUId,
                                boolean findNearby,
                                String ownerName,
                                String ownerMobile,
                                int joinOption,
                                ArrayList externInfo,
                                String other) {

        this.fullname = fullname;
        this.desc = desc;
        this.mail = mail;
        this.retVal = retVal;

        this.corpStatus = corpStatus;
        this.applyTime = applyTime;
        this.applyUId = applyUId;
        this.acceptTime = acceptTime;
        this.acceptUId = acceptUId;
        this.approveTime = approveTime;
        this.approveUId = approveUId;
        this.approveMsg = approveMsg;
        this.unregisterTime = unregisterTime;
        this.unregisterUId = unregisterUId;
        this.findNearby = findNearby;
        this.ownerName = ownerName;
        this.ownerMobile = ownerMobile;
        this.joinOption = joinOption;
        this.externInfo = externInfo;
        this.other = other;
    }

    /**
     * Tag numbers must stay identical to those in readFrom, since the stream matches fields by tag
     * rather than by position.
     */
    public void writeTo(JceOutputStream outputStream) {
        if (this.fullname != null) {
            outputStream.write(this.fullname, 0);
        }

        if (this.desc != null) {
            outputStream.write(this.desc, 1);
        }

        if (this.mail != null) {
            outputStream.write(this.mail, 2);
        }

        if (this.retVal != null) {
            outputStream.write(this.retVal, 3);
        }

        // Primitive fields are written without a guard, so tags 4 to 10, 12, 13, 15 and 18 are
        // present in every encoded reply.
        outputStream.write(this.corpStatus, 4);

        outputStream.write(this.applyTime, 5);

        outputStream.write(this.applyUId, 6);

        outputStream.write(this.acceptTime, 7);

        outputStream.write(this.acceptUId, 8);

        outputStream.write(this.approveTime, 9);

        outputStream.write(this.approveUId, 10);

        if (this.approveMsg != null) {
            outputStream.write(this.approveMsg, 11);
        }

        outputStream.write(this.unregisterTime, 12);

        outputStream.write(this.unregisterUId, 13);

        // Tag 14 is not used by either writeTo or readFrom; findNearby goes from 15 in both, and
        // the two must keep agreeing.
        outputStream.write(this.findNearby, 15);

        if (this.ownerName != null) {
            outputStream.write(this.ownerName, 16);
        }

        if (this.ownerMobile != null) {
            outputStream.write(this.ownerMobile, 17);
        }

        outputStream.write(this.joinOption, 18);

        if (null != this.externInfo) {
            outputStream.write(this.externInfo, 19);
        }

        if (null != this.other) {
            outputStream.write(this.other, 20);
        }
    }

    /**
     * Prototypes shared across all instances and created lazily by readFrom; they serve only as
     * type templates for the stream, not as storage for decoded data.
     */
    static ReturnValue cache_retVal = null;
    static ArrayList cache_externInfo = null;

    /**
     * Every read passes false as the required flag, so any tag may be absent from the input
     * without the read failing.
     */
    public void readFrom(JceInputStream inputStream) {
        // For absent string tags the field takes whatever readString returns, not the ""
        // initialiser.
        this.fullname = inputStream.readString(0, false);

        this.desc = inputStream.readString(1, false);

        this.mail = inputStream.readString(2, false);

        // The prototype has to exist before the read call, because the stream uses its type to
        // decode tag 3 as a ReturnValue.
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) inputStream.read(cache_retVal, 3, false);

        // The current field value is passed in as the fallback, so on a fresh object a missing tag
        // leaves 0 here.
        this.corpStatus = inputStream.read(this.corpStatus, 4, false);

        this.applyTime = inputStream.read(this.applyTime, 5, false);

        this.applyUId = inputStream.read(this.applyUId, 6, false);

        this.acceptTime = inputStream.read(this.acceptTime, 7, false);

        this.acceptUId = inputStream.read(this.acceptUId, 8, false);

        this.approveTime = inputStream.read(this.approveTime, 9, false);

        this.approveUId = inputStream.read(this.approveUId, 10, false);

        this.approveMsg = inputStream.readString(11, false);

        this.unregisterTime = inputStream.read(this.unregisterTime, 12, false);

        this.unregisterUId = inputStream.read(this.unregisterUId, 13, false);

        // On a fresh object a missing tag 15 keeps the default true.
        this.findNearby = inputStream.read(this.findNearby, 15, false);

        this.ownerName = inputStream.readString(16, false);

        this.ownerMobile = inputStream.readString(17, false);

        this.joinOption = inputStream.read(this.joinOption, 18, false);

        // A one-element list whose sample element tells the stream to decode each entry of tag 19
        // as SC_CorpExternInfo; an empty list would carry no element type.
        if (cache_externInfo == null) {
            cache_externInfo = new ArrayList();
            SC_CorpExternInfo temp = new SC_CorpExternInfo();
            cache_externInfo.add(temp);
        }
        // The cast relies on the stream returning a list of the prototype's kind.
        this.externInfo = (ArrayList) inputStream.read(cache_externInfo, 19, false);

        this.other = inputStream.readString(20, false);
    }
}
