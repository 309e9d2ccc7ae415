package com.mobile.launcher;

/**
 * Hands an asynchronous result to its consumer on the submitter's thread.
 */
class ResultDispatcher implements Runnable {
    final AsyncCallRunnable call;
    final Object result;

    ResultDispatcher(AsyncCallRunnable call, Object result) {
        this.call = call;
        this.result = result;
    }

    @Override
    public void run() {
        call.callback.accept(result);
    }
}
