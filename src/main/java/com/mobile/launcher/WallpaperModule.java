/*
 * Wallpaper submodule: initData builds a ComponentProvider, whose parts the getters expose, and
 * then requests the initial download list. initListeners pushes the current wallpaper's layers,
 * offset, dt and gyro settings to the resource adapter and broadcasts a wallpaper-change message.
 * It also keeps a gift schedule: initConfig stores the first start time once, and getGiftCount and
 * getTimeUntilGift divide the time elapsed since then by a configured interval in hours, one day
 * by default. A cross-module gift-check message opens the gift screen when at least one gift is
 * due and shortcuts are allowed.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Build;
import android.os.Message;

import java.util.ArrayList;

/** Wallpaper子模块*/
public class WallpaperModule extends LauncherModule implements DownloadableCallback, ResultReceiver {
    //配置类
    private ComponentProvider component;

    public WallpaperModule(ModularApplication application, String name) {
        super(application, name);
    }

    public ModularApplication getHostActivity(){
        return app;
    }

    /**
     * 初始化数据：创建组件并请求壁纸列表
     */
    @Override
    protected void initData(){

        // Must come before requestWallpapers, which reaches the data manager through component.
        component = new ComponentProvider(app, this);

        // 获取壁纸列表
        requestWallpapers();
    }

    @Override
    protected void initListeners() throws Exception {
        notifyWallpaperChanged();
    }

    private void notifyWallpaperChanged(){
        long wallpaperId = getResourceLoader().getCurrentWallpaperId();
        WallpaperResourceBean response = new WallpaperResourceBean();
        // For id 10001 the path strings are not used: each entry adds a numbered layer starting at
        // 1, so two entries add layers 1 and 2. Other ids add each path as a layer with an empty
        // first argument.
        if(wallpaperId == 10001){
            ArrayList<String> list = getResourceLoader().getCurrentWallpapers();
            // A null list returns before the adapter is updated or the change message is sent.
            if(list==null){
                return;
            }
            for(int i = 0; i< list.size(); i++){
                response.addLayerResource(i+1);
            }
        }else{
            ArrayList<String> list = getResourceLoader().getCurrentWallpapers();
            if(list==null){
                return;
            }
            for (String path: list) {
                response.addLayerResource("",path);
            }
        }
        response.setOffset(getResourceLoader().getWallpaperOffset(wallpaperId));
        response.setDt(getResourceLoader().getWallpaperDt(wallpaperId));
        response.setGyo(getResourceLoader().getWallpaperGyro(wallpaperId));
        // The resource is stored before the message goes out, so receivers of msg_wallpaper_change
        // see the new values.
        getRepository().setResource(response);
        app.handleMobEmptyMessage(R.id.msg_wallpaper_change);
    }

    /**
     * getState, getWallpaperConfig and getState2 all return the same component.getAppConfig()
     * object.
     */
    @Override
    public ActionRegistry getState() {
        return getWallpaperConfig();
    }

    /** 获取配置类*/
    public WallpaperMarkRegistry getWallpaperConfig(){
        return component.getAppConfig();
    }

    /**
     * 处理跨模块传来的消息
     */
    @Override
    protected void handleModuleMessage(Message msg) {
        if (msg.what == R.id.msg_check_gift_notification_notify){
            showGiftIfReady();
            msg.arg1 = R.id.msg_mob_message_end;
        }
    }

    /**
     * 初始化配置
     */
    @Override
    protected void initConfig() throws Exception {
        // the gifts count from the first start
        if (LauncherPrefs.getInstance().getLong("APP_FIRST_START_TIME", 0L) == 0L) {
            // Written only while no value is stored, so later starts keep the first time, and
            // every gift period counts from it.
            LauncherPrefs.getInstance().putLong("APP_FIRST_START_TIME", AdConfigProvider.getInstance().getCurrentTime());
        }
    }

    @Override
    public void accept(BaseDownloadable downloadable) throws Exception {
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException result, Object response) {
    }

    @Override
    public void release() {
    }

    public WallpaperPrefs getResourceLoader() {
        return component.getFileCache();
    }

    public GenericAdapter getDownloader() {
        return component.getVideoDownloader();
    }

    public SimpleDownloadDao2 getPermissions() {
        return component.getDownloadRecordStore();
    }

    public WallpaperCacheDir getAdHelper() {
        return component.getUpdateChecker();
    }

    public WallpaperRequests getDataManager() {
        return component.getThemeManager();
    }

    public WallpaperResourceAdapter getRepository(){
        return component.getResourceDownloader();
    }

    public WallpaperAdapter2 getCache(){
        return component.getMessageDispatcher();
    }

