package com.mobile.launcher;

/**
 * 当反射操作失败时抛出。
 *
 */
public class ReflectionException extends RuntimeException {
    /**
     * Creates a new {@link ReflectionException}.
     *
     * @param message the detail message.
     * @param cause   the cause of the exception.
     */
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
    /**
     * Creates a new {@link ReflectionException}.
     *
     * @param cause the cause of the exception.
     */
    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
