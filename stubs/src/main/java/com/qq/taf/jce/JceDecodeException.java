// Stand-in for the JCE library: bytes that don't hold the field a struct asks for.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