    public WallpaperMarkRegistry getState2() {
        return component.getAppConfig();
    }

    /**
     * 获取壁纸列表
     * */
    public void requestWallpapers(){
        getDataManager().requestDownloadList(null, getWallpaperConfig().getInitDownloadTaskMark());
    }

    /**
     * Gift count that isThresholdReached compares against; it stays 0 until setThreshold, which
     * makes that check true for any count.
     */
    private int threshold = 0;

    public long getTimeUntilGift() {
        // 0. 获取配置的时间
        AdConfig2 adConfig2 = ((BaseLauncherApplication) app).getADModule().getAdController().getScene(AdEntrance.FUNCTION_GIFT).getConfig();
        long time;
        // A missing config or a threshold that is not positive falls back to one day; otherwise
        // the threshold hours become milliseconds, e.g. 2 gives 7,200,000.
        if(adConfig2 == null || !(adConfig2.getThreshold() > 0)){
            time = 24 * 60 * 60 * 1000; //24小时
        }else {
            time = (long)(adConfig2.getThreshold() * (60 * 60 * 1000));
        }

        // 1. 获取首次使用时间
        long firstStartTime = LauncherPrefs.getInstance().getLong("APP_FIRST_START_TIME", 0L);

        // 2. 获取当前时间
        long currTime = AdConfigProvider.getInstance().getCurrentTime();

        // 3. 计算第一个gift剩余时间：首次使用时间 + 间隔 - 当前时间
        long durationInLastPeriod =  currTime - firstStartTime;
        // Inside the first interval the rest of that interval is returned: at 10 hours into a
        // 24-hour interval, 14 hours remain.
        if(durationInLastPeriod < time){
            return time - durationInLastPeriod;
        }

        // After that it is the time to the next multiple of the interval: 50 hours into 24-hour
        // periods gives (2+1)*24-50 = 22 hours.
        time = ((int) (durationInLastPeriod / time) + 1) * time - durationInLastPeriod;
        return time;
    }

    public int getGiftCount() {
        // 0. 获取配置的时间
        AdConfig2 adConfig2 = ((BaseLauncherApplication) app).getADModule().getAdController().getScene(AdEntrance.FUNCTION_GIFT).getConfig();
        long time;
        if(adConfig2 == null || !(adConfig2.getThreshold() > 0)){
            time = 24 * 60 * 60 * 1000; //24小时
        }else {
            time = (long)(adConfig2.getThreshold() * (60 * 60 * 1000));
        }

        // 1. 获取首次使用时间
        long firstStartTime = LauncherPrefs.getInstance().getLong("APP_FIRST_START_TIME", 0L);

        // 2. 获取当前时间
        long currTime = AdConfigProvider.getInstance().getCurrentTime();

        // 3. 计算前期几个gift数量 （当前时间  -  首次使用时间 ）/间隔
        long durationInLastPeriod = currTime - firstStartTime;

        int giftCount = 0;
        // Counts completed intervals only: 50 hours at 24 hours each gives 2, and anything under
        // 24 hours gives 0.
        if(durationInLastPeriod < time){
            return 0;
        }else {
            giftCount = (int) (durationInLastPeriod / time);
        }

        return giftCount;
    }

    private void showGiftIfReady() {
        int giftCount = getGiftCount();
        if(giftCount > 0){
            if(canShowShortcut()) {
                Intent it = new Intent(app, ActivitySub906.class);
                // The activity is started from the application context, so it needs its own new
                // task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(it);
            }
        }
    }

    private boolean canShowShortcut() {
        // Before Android O no flag is needed; from O on, the stored shortcut_succeed flag must be
        // true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || LauncherPrefs.getInstance().getBoolean("shortcut_succeed", false);
    }

    public void setThreshold(int threshold){
        this.threshold = threshold;
    }

    public boolean isThresholdReached(){
        return getGiftCount() >= threshold;
    }

    public final void startDownload(WallpaperBean wallpaper) {
        long videoId = wallpaper.getId();
        sendDownloadRequest(videoId);

        // 超时通知
        Message message = Message.obtain();
        message.what = R.id.msg_check_download_speed;
        message.obj = wallpaper.getId();
        // Queues msg_check_download_speed with the wallpaper id as obj, to be delivered 20 seconds
        // after the request.
        sendDelayedMessage(message, 20000L);
    }

    private void sendDownloadRequest(long videoItemId) {
        Intent intent = new Intent("meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST");
        // setPackage restricts the service intent to this app's own package.
        intent.setPackage(app.getPackageName());
        intent.putExtra("download_item_id", videoItemId);
        startService(intent);
    }

}
