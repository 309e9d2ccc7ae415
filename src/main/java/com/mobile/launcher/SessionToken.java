/*
 * Mutable holder of one token string, null until setToken is called; AnalyticsTracker keeps one as
 * its config.
 */
package com.mobile.launcher;

/**
 * 统计配置信息
 */
public class SessionToken {
    private String token;

    public SessionToken()
    {
    }
    public String getToken()
    {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
