/*
 * Sends each app event to Firebase Analytics in two forms and to the app's AnalyticsTracker.
 * logEvent with a value marks the event as an ad event, and the three-argument form marks it as a
 * function event. dispatchEvent then logs it to Logcat in debug mode, logs a prefixed Firebase
 * event with parameters, logs a short event without parameters, and submits it to the tracker.
 * Before each Firebase call, the ch and ch_sub user properties are refreshed from the stored
 * REFERRER_GA string.
 */
package com.mobile.launcher;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wrapper around Firebase Analytics SDK.
 */
public class FirebaseAnalyticsLogger {
	private static final int MAX_NAME_LENGTH = 40;

	private FirebaseAnalytics analytics;
	private boolean debugMode;
	private List<String> adNetworks;

	public FirebaseAnalyticsLogger(ModularApplication application) {
		// DEV is read once here, so a later change to the flag has no effect until setDebugMode is
		// called.
		setDebugMode(LauncherPrefs.getInstance().getBoolean("DEV", false));
		analytics = FirebaseAnalytics.getInstance(application);
		analytics.setAnalyticsCollectionEnabled(true);
		addAdNetworks();
	}

	/**
	 * Called only from the constructor. The names it adds are matched as substrings of ad show
	 * labels.
	 */
	private void addAdNetworks() {
		if (adNetworks == null) {
			adNetworks = new ArrayList<String>();
		}
		adNetworks.add("facebook");
		adNetworks.add("admob");
		adNetworks.add("adx");
	}

	/**
	 * This four-argument form is always the ad path (isAd true), even when value is null.
	 */
	public void logEvent(String category, String action, String label, Long value) {
		logEventInternal(category, action, label, value, true);
	}

	public void logEvent(String category, String action, String label) {
		logEventInternal(category, action, label, null, false);
	}

	private void logEventInternal(String category, String action, String label, Long value, boolean isAd) {
		EventParams event = new EventParams(category, action, label, value, isAd);

		dispatchEvent(event);
	}

	private void dispatchEvent(EventParams event) {
		logDebugEvent(event);
		logFirebaseEvent(event);
		logShortEvent(event);
		reportToLogger(event);
	}

	private void logFirebaseEvent(EventParams event) {
		Bundle params = new Bundle();

		// For action click, this gives fun_click_event when isAd is false and ad_click_event when
		// it is true.
		String appEvent = (event.isAd ? "ad_" : "fun_") + event.action + "_event";
		params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.category);
		if (event.label != null) {
			params.putString("label", event.label);
		}
		if (event.value != null) {
			params.putLong(FirebaseAnalytics.Param.VALUE, event.value);
		}
		updateUserProperties();
		analytics.logEvent(appEvent, params);
	}

	private void logShortEvent(EventParams event) {
		String appEvent = "";
		if (event.isAd) {
			// Ad events get a short name only for the show action with a label that contains a
			// listed network name. Other ad events keep an empty name and are not logged here. The
			// label must be non-null on this path, or contains throws.
			if ("show".equals(event.action)) {
				boolean isAdFb = false;
				for (String adNet : adNetworks) {
					if (event.label.contains(adNet)) {
						isAdFb = true;
						break;
					}
				}
				if (isAdFb) {
					// The first listed network name becomes fb and interstitial becomes in, so a
					// label ending _interstitial_home ends _in_home.
					appEvent = event.label.replace("facebook", "fb");
					appEvent = appEvent.replace("interstitial", "in");
				}
			}
		} else {
			// Function events are named category_action_label, and a null label becomes the text
			// null.
			appEvent = event.category + "_" + event.action + "_" + event.label;
		}
		updateUserProperties();
		// Names over 40 characters keep only their first 40; a 52-character name keeps characters
		// 0 to 39.
		if (appEvent.length() > MAX_NAME_LENGTH) {
			appEvent = appEvent.substring(0, MAX_NAME_LENGTH);
		}
		if (!appEvent.isEmpty()) {
			analytics.logEvent(appEvent, null);
		}
	}

	private void reportToLogger(EventParams event) {
		// Assumes the application singleton is a LauncherApplication; any other type throws
		// ClassCastException.
		AnalyticsTracker logger = ((LauncherApplication) ModularApplication.getInstance()).getLoggerModule();
		AnalyticsEvent loggerEvent = new AnalyticsEvent();
		loggerEvent.setAction(event.action);
		loggerEvent.setCategory(event.category);
		// Ad events use the raw label as the name, and other events use the same
		// category_action_label form as the short event.
		loggerEvent.setEventName(event.isAd ? event.label : event.category + "_" + event.action + "_" + event.label);
		logger.submit(loggerEvent);
	}

	private void logDebugEvent(EventParams event) {
		if (!isDebugMode()) {
			return;
		}

		Log.i("FireBaseAnalyticsImpl", event.category + " | " + event.action
				+ " | " + event.label + (event.value == null ? "" : (" | " + event.value)));
	}

	private String getReferrerGa() {
		return LauncherPrefs.getInstance().getString("REFERRER_GA", "");
	}

	private boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean isDebugMode) {
		this.debugMode = isDebugMode;
	}

	private void updateUserProperties() {
		setReferrerProperties();
	}

	private void setReferrerProperties() {
		String ref = getReferrerGa();
		Map<String, String> utmMap;
		String campaignValue = "";

		String sourceValue = "";

		// With no stored referrer, both properties are set to empty strings, which overwrites any
		// earlier values.
		if (!ResourceUtil.isEmpty(ref)) {
			utmMap = UtmParser.parseQuery(ref);
			sourceValue = UtmParser.getUtmSource(utmMap);
			campaignValue = UtmParser.getUtmCampaign(utmMap);
		}
		analytics.setUserProperty("ch", sourceValue);
		analytics.setUserProperty("ch_sub", campaignValue);
	}

}
