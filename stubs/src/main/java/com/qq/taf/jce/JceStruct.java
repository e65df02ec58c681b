// Stand-in for the JCE library (com.qq.taf.jce), written for this project from its callers:
// the base of every protocol struct in com.tencent.esecureshark.MESecure and com.tencent.xgpush.MESecure.
package com.qq.taf.jce;

public abstract class JceStruct implements java.io.Serializable {

    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    /** Callers hand a reply back after reading it; the fields stay as they are and the garbage collector frees it. */
    public void recyle() {
    }

    public void display(StringBuilder builder, int level) {
    }

    public void displaySimple(StringBuilder builder, int level) {
    }

    /** The struct's fields, tag-encoded. */
    public byte[] toByteArray() {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    /** Fills this struct from bytes made by {@link #toByteArray()}. */
    public void readFrom(byte[] data) {
        readFrom(new JceInputStream(data));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
