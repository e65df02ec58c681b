// Stand-in for the JCE library: a value that the encoding can't hold, or bytes that it can't read.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {
    public JceEncodeException(String message) {
        super(message);
    }
}
