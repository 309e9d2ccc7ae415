package com.mobile.launcher;

import android.os.Message;

/**
 * Updates the desk booster icon from memory ratio messages and keeps the interval flags in
 * LauncherPrefs.
 */
public class CleanBoosterModule extends LauncherModule{
    private ConversionComponentFactory controller;

    private boolean paused = false;

    public CleanBoosterModule(BaseActivity3 app, String moduleId) {
        super(app, moduleId);
    }

    @Override
    protected void initConfig() throws Exception {

    }

    @Override
    protected void initData() throws Exception {
        // controller stays null until initData runs, so getController and getState depend on it.
        controller = new ConversionComponentFactory((BaseActivity3)app, this);
    }

    @Override
    protected void initListeners() throws Exception {
        // clear the clean module interval flags
        LauncherPrefs.getInstance().setFlag("memoryBoosterInterval", false);
        // Keys must match the exact strings other code reads, including the "Intercal" spelling.
        // Every init clears all four flags.
        LauncherPrefs.getInstance().setFlag( "cpuCoolerIntercal", false);
        LauncherPrefs.getInstance().setFlag( "batterysaverinterval", false);
        LauncherPrefs.getInstance().setFlag("junksaverinterval", false);
    }

    @Override
    public void release() {

    }

    public ContainerPool getController() {
        return controller.getContainerPool();
    }

    @Override
    public ActionRegistry getState() {
        return getController();
    }

    @Override
    protected void handleModuleMessage(Message msg) {
        // msg.obj must be the String flag key. Setting arg1 to the end id marks the message as
        // handled.
        if (msg.what == CleanResources.MessageIds.msg_clean_module_func_interval) {//清理模块内部功能间隔一段时间解除
            String key = (String) msg.obj;
            LauncherPrefs.getInstance().setFlag(key, false);
            msg.arg1 = CleanResources.MessageIds.msg_mob_message_end;
        } else if (msg.what == CleanResources.MessageIds.msg_base_current_memory_radio && !isPaused()) {
            // Memory updates are skipped while paused or while the interval flag is set, and arg1
            // stays unmarked in that case.
            if (!LauncherPrefs.getInstance().isFlag("memoryBoosterInterval")) { // clean module general 对外间隔是否结束
                MemoryInfo info = (MemoryInfo) msg.obj;
                Message msg1 = Message.obtain();
                msg1.what = CleanResources.MessageIds.msg_base_desk_boost_icon_update;
                // At 80% or more the icon is _80, from 60 to 79 it is _60, otherwise normal; e.g.
                // 72 → _60.
                if (info.getUsedRatio() >= 80) {
                    msg1.obj = CleanResources.CleanStringIds.clean_module_desk_booster_80;
                } else if (info.getUsedRatio() >= 60) {
                    msg1.obj = CleanResources.CleanStringIds.clean_module_desk_booster_60;
                } else {
                    msg1.obj = CleanResources.CleanStringIds.clean_module_desk_booster_normal;
                }
                app.handleMobMessage(msg1);
                msg.arg1 = CleanResources.MessageIds.msg_mob_message_end;
            }
        } else if (msg.what == CleanResources.MessageIds.msg_base_desk_boost_interval) {
            LauncherPrefs.getInstance().setFlag("memoryBoosterInterval", false);
            // Nothing in this class sets paused back to false, so ratio updates stop until
            // setPaused(false) is called.
            setPaused(true);
            Message msg1 = Message.obtain();
            msg1.what = CleanResources.MessageIds.msg_base_desk_boost_icon_update;
            msg1.obj = CleanResources.CleanStringIds.clean_module_desk_booster_80;
            app.handleMobMessage(msg1);
            msg.arg1 = CleanResources.MessageIds.msg_mob_message_end;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }


}
