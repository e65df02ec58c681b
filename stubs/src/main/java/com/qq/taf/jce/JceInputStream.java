// Stand-in for the JCE library: reads the tagged binary fields that JceOutputStream writes. Fields
// come in rising tag order; a reader skips lower tags it doesn't know and leaves an absent optional
// field at the value it was given.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer bb;
    private int headType;
    private int headTag;

    public JceInputStream(byte[] data) {
        bb = ByteBuffer.wrap(data);
    }

    private int readHead() {
        int b = bb.get() & 0xff;
        headType = b & 0x0f;
        headTag = b >> 4;
        int size = 1;
        if (headTag == 15) {
            headTag = bb.get() & 0xff;
            size = 2;
        }
        return size;
    }

    /** Moves to the field of this tag and reads its header; false, with nothing consumed, when absent. */
    private boolean skipToTag(int tag) {
        while (bb.hasRemaining()) {
            int start = bb.position();
            readHead();
            if (headType == JceType.STRUCT_END || headTag > tag) {
                bb.position(start);
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            skipField(headType);
        }
        return false;
    }

    private boolean find(int tag, boolean required) {
        if (skipToTag(tag)) {
            return true;
        }
        if (required) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return false;
    }

    private void skipField(int type) {
        switch (type) {
            case JceType.BYTE: bb.position(bb.position() + 1); break;
            case JceType.SHORT: bb.position(bb.position() + 2); break;
            case JceType.INT: case JceType.FLOAT: bb.position(bb.position() + 4); break;
            case JceType.LONG: case JceType.DOUBLE: bb.position(bb.position() + 8); break;
            case JceType.STRING1: bb.position(bb.position() + (bb.get() & 0xff)); break;
            case JceType.STRING4: bb.position(bb.position() + bb.getInt()); break;
            case JceType.MAP: {
                int n = readInt(0);
                for (int i = 0; i < n * 2; i++) skipNext();
                break;
            }
            case JceType.LIST: {
                int n = readInt(0);
                for (int i = 0; i < n; i++) skipNext();
                break;
            }
            case JceType.STRUCT_BEGIN: skipStruct(); break;
            case JceType.STRUCT_END: case JceType.ZERO: break;
            case JceType.BYTES: {
                readHead();
                bb.position(bb.position() + readInt(0));
                break;
            }
            default: throw new JceDecodeException("invalid type " + type);
        }
    }

    private void skipNext() {
        readHead();
        skipField(headType);
    }

    private void skipStruct() {
        while (true) {
            readHead();
            if (headType == JceType.STRUCT_END) return;
            skipField(headType);
        }
    }

    private long readNumber(int tag) {
        switch (headType) {
            case JceType.ZERO: return 0;
            case JceType.BYTE: return bb.get();
            case JceType.SHORT: return bb.getShort();
            case JceType.INT: return bb.getInt();
            case JceType.LONG: return bb.getLong();
            default: throw new JceDecodeException("type mismatch for integer, tag " + tag + ", type " + headType);
        }
    }

    private int readInt(int tag) {
        if (!find(tag, true)) return 0;
        return (int) readNumber(tag);
    }

    public boolean read(boolean v, int tag, boolean required) {
        return read((byte) (v ? 1 : 0), tag, required) != 0;
    }

    public byte read(byte v, int tag, boolean required) {
        return find(tag, required) ? (byte) readNumber(tag) : v;
    }

    public short read(short v, int tag, boolean required) {
        return find(tag, required) ? (short) readNumber(tag) : v;
    }

    public char read(char v, int tag, boolean required) {
        return find(tag, required) ? (char) readNumber(tag) : v;
    }

    public int read(int v, int tag, boolean required) {
        return find(tag, required) ? (int) readNumber(tag) : v;
    }

    public long read(long v, int tag, boolean required) {
        return find(tag, required) ? readNumber(tag) : v;
    }

    public float read(float v, int tag, boolean required) {
        if (!find(tag, required)) return v;
        if (headType == JceType.ZERO) return 0;
        if (headType == JceType.FLOAT) return bb.getFloat();
        throw new JceDecodeException("type mismatch for float, tag " + tag);
    }

    public double read(double v, int tag, boolean required) {
        if (!find(tag, required)) return v;
        switch (headType) {
            case JceType.ZERO: return 0;
            case JceType.FLOAT: return bb.getFloat();
            case JceType.DOUBLE: return bb.getDouble();
            default: throw new JceDecodeException("type mismatch for double, tag " + tag);
        }
    }

    public String readString(int tag, boolean required) {
        if (!find(tag, required)) return null;
        int len;
        if (headType == JceType.STRING1) len = bb.get() & 0xff;
        else if (headType == JceType.STRING4) len = bb.getInt();
        else throw new JceDecodeException("type mismatch for string, tag " + tag);
        // A STRING4 length is taken as given, with no check for a negative or oversized value,
        // unlike the JCE library, which rejects such a length with a JceDecodeException.
        byte[] b = new byte[len];
        bb.get(b);
        // Strings are always decoded as UTF-8 in this stub, while the JCE library decodes with the
        // charset set through setServerEncoding.
        return new String(b, StandardCharsets.UTF_8);
    }

    public String read(String v, int tag, boolean required) {
        String s = readString(tag, required);
        return s == null ? v : s;
    }

    public byte[] read(byte[] v, int tag, boolean required) {
        if (!find(tag, required)) return v;
        if (headType == JceType.BYTES) {
            readHead();
            byte[] b = new byte[readInt(0)];
            bb.get(b);
            return b;
        }
        if (headType == JceType.LIST) {
            byte[] b = new byte[readInt(0)];
            for (int i = 0; i < b.length; i++) b[i] = read((byte) 0, 0, true);
            return b;
        }
        throw new JceDecodeException("type mismatch for bytes, tag " + tag);
    }

    /** Reads a struct of the sample's class; an absent optional field gives null. */
    public JceStruct read(JceStruct sample, int tag, boolean required) {
        if (!find(tag, required)) return null;
        if (headType != JceType.STRUCT_BEGIN) throw new JceDecodeException("type mismatch for struct, tag " + tag);
        JceStruct s = newInstance(sample.getClass());
        s.readFrom(this);
        skipStruct();
        return s;
    }

    /**
     * Reads a value shaped like the sample: a list whose first element gives the element type, a map whose first
     * entry gives the key and value types, an array, a boxed primitive, a String, byte[] or a struct.
     * An absent optional field gives null for lists, maps, arrays and structs, else the sample.
     */
    public Object read(Object sample, int tag, boolean required) {
        if (sample instanceof Byte) return read(((Byte) sample).byteValue(), tag, required);
        if (sample instanceof Boolean) return read(((Boolean) sample).booleanValue(), tag, required);
        if (sample instanceof Short) return read(((Short) sample).shortValue(), tag, required);
        if (sample instanceof Character) return read(((Character) sample).charValue(), tag, required);
        if (sample instanceof Integer) return read(((Integer) sample).intValue(), tag, required);
        if (sample instanceof Long) return read(((Long) sample).longValue(), tag, required);
        if (sample instanceof Float) return read(((Float) sample).floatValue(), tag, required);
        if (sample instanceof Double) return read(((Double) sample).doubleValue(), tag, required);
        if (sample instanceof String) return read((String) sample, tag, required);
        if (sample instanceof byte[]) return read((byte[]) sample, tag, required);
        if (sample instanceof JceStruct) return read((JceStruct) sample, tag, required);
        if (!find(tag, required)) return null;
        if (sample instanceof Map) {
            if (headType != JceType.MAP) throw new JceDecodeException("type mismatch for map, tag " + tag);
            Map<?, ?> proto = (Map<?, ?>) sample;
            Iterator<? extends Map.Entry<?, ?>> it = proto.entrySet().iterator();
            Map.Entry<?, ?> e = it.hasNext() ? it.next() : null;
            int n = readInt(0);
            Map<Object, Object> out = new HashMap<>();
            for (int i = 0; i < n; i++) {
                if (e == null) throw new JceDecodeException("map sample has no entry, tag " + tag);
                Object k = read(e.getKey(), 0, true);
                out.put(k, read(e.getValue(), 1, true));
            }
            return out;
        }
        if (sample instanceof Collection || sample.getClass().isArray()) {
            if (headType != JceType.LIST) throw new JceDecodeException("type mismatch for list, tag " + tag);
            Object elem;
            if (sample instanceof Collection) {
                Iterator<?> it = ((Collection<?>) sample).iterator();
                elem = it.hasNext() ? it.next() : null;
            } else {
                elem = Array.getLength(sample) > 0 ? Array.get(sample, 0) : null;
            }
            int n = readInt(0);
            ArrayList<Object> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                if (elem == null) throw new JceDecodeException("list sample has no element, tag " + tag);
                out.add(read(elem, 0, true));
            }
            if (sample instanceof Collection) return out;
            Object arr = Array.newInstance(sample.getClass().getComponentType(), n);
            for (int i = 0; i < n; i++) Array.set(arr, i, out.get(i));
            return arr;
        }
        throw new JceDecodeException("cannot decode into " + sample.getClass().getName());
    }

    private static JceStruct newInstance(Class<? extends JceStruct> c) {
        try {
            java.lang.reflect.Constructor<? extends JceStruct> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + c.getName() + ": " + e);
        }
    }
}
