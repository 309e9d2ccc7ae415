/*
 * Receives AppsFlyer attribution callbacks and turns install conversion data into a referrer that
 * is stored and then sent. When the current channel is organic or other and the campaign holds the
 * tag prefix, a source name is cut out of the campaign. That source becomes the channel on
 * AdSdkManager and MobConfig, and it is built into a UTM-style referrer. The referrer is saved in
 * LauncherPrefs and handed to the service wrapper for sending. Each conversion or failure callback
 * also saves its raw payload or error text in LauncherPrefs.
 */
package com.mobile.launcher;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Iterator;
import java.util.Map;

/**
 * AppsFlyer library listener.
 */
public class AppsFlyerListener implements AppsFlyerConversionListener {

	private LauncherApplication launcher;

	/**
	 * Constructor
	 *
	 * @param launcher - current launcher application instance
	 */
	public AppsFlyerListener(LauncherApplication launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
		final String data = conversionData.toString();
		boolean isDebug = LauncherPrefs.getInstance().getBoolean("DEV", false);
		if (isDebug) {
			Log.i("af_install", data);
		}

		String channel = AdSdkManager.getInstance().getChannel();
		// Only organic or other channels are rewritten, so a channel already set another way is
		// kept. getChannel must not return null here, or equals throws.
		if ((channel.equals("organic") || channel.equals("other"))
			  && conversionData.containsKey("campaign")) {
			String campaign = conversionData.get("campaign");
			int posAdjust = -1;
			if (campaign == null) {
				posAdjust = -1;
			} else {
				// indexOf gives -1 when the tag prefix is absent, and that skips the whole
				// referrer block.
				posAdjust = campaign.indexOf("3c90e446_");
			}
			if (posAdjust >= 0) {
				final String source = handleCampaign(campaign, posAdjust);
				// get current time
				long rts = System.currentTimeMillis();

				// For source news this gives utm_source=news&utm_medium=news&utm_campaign=news
				// plus the tag key with news. UuidReferrerFetcher later replaces the
				// uuid_placeholder token with a device id.
				final String referrer = "utm_source=" + source + "&utm_medium=" + source
					+ "&utm_campaign=" + source + "&3c90e446=" + source
					+ "&utm_content=uuid_placeholder";
				LauncherPrefs.getInstance().putString("REFERRER", referrer);
				LauncherPrefs.getInstance().putString("REFERRER_GA", referrer);
				// The same timestamp is stored here and sent with the referrer, so both agree.
				LauncherPrefs.getInstance().putLong("REFERRER_RTS", rts);
				// handle referrer
				ReferrerState referrerState = launcher.getTaskMarkPool().getReferrerState();
				launcher.getServiceWrapper().sendReferrer(launcher, referrerState, referrer, rts);

				// post a delayed message after 3 seconds
				launcher.handleMobEmptyDelayMessage(com.wallpaper.themes.launcher.R.id.mw, 3000L);
				// record event.
				AdRecordHelper.recordEvent(launcher,
					"data", "af_install", "3c90e446_" + source);

				// record first install data
				try {
					// Boolean.valueOf gives false for null or any text other than true (case
					// ignored), so the full payload is recorded only on a first launch. The catch
					// also records it if anything in this block throws.
					boolean isFirstLaunch = Boolean.valueOf(conversionData.get("is_first_launch"));
					if (isFirstLaunch) {
						AdRecordHelper.recordEvent(launcher, "data", "af_install", data);
					}
				} catch (Exception e) {
					AdRecordHelper.recordEvent(launcher, "data", "af_install", data);
				}
			}
		}
		// check campaign tag
		int posTag = -1;
		// This check runs whatever the channel, so the appsflyer flag is set even when the
		// referrer block was skipped. If the referrer path had already flagged the campaign, a
		// repeated_campaign event is logged.
		String campaignTag = conversionData.get("campaign");
		if (campaignTag != null) {
			posTag = campaignTag.indexOf("3c90e446_");
		}
		if (posTag >= 0) {
			LauncherPrefs.getInstance().putBoolean("campaign_from_appsflyer", true);
			boolean fromReferrer = LauncherPrefs.getInstance().getFlag("campaign_from_referrer");
			if (fromReferrer) {
				AdRecordHelper.recordEvent(launcher,
					"data", "campaign_install", "repeated_campaign");
			}
		}
		// Written last on every conversion callback, so it overwrites the previous payload.
		LauncherPrefs.getInstance().putString("af_conversion_data", data);
	}

	@Override
	public void onInstallConversionFailure(String errorMessage) {
		LauncherPrefs.getInstance().putString("af_error_data", errorMessage);
	}

	@Override
	public void onAppOpenAttribution(Map<String, String> attributionData) {
		// Any exception while reading the map is caught and printed, so it never leaves the
		// callback.
		try {
			StringBuilder builder = new StringBuilder();

			Iterator<Map.Entry<String, String>> it = attributionData.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				builder.append(entry.getKey());
				builder.append(":");
				builder.append(entry.getValue());
				if (it.hasNext()) {
					builder.append(",");
				}
			}
			LauncherPrefs.getInstance().putString("af_open_data", attributionData.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAttributionFailure(String errorMessage) {
		
	}

	/**
	 * Getting a campaign key from attribute data
	 *
	 * @param campaign - campaign data
	 * @param posAdjust - position of the campaign prefix
	 * @return a campaign key
	 */
	private String handleCampaign(String campaign, int posAdjust) {
		// Skips the tag and the underscore after it, then keeps the text up to the next
		// underscore. For example, promo_3c90e446_news_v2 with posAdjust 6 yields news. An
		// underscore at index 0 is kept (a campaign continuing __x yields _x), and a campaign that
		// ends right after the prefix yields an empty source.
		String source = campaign.substring(posAdjust + "3c90e446".length() + 1);
		int posDelimiter = source.indexOf("_");
		if (posDelimiter > 0) {
			source = source.substring(0, posDelimiter);
		}
		AdSdkManager.getInstance().setChannel(source);
		launcher.getMobConfig().setChannel(source);
		launcher.getMobConfig().setSubChannel(source);
		
		return source;
	}
}
