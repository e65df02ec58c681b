// Stand-in for the JCE library: writes values as tagged binary fields (a header of tag and type,
// then the value in the smallest form that holds it).
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream(128);

    public byte[] toByteArray() {
        return buf.toByteArray();
    }

    void writeHead(int type, int tag) {
        if (tag < 15) {
            buf.write((tag << 4) | type);
        } else {
            buf.write((15 << 4) | type);
            buf.write(tag);
        }
    }

    private void raw(long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            buf.write((int) (v >>> (8 * i)));
        }
    }

    public void write(boolean v, int tag) {
        write((byte) (v ? 1 : 0), tag);
    }

    public void write(byte v, int tag) {
        if (v == 0) {
            writeHead(JceType.ZERO, tag);
        } else {
            writeHead(JceType.BYTE, tag);
            buf.write(v);
        }
    }

    public void write(short v, int tag) {
        if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            write((byte) v, tag);
        } else {
            writeHead(JceType.SHORT, tag);
            raw(v, 2);
        }
    }

    public void write(char v, int tag) {
        write((short) v, tag);
    }

    public void write(int v, int tag) {
        if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            write((short) v, tag);
        } else {
            writeHead(JceType.INT, tag);
            raw(v, 4);
        }
    }

    public void write(long v, int tag) {
        if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            write((int) v, tag);
        } else {
            writeHead(JceType.LONG, tag);
            raw(v, 8);
        }
    }

    public void write(float v, int tag) {
        writeHead(JceType.FLOAT, tag);
        raw(Float.floatToIntBits(v), 4);
    }

    public void write(double v, int tag) {
        writeHead(JceType.DOUBLE, tag);
        raw(Double.doubleToLongBits(v), 8);
    }

    public void write(String v, int tag) {
        // Always UTF-8 in this stub, while the JCE library encodes with the charset set through
        // setServerEncoding.
        byte[] b = v.getBytes(StandardCharsets.UTF_8);
        if (b.length <= 255) {
            writeHead(JceType.STRING1, tag);
            buf.write(b.length);
        } else {
            writeHead(JceType.STRING4, tag);
            raw(b.length, 4);
        }
        buf.write(b, 0, b.length);
    }

    public void write(byte[] v, int tag) {
        writeHead(JceType.BYTES, tag);
        writeHead(JceType.BYTE, 0);
        write(v.length, 0);
        buf.write(v, 0, v.length);
    }

    public void write(JceStruct v, int tag) {
        writeHead(JceType.STRUCT_BEGIN, tag);
        v.writeTo(this);
        writeHead(JceType.STRUCT_END, 0);
    }

    public void write(Collection<?> v, int tag) {
        writeHead(JceType.LIST, tag);
        // A null list throws here, unlike the JCE library, which writes a count of 0.
        write(v.size(), 0);
        for (Object o : v) {
            write(o, 0);
        }
    }

    public void write(Map<?, ?> v, int tag) {
        writeHead(JceType.MAP, tag);
        // A null map throws here, unlike the JCE library, which writes a count of 0.
        write(v.size(), 0);
        for (Map.Entry<?, ?> e : v.entrySet()) {
            write(e.getKey(), 0);
            write(e.getValue(), 1);
        }
    }

    /** Writes any value the typed overloads take; a list or map element goes through here. */
    public void write(Object v, int tag) {
        // Primitive arrays other than byte[] fall through to the exception in this stub, while the
        // JCE library writes them as lists.
        if (v instanceof Byte) write(((Byte) v).byteValue(), tag);
        else if (v instanceof Boolean) write(((Boolean) v).booleanValue(), tag);
        else if (v instanceof Short) write(((Short) v).shortValue(), tag);
        else if (v instanceof Character) write(((Character) v).charValue(), tag);
        else if (v instanceof Integer) write(((Integer) v).intValue(), tag);
        else if (v instanceof Long) write(((Long) v).longValue(), tag);
        else if (v instanceof Float) write(((Float) v).floatValue(), tag);
        else if (v instanceof Double) write(((Double) v).doubleValue(), tag);
        else if (v instanceof String) write((String) v, tag);
        else if (v instanceof byte[]) write((byte[]) v, tag);
        else if (v instanceof JceStruct) write((JceStruct) v, tag);
        else if (v instanceof Collection) write((Collection<?>) v, tag);
        else if (v instanceof Map) write((Map<?, ?>) v, tag);
        else if (v instanceof Object[]) write(java.util.Arrays.asList((Object[]) v), tag);
        else throw new JceEncodeException("cannot encode " + (v == null ? "null" : v.getClass().getName()));
    }
}
