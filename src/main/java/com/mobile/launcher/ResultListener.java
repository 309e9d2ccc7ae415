package com.mobile.launcher;

/**
 * 请求结果的监听接口
 *
 */
public interface ResultListener extends BaseListener {
    /**
     * 请求结果的回调
     */
    public void onResult(ApiResponse resultCode, Callbacks.ResultCallback callback);
}
