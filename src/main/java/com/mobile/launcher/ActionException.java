/*
 * Checked exception carrying a numeric error code, an optional HTTP status and a message; a field
 * that a constructor leaves unset stays at -1, and toString prints all three.
 */
package com.mobile.launcher;

/**
 * SDK工作中发生错误，抛出的异常
 *
 */
public class ActionException extends Exception {
    public ActionException() {
        super();
    }

    public ActionException(int exCode, int httpCode, String exMessage) {
        super();
        this.exCode = exCode;
        this.httpCode = httpCode;
        this.exMessage = exMessage;
    }

    public ActionException(int exCode, String exMessage) {
        super();
        this.exCode = exCode;
        this.exMessage = exMessage;
    }

    public ActionException(int exCode, String exMessage, Throwable cause) {
        super(cause);
        this.exCode = exCode;
        this.exMessage = exMessage;
    }

    /**
     * Kept apart from Throwable's message: the constructors call super() or super(cause), so
     * getMessage() does not return this text.
     */
    private String exMessage;
    private int exCode = -1;
    /**
     * Only the three-argument constructor sets this; otherwise it stays -1.
     */
    private int httpCode = -1;

    public void setExMessage(String msg) {
        this.exMessage = msg;
    }

    public int getExCode() {
        return exCode;
    }

    public void setExCode(int code) {
        this.exCode = code;
    }

    @Override
    public String toString() {
        return "ActionException{" +
                "exCode=" + exCode +
                ", httpCode=" + httpCode +
                ", exMessage='" + exMessage + '\'' +
                '}';
    }
}
