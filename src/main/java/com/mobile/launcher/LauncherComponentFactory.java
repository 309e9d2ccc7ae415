/*
 * Builds the launcher application's shared components for BaseComponentProvider, whose
 * getComponent the typed getters call. Referrer sending is built as a chain: ReferrerSender takes
 * getUuidFetcher, the UuidReferrerFetcher takes getReferrerFetchClient, and that client takes a
 * new ReferrerRequestBuilder. The analytics logger and the notification canceller cast the context
 * to LauncherApplication. Types not listed here fall through to the superclass's createComponent.
 */
package com.mobile.launcher;

/**
 * Provider of individual modules giving unified access to required controls.
 */
public class LauncherComponentFactory extends BaseComponentProvider {
	private LauncherApplication launcherApp;

	public LauncherComponentFactory(LauncherApplication launcherApp) {
		super(launcherApp);
		this.launcherApp = launcherApp;
	}

	@Override
	protected <T> T createComponent(Class<T> clazz, String moduleTag) {
		if (clazz == ComponentPool.class) {
			return (T) new ComponentPool();
		} else if (clazz == ReferrerSender.class) {
			// ReferrerSender creates invocations with id 1511860031, the same id that
			// UuidReferrerFetcher.fetchReferrer carries in its ActionId annotation.
			return (T) new ReferrerSender(context, getUuidFetcher());
		} else if (clazz == UuidReferrerFetcher.class) {
			return (T) new UuidReferrerFetcher(getReferrerFetchClient(), context);
		} else if (clazz == ReferrerFetchClient.class) {
			// Each new client gets its own ReferrerRequestBuilder, which supplies the endpoint and
			// parameters of every referrer request.
			return (T) new ReferrerFetchClient(context, new ReferrerRequestBuilder());
		} else if (clazz == FirebaseAnalyticsLogger.class) {
			return (T) new FirebaseAnalyticsLogger((LauncherApplication) context);
		} else if (clazz == AdConfigPrefs.class) {
			return (T) new AdConfigPrefs(context);
		} else if (clazz == AppInitTask.class) {
			return (T) new AppInitTask();
		} else if (clazz == AppConfigPrefs.class) {
			return (T) new AppConfigPrefs(context);
		} else if (clazz == NotificationCanceller.class) {
			return (T) new NotificationCanceller((LauncherApplication) context);
		}
		// Unlisted types go to the superclass instead of returning null.
		return super.createComponent(clazz, moduleTag);
	}

	public ComponentPool getComponentPool() {
		return getComponent(ComponentPool.class);
	}

	public ReferrerSender getReferrerSender() {
		return getComponent(ReferrerSender.class);
	}

	public UuidReferrerFetcher getUuidFetcher() {
		return getComponent(UuidReferrerFetcher.class);
	}

	public ReferrerFetchClient getReferrerFetchClient() {
		return getComponent(ReferrerFetchClient.class);
	}

	public FirebaseAnalyticsLogger getAnalyticsLogger() {
		return getComponent(FirebaseAnalyticsLogger.class);
	}

	public AdConfigPrefs getAdModule() {
		return getComponent(AdConfigPrefs.class);
	}

	public AppConfigPrefs getAppConfigPrefs() {
		return getComponent(AppConfigPrefs.class);
	}

	public AppInitTask getAppInitTask() {
		return getComponent(AppInitTask.class);
	}

	public NotificationCanceller getNotificationCanceller() {
		return getComponent(NotificationCanceller.class);
	}
}
