package com.sylavik.k3.wms.base;

/**
 * The body of every server call: the server method's name and its data.
 */
public class BaseRequest<T> {

    private String method;
    private T data;

    public BaseRequest(String method) {
        this.method = method;
    }

    public BaseRequest(String method, T data) {
        this.method = method;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
