// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.net;

/** A failed server call: the server's non-zero code and message, or a transport failure (-1). */
public class ApiError extends Exception {

    public ApiError(int code, String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
