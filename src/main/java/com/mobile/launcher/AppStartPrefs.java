/*
 * Reads and writes two launch flags kept in two separate private preference files. The first-start
 * flag defaults to true and the first_18_disable flag defaults to false.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStartPrefs extends ConfigPreferences{
    
    private SharedPreferences startPrefs;
    private SharedPreferences sequencePrefs2;

    
    public AppStartPrefs(Context context) {
        super(context);
        startPrefs =  context.getSharedPreferences("start_info_pref", Context.MODE_PRIVATE);
        sequencePrefs2 = context.getSharedPreferences("sequence_config_pref", Context.MODE_PRIVATE);
    }

    /**
     * 修改用户首次启动浏览器的标记，true表示首次启动
     * @param isFirst
     */
    public void setFirstStart(boolean isFirst) {
        SharedPreferences.Editor edit = startPrefs.edit();
        edit.putBoolean("first_start", isFirst);
        // commit writes synchronously, so the flag is on disk before this method returns;
        // setFirst18Disabled uses apply instead, which writes in the background.
        edit.commit();
    }
    
    /**
     * 是否首次启动浏览器，默认true
     * @return
     */
    public boolean isFirstStart() {
        return startPrefs.getBoolean(
                "first_start", true);
    }
    
    public boolean isFirst18Disabled() {
        return sequencePrefs2.getBoolean("first_18_disable", false);
    }
    
    public void setFirst18Disabled(boolean is_first){
        sequencePrefs2.edit()
                .putBoolean("first_18_disable", is_first)
                .apply();
    }
}
