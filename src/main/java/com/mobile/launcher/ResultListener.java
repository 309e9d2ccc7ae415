package com.mobile.launcher;

/**
 * 请求结果的监听接口
 *
 */
public interface ResultListener extends BaseMarker {
    /**
     * 请求结果的回调
     */
    public void onResult(ApiResponse resultCode, ResultCallback3 callback);
}
