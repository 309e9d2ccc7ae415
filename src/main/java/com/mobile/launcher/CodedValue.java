/*
 * Pairs an int code with a payload of any type; both are set once by the constructor and are only
 * read afterwards.
 */
package com.mobile.launcher;

/**
 * 带code或者其它类信息的对象
 */
public class CodedValue<T> {

    private T payload;

    private int code;

    public CodedValue(int code, T payload){
        this.payload = payload;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getPayload() {
        return payload;
    }
}
