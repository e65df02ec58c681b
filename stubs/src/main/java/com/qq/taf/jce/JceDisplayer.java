// Stand-in for the JCE library: appends a struct's fields as text for logs.
package com.qq.taf.jce;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer display(Object value, String name) {
        for (int i = 0; i < level; i++) sb.append('\t');
        if (name != null) sb.append(name).append(": ");
        sb.append(value).append('\n');
        return this;
    }

    public JceDisplayer displaySimple(Object value, boolean separator) {
        sb.append(value);
        if (separator) sb.append('|');
        return this;
    }
}
