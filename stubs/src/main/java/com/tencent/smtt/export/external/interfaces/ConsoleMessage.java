// Stand-in for the X5 web view SDK: a message the page wrote to the JavaScript console.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {

    private final String message;

    public ConsoleMessage(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
