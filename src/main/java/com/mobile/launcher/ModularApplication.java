/*
 * Application base that builds shared services at startup and routes integer-coded messages
 * through a main-looper handler to registered sub handlers. Both onCreate and init run
 * preInitApplication, initMApplication and initMobPreferData in that order, and baseDataOk records
 * whether the whole chain finished. Each message is checked against the app's resource ids, then
 * passed to built-in or subclass switch handling, then to the sub handlers in order, and last to
 * the global handler unless it has been marked ended. checkForLongLive periodically releases all
 * modules and clears the task pool and the WebView cache.
 */
package com.mobile.launcher;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ModularApplication<B extends BaseComponentProvider, C extends BasePrefs, D extends AppComponent, E extends ServiceBase, F extends ActionRegistry, G extends MobConfig, H extends FlagPreferences>
        extends Application implements ResultReceiver {

    public final static String TAG = "st";

    /**
     * Set true only when the whole init chain returns without throwing. Any exception leaves it
     * false, and isBaseDataOk exposes the value.
     */
    private boolean baseDataOk = false;

    /**
     * Time of the last init or long-live cleanup. checkForLongLive measures its 15-minute window
     * from this value.
     */
    protected volatile long lastInitTimestamp;

    public static ModularApplication getInstance() {
        return mAMApplication;
    }

    private static ModularApplication mAMApplication = null;

    /**
     * Entry point for when this object is not the running Application. It first attaches the given
     * application's base context so that resources and system services work, and it claims the
     * singleton only if none is set yet, whereas onCreate always replaces it.
     */
    public void init(Application application) {
        try {
            attachBaseContext(application.getBaseContext());
            if (mAMApplication == null) {
                mAMApplication = this;
            }

            preInitApplication();
            initMApplication();
            initMobPreferData();

            baseDataOk = true;
        } catch (Exception e) {
            e.printStackTrace();
            baseDataOk = false;
        }
    }

    protected B mBeanManager;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mAMApplication = this;

            preInitApplication();
            initMApplication();
            initMobPreferData();

            baseDataOk = true;
        } catch (Exception e) {
            e.printStackTrace();
            baseDataOk = false;
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.doOnConfigurationChanged();
    }

    protected void doOnConfigurationChanged() {
    }

    protected void preInitApplication() {
    }

    protected void initMobPreferData() {
    }

    protected abstract void initContextConfig() throws Exception;

    protected void initMApplication() throws Exception {
        // The handler is created first because registerSubHandler and the handleMob send methods
        // go through mHandler. Until it exists, those send methods silently drop messages. The
        // 15-minute window also starts here.
        mHandler = new MessageHandler(getMainLooper());
        lastInitTimestamp = System.currentTimeMillis();

        // The bean manager must exist before the later steps, since getDeviceConfig,
        // getInfoSeriManager and getModuleManager, which initSubModules uses, all read from it.
        mBeanManager = createBeanManager();

        initContextConfig();

        checkLocalNetwork();

        initMobConfig();

        initAlarmManager();

        initSubModules();
    }

    protected abstract B createBeanManager();

    public DeviceConfig getDeviceConfig() {
        return mBeanManager.getDeviceConfig();
    }

    public InfoManager getInfoSeriManager() {
        return mBeanManager.getInfoManager();
    }

    public ModuleManager getModuleManager() {
        return mBeanManager.getModuleManager();
    }
    protected AlarmManager initAlarmManager(){

        AlarmManager am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm=new Intent();
        intentAlarm.setPackage(getPackageName());

        return am;
    }

    public abstract String getSessionId();

    public void checkLocalNetwork() {
        try {
            // The availability result is not kept, and any exception is printed so that startup
            // goes on.
            NetworkInfoHelper.isNetworkAvailable((Context) this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    abstract protected void initMobConfig() throws Exception;

    public abstract G getMobConfig();

    public abstract C getSharedPrefManager();

    public abstract D getMobManager();

    public abstract F getTaskMarkPool();

    public abstract ArrayList<ModuleEntry> getServiceParts();

    public abstract ArrayList<ModuleConfig> getModulesConfig();

    private void initSubModules() throws Exception {
        ModuleManager message = this.getModuleManager();
        // A null config list means no modules are added. Otherwise each config is added under its
        // module name.
        if (this.getModulesConfig() == null) return;

        for (ModuleConfig module : this.getModulesConfig()) {
            message.addModule(module.getModuleName(), module);
        }
    }

    // Runs at most once every 15 minutes unless forced.
    public boolean checkForLongLive(boolean immediatly) {
        // The window is 1000 * 60 * 15 = 900000 ms, and passing true skips it. For example, with
        // the last run at time t, a call at t+14 min returns false, while one at t+15 min runs the
        // cleanup and restarts the window.
        long timestamp = System.currentTimeMillis();
        if (immediatly || (timestamp - lastInitTimestamp) >= 1000 * 60 * 15) {
            lastInitTimestamp = timestamp;
            ModuleManager moduleManager = getModuleManager();
            for (Map.Entry<String, LauncherModule> entry : moduleManager.getModules().entrySet()) {
                try {
                    // A module whose release throws is logged and skipped, so the remaining
                    // modules are still released.
                    entry.getValue().release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            getTaskMarkPool().clear();

            try {
                // The cache clear is posted as a message instead of being called directly. This
                // way the WebView is built on the handler's main-looper thread even when this
                // method runs on another thread.
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.MessageIds.msg_mob_action_clear_webview_cache;
                handleMobMessage(msg);
            } catch (Exception ignore) {

            }

            return true;
        } else {
            return false;
        }
    }

    private void clearWebViewCache(){
        new WebView(this).clearCache(true);
    }
    public Context getMWindowToken() {
        return mWindowToken;
    }

    public void setMWindowToken(Context mWindowToken) {
        this.mWindowToken = mWindowToken;
    }

    private Context mWindowToken;

    private MessageHandler mHandler;

    class MessageHandler extends Handler {

        /**
         * A copy-on-write list, so handleMessage can iterate while handlers register or unregister
         * during dispatch without a ConcurrentModificationException.
         */
        private List<BaseSubHandler> subHandlers = new CopyOnWriteArrayList<BaseSubHandler>();

        public MessageHandler(Looper mainLooper) {
            super(mainLooper);
        }

        // Modules are kept ahead of other sub handlers.
        synchronized void register(BaseSubHandler handler) {
            // The scan skips the leading run of LauncherModule entries and inserts there. For
            // example, adding module M3 to [M1, M2, X] gives [M1, M2, M3, X], while adding
            // non-module Y gives [M1, M2, Y, X], so newer non-modules go ahead of older ones.
            int index = 0;
            while (index < subHandlers.size() && subHandlers.get(index) instanceof LauncherModule) {
                index += 1;
            }
            subHandlers.add(index, handler);
        }

        synchronized void unregister(BaseSubHandler handler) {
            subHandlers.remove(handler);
        }

        @Override
        public void handleMessage(Message msg) {
            int msg_id = msg.what;
            try {
                // Any message whose what is not a resource id of this app is dropped here, so
                // message ids must be resource ids. The looked-up name itself is unused.
                getResources().getResourceEntryName(msg_id);
            } catch (Resources.NotFoundException e) {
                ActionException err = new ActionException(50, "handleMessage: msg id not found in resource,msg_id = " + msg_id);
                err.printStackTrace();
                return;
            }
            try {
                // By default releaseForExist marks the message ended, so a release-memory message
                // reaches no sub handler and no global handler unless a subclass override leaves
                // arg1 unchanged.
                if (msg.what == Constants.MessageIds.msg_release_memory) {
                    releaseForExist(msg);
                } else if (msg.what == Constants.MessageIds.msg_mob_action_clear_webview_cache) {
                    clearWebViewCache();
                } else {
                    subSwitchHandleMessage(msg);
                }
                // A step that sets arg1 to msg_mob_message_end stops delivery to sub handlers and
                // the global handler.
                // An exception from any receiver ends the loop and skips the global handler for
                // this message.
                for (BaseSubHandler item : subHandlers) {
                    if (msg.arg1 == Constants.MessageIds.msg_mob_message_end) {
                        break;
                    }
                    item.handleMessage(msg);
                }
                if (msg.arg1 != Constants.MessageIds.msg_mob_message_end) {
                    globalBussnessHandleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void releaseForExist(Message msg) {
        // handleMessage checks for this end marker before each sub handler and again before the
        // global handler.
        msg.arg1 = Constants.MessageIds.msg_mob_message_end;
    }

    public boolean isBaseDataOk() {
        return baseDataOk;
    }

    public String getContextRootPathName() {
        return getMobConfig().getRootPathName();
    }

    public void registerSubHandler(BaseSubHandler handler) {
        mHandler.register(handler);
    }

    public void unregisterSubHandler(BaseSubHandler handler) {
        mHandler.unregister(handler);
    }

    /**
     * Each send method does nothing until initMApplication has created the handler, so messages
     * sent earlier are lost rather than queued.
     */
    public void handleMobMessage(Message msg) {
        if (this.mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }


    public void handleMobEmptyMessage(int msg_id) {
        if (this.mHandler != null) {
            mHandler.sendEmptyMessage(msg_id);
        }
    }

    public void handleMobDelayMessage(Message msg, long delay) {
        if (this.mHandler != null) {
            mHandler.sendMessageDelayed(msg, delay);
        }
    }

    public void handleMobEmptyDelayMessage(int msg_id, long delay) {
        if (this.mHandler != null) {
            mHandler.sendEmptyMessageDelayed(msg_id, delay);
        }
    }

    protected abstract void globalBussnessHandleMessage(Message msg);

    protected abstract void subSwitchHandleMessage(Message message);

    public LauncherModule getSubModule(String moduleName) {
        return getModuleManager().getModule(moduleName);
    }

}
