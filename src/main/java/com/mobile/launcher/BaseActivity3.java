/*
 * Abstract application base. It installs MultiDex, registers lifecycle callbacks and fills a
 * DeviceConfig with device, package, display, time-zone and browser facts during context setup.
 * Incoming messages first go through handleRecordMsg, which records ItemInfo2 payloads through
 * recordAd. Only messages it does not consume reach the subclass's subMobMessage. It also supplies
 * four download handlers as service modules. Subclasses provide ad and event recording, the
 * tracker and the organic-channel check.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import java.util.ArrayList;
import java.util.TimeZone;

public abstract class BaseActivity3 extends ModularApplication {

	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext because it needs the base context to
        // be attached already.
        MultiDex.install(this);
    }
	
	@Override
    protected void initMApplication() throws Exception {
		super.initMApplication();
		AppInfoUtils.registerLifecycleCallbacks(this);
    }
	
	@Override
	protected void initContextConfig() throws Exception {
		DeviceConfig deviceConfig = getDeviceConfig();
		initDeviceConfig(deviceConfig);
	}
	
	@Override
	protected void subSwitchHandleMessage(Message msg) {
		// A true result means the message was consumed as an ad record, so the subclass never sees
		// it.
		if(!handleRecordMsg(msg)) {
			subMobMessage(msg);
		}
	}

	@Override
	protected void globalBussnessHandleMessage(Message msg) {
		
	}
	
	/**
	 * Every ItemInfo2 payload is recorded, whatever msg.what is. The method returns true only for
	 * msg_base_ad_record, after marking arg1 with msg_mob_message_end. Other what values carrying
	 * an ItemInfo2 are recorded and still passed on to subMobMessage.
	 */
	private boolean handleRecordMsg(Message msg) {
		if(msg.obj instanceof ItemInfo2){
			ItemInfo2 item = (ItemInfo2)msg.obj;
    		// A negative timestamp means none, so recordAd gets null. A timestamp of 0 is passed
    		// through as a real value.
    		if(item.getTimestamp() >= 0) {
    			recordAd(item.getName(), item.getKey(), item.getValue(), item.getTimestamp());
    		} else {
    			recordAd(item.getName(), item.getKey(), item.getValue(), null);
    		}
			if(msg.what == MessageIds.msg.msg_base_ad_record){
    			msg.arg1 = MessageIds.msg.msg_mob_message_end;
    			return true;
    		}
		}
		return false;
	}
	
	public abstract void record(String flag, String action, String errorCode);

	//是否是自然流量
	public abstract boolean isOrganicOrOtherChannel();
	
	protected abstract void subMobMessage(Message msg);
	
	@Override
	public ArrayList<ModuleEntry> getServiceParts() {
		// Builds a new list on each call, in this order: video, caller, m3u8 and wallpaper
		// download handlers, each bound to this application.
		ArrayList<ModuleEntry> entrys = new ArrayList<>();
		// The browser's video and m3u8 downloads run in AppStateService, the wallpaper downloads in
		// its ServiceSub401.
		entrys.add(new ModuleEntry("video_download", new VideoDownloadHandler(this)));
		entrys.add(new ModuleEntry("caller_download", new CallerDownloadHandler(this))); // caller theme videos
		entrys.add(new ModuleEntry("m3u8_download", new M3u8DownloadHandler(this)));
		entrys.add(new ModuleEntry("wallpaper_download", new WallpaperDownloadHandler(this)));
		return entrys;
	}

    @Override
    public String getSessionId() {
        return null;
    }

    public abstract AnalyticsTracker getLoggerModule();

	public abstract void recordAd(String action, String adPkg, String ver, Long timstamp);

    @Override
    public AppComponent getMobManager() {
		return null;
    }
	
	/**
	 * If the package lookup throws, the exception reaches the caller and the fields after it stay
	 * unset. Failures in the Wi-Fi and WebView steps are only printed, and those values are left
	 * unset.
	 */
	protected void initDeviceConfig(DeviceConfig deviceConfig) throws Exception {
		// IMEI and MEID are never read from the device. They are always the literal "none".
		deviceConfig.setImei("none");
		deviceConfig.setMeid("none");
		// The Wi-Fi lookup is guarded, so any failure skips only the MAC address.
		try {
			WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String macAddress = info.getMacAddress();
			deviceConfig.setMacAddress(macAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		deviceConfig.setModel(Build.MODEL);
		deviceConfig.setBrand(Build.BRAND);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceConfig.setSimOperator(telephonyManager.getSimOperator());
		
		
		PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		if (packageInfo != null) {
			deviceConfig.setVersionName(packageInfo.versionName);
			deviceConfig.setVersionCode(packageInfo.versionCode);
		} else {
			deviceConfig.setVersionName("1.0");
			deviceConfig.setVersionCode(1);
		}
		deviceConfig.setOsVersion(Build.VERSION.RELEASE);
		deviceConfig.setSdkVersion(Build.VERSION.SDK);

		// Combines the primary and secondary ABIs. For example, "arm64-v8a" and "armeabi-v7a" give
		// "arm64-v8a|armeabi-v7a". A blank secondary gives just "arm64-v8a". A blank primary
		// becomes "", so the result starts with "|".
		String apkAbi1 = Build.CPU_ABI;
		if (apkAbi1 == null || apkAbi1.trim().length() == 0) {
			apkAbi1 = "";
		}
		String apkAbi2 = DeviceUtils.getCpuAbi2();
		if (apkAbi2 == null || apkAbi2.trim().length() == 0) {
			apkAbi2 = null;
		}
		String apkAbi = apkAbi2 != null ? apkAbi1 + "|" + apkAbi2 : apkAbi1;
		deviceConfig.setCpuAbi(apkAbi);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Width and height in pixels joined by "*", for example "1080*2340".
		String resolution = width + "*" + height;
		deviceConfig.setResolution(resolution);
		
		
		
		deviceConfig.setDensity(String.valueOf(DeviceUtils.getDensityDpi(dm)));
		
		TimeZone timeZone = TimeZone.getDefault();
		// The offset is in milliseconds and includes daylight saving at the current moment. For
		// example, UTC+8 gives 28800000.
		deviceConfig.setTimeZoneOffset(timeZone.getOffset(System.currentTimeMillis()));
		deviceConfig.setAndroidId(Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		
		try {
			// A WebView is created only to read its default user-agent string. A failure leaves
			// the user agent unset.
			deviceConfig.setUserAgent(new WebView(this).getSettings().getUserAgentString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
