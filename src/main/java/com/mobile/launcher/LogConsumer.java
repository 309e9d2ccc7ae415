/*
 * Receives a batch of log lines in one call and may reject it with ActionException.
 */
package com.mobile.launcher;

import java.util.List;

public interface LogConsumer {
    void consume(List<String> lines) throws ActionException;
}
