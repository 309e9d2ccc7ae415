/*
 * Launcher module that builds its AppModuleFactory in initData and exposes the factory's registry,
 * summary service, device state and monitor through four getters. In initListeners it registers a
 * JobFactory with the JobManager, schedules the wallpaper and general notification jobs, and
 * registers a battery receiver. Each refresh method takes one module instance from the registry
 * and passes it, with the caller's ResultReceiver and any extra argument, to the matching query on
 * the summary service. initData must run before any getter, refresh method or getState, because
 * presenterFactory stays null until then.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobManagerCreateException;

import java.util.List;
import java.util.Set;

public class LauncherTask extends LauncherModule {
    private AppModuleFactory presenterFactory;

    public LauncherTask(ModularApplication app, String taskName) {
        super(app, taskName);
    }

    @Override
    public ActionRegistry getState() {
        return this.getModel();
    }

    @Override
    protected void handleModuleMessage(Message msg) {
    }

    @Override
    protected void initConfig() throws Exception {
    }

    @Override
    protected void initData() throws Exception {
        this.presenterFactory = new AppModuleFactory(this.app, this);
    }

    @Override
    protected void initListeners() throws Exception {
        // If JobManager.create throws JobManagerCreateException, the job creator and both schedule
        // calls are skipped and the stack trace is printed. The battery receiver below is still
        // registered.
        try {
            //初始化 SDK
            JobManager.create(app).addJobCreator(new JobFactory());
            /*****************通知***********************/
            WallpaperNotificationJob.scheduleWallpaperNotification();
            NotificationJob.scheduleNotificationJob();
        } catch (JobManagerCreateException e) {
            e.printStackTrace();
        }
        //注册battery receiver
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        // Battery-changed is a sticky broadcast, so the new receiver is handed the last battery
        // status right after registering, not only on the next change.
        app.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void release() {
    }

    public ModuleRegistry getModel() {
        return this.presenterFactory.getModuleRegistry();
    }

    public DataQueryService getView() {
        return this.presenterFactory.getSummaryModule();
    }

    public DeviceState getRepository() {
        return this.presenterFactory.getDeviceState();
    }

    public MonitorListener getStore() {
        return this.presenterFactory.getMonitor();
    }

    public void refreshCards(ResultReceiver result) {
        ModuleJ memoryModule = this.getModel().getModuleJInstance();
        this.getView().queryMemory(result, memoryModule);
    }

    public void refreshMenu(ResultReceiver result) {
        ModuleL batteryModule = this.getModel().getModuleLInstance();
        this.getView().queryBattery(result, batteryModule);
    }

    public void refreshFolders(ResultReceiver result) {
        ModuleF cpuModule = this.getModel().getModuleFInstance();
        this.getView().queryCpu(result, cpuModule);
    }

    public void refreshWeather(ResultReceiver result, boolean forceNetwork) {
        ModuleG storageModule = this.getModel().getModuleGInstance();
        this.getView().queryStorage(result, storageModule, forceNetwork);
    }

    public void refreshGifts(ResultReceiver result) {
        ModuleK processModule = this.getModel().getModuleKInstance();
        this.getView().queryProcesses(result, processModule);
    }
    
    public void refreshHistory(ResultReceiver result) {
        ModuleH cacheModule = this.getModel().getModuleHInstance();
        this.getView().queryCache(result, cacheModule);
    }

    public void refreshSelection(ResultReceiver result, Set<String> data) {
        ModuleI pathModule = this.getModel().getModuleIInstance();
        this.getView().queryPaths(result, pathModule, data);
    }

    public void refreshItems(ResultReceiver result, List<ListEntry> data) {
        ModuleE itemModule = this.getModel().getModuleEInstance();
        this.getView().queryItems(result, itemModule, data);
    }
}
