// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.model;

/** The server's answer: code 0 and the data, or a non-zero code and a message. */
public class ApiResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
