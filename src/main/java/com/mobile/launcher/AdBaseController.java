package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * One ad scene: the ad of an entrance. load() asks the entrance's limiter, then walks the
 * config's ad sources in turn until one fills; the scene then posts its loaded message (obj = the
 * entrance key), or its failed message when every source failed. A view scene hands out the
 * banner's view; show() puts a full-screen ad on screen.
 */
public class AdBaseController {

    protected ModularApplication app;
    protected Context context;
    protected AdEntrance entrance;

    /** A filled ad waits to be shown. */
    boolean isReady;
    /** The ad unit that filled. */
    Object currentAd;

    protected int msgLoaded = R.id.msg_ad_common_scene_loaded;
    protected int msgFailed = R.id.msg_ad_common_scene_fail;
    protected boolean loading;
    protected boolean showing;
    private AdEvent event;
    private AdLoadQueue queue;

    public AdBaseController(ModularApplication application, AdEntrance entrance) {
        this.app = application;
        this.context = application;
        this.entrance = entrance;
    }

    /**
     * The sources of one load, tried from index on; the SDK adapters move index on a failure.
     */
    public static class AdLoadQueue {
        final AdBaseController owner;
        int index;
        private final List<AdSource> sources;

        AdLoadQueue(AdBaseController owner, List<AdSource> sources) {
            this.owner = owner;
            this.sources = sources;
        }

        /**
         * Loads the source at index; one that throws counts as failed and the next is tried.
         * False once no source is left (or the scene has started another load).
         */
        public boolean showCurrent() {
            while (owner.queue == this && index < sources.size()) {
                AdSource source = sources.get(index);
                try {
                    owner.loadSource(this, source);
                    return true;
                } catch (AdException e) {
                    e.printStackTrace();
                    AdRecordHelper.recordLoadResult(owner.app, "ad", source.getName(), -1);
                    index++;
                }
            }
            return false;
        }
    }

    public WeightedAdConfig getConfig() {
        return AdConfigProvider.getInstance().getConfig(entrance);
    }

    public AdFrequencyLimiter getLimiter() {
        return ((AdModule) app.getSubModule("ad_module")).getAdComponents().getAdManager().getAdForPlacement(entrance);
    }

    public AdFrequencyLimiter getStatus() {
        return getLimiter();
    }

    /**
     * Starts loading if the limiter allows (force skips it). A scene that holds an ad posts its
     * loaded message again. False when nothing is loaded.
     */
    public boolean load(boolean force) {
        WeightedAdConfig config = getConfig();
        if (!force && !getLimiter().canShow(config)) {
            return false;
        }
        if (isReady) {
            sendMessage(msgLoaded);
            return true;
        }
        if (loading) {
            return true;
        }
        List<AdSource> ads = config.getAds();
        if (ads == null || ads.isEmpty()) {
            return false;
        }
        loading = true;
        getLimiter().recordRequest();
        queue = new AdLoadQueue(this, ads);
        if (!queue.showCurrent()) {
            onAllFailed();
        }
        return true;
    }

    /**
     * Gives the source the SDK adapter of its kind and starts it.
     */
    void loadSource(AdLoadQueue queue, AdSource source) throws AdException {
        String type = source.getType();
        Object listener;
        if (source instanceof AdMobNewRewardedVideo) {
            listener = new NewRewardListener(queue);
        } else if (source instanceof AdMobRewardedVideo) {
            listener = new AmRewardListener(queue, (AdMobRewardedVideo) source);
        } else if (source instanceof FacebookRewardAd) {
            listener = new FbRewardListener(queue);
        } else if (source instanceof FluctRewardAd) {
            listener = new FtRewardListener(queue);
        } else if (source instanceof AmNewInterstitialAd) {
            listener = new NewInterstitialAdListener(queue, (AmNewInterstitialAd) source);
        } else if (source instanceof AdMobInterstitialAd) {
            listener = new AmInterstitialAdListener(queue, (AdMobInterstitialAd) source);
        } else if (source instanceof DaInterstitialAd) {
            listener = new DirectBannerListener(queue, (DaInterstitialAd) source);
        } else if (source instanceof OverlayInterstitialAd) {
            listener = new DirectInterstitialListener(queue, (OverlayInterstitialAd) source);
        } else if (source instanceof WebInterstitial) {
            listener = new WebInterstitialListener(queue, (WebInterstitial) source);
        } else if (source instanceof InterstitialAd) {
            listener = new FbInterstitialListener(queue);
        } else if (source instanceof AmNewBannerAd) {
            listener = new NewBannerAdListener(queue, (AmNewBannerAd) source);
        } else if (source instanceof BannerAd) {
            listener = "am".equals(type) ? new AmBannerAdListener(queue, (BannerAd) source) : new FbBannerListener(queue);
        } else if (source instanceof NativeAd) {
            listener = "am".equals(type) ? new AmNativeListener(queue) : "am_new".equals(type) ? new NewNativeLoadListener(queue)
                    : "mp".equals(type) ? new MpNativeListener(queue) : new FbNativeListener(queue);
        } else {
            throw new AdException(source.getName(), type, "no adapter");
        }
        source.setListener(listener);
        source.load();
    }

    /**
     * A source filled: the scene holds its ad.
     */
    void dispatchEvent(AdEvent event) {
        this.event = event;
        loading = false;
        isReady = true;
        onAdPrepared(event);
    }

    void onAllFailed() {
        loading = false;
        sendMessage(msgFailed);
    }

    /**
     * A second banner filled while one is held; the held one stays.
     */
    void onAdSkipped(AdEvent event) {
    }

    protected void onAdPrepared(AdEvent event) {
        AdRecordHelper.recordAdFill(app, "ad", event, getAdName());
        sendMessage(msgLoaded);
    }

    protected void onAdLoadFailed(AdEvent event, int error) {
        AdRecordHelper.recordAdFail(app, "ad", event, entrance.getKey(), error);
    }

    /**
     * The ad is on screen: counted by the limiter and recorded.
     */
    protected void onAdShown(AdEvent event) {
        showing = true;
        isReady = false;
        getLimiter().recordShow();
        AdRecordHelper.recordAdShow(app, "ad", event, getAdName());
    }

    /**
     * A view ad was handed out to be drawn.
     */
    protected void onAdImpression(AdEvent event) {
        onAdShown(event);
    }

    /**
     * show() handed a full-screen ad to its SDK.
     */
    protected void onAdDisplay(AdEvent event) {
    }

    /**
     * The user left the app through the ad.
     */
    protected void onAdDismissed(AdEvent event) {
        AdRecordHelper.recordAdClick(app, "ad", event, getAdName());
        sendMessage(R.id.msg_ad_common_scene_click);
    }

    /**
     * A full-screen ad closed (or a reward video was watched to the end).
     */
    protected void onAdCompleted(AdEvent event) {
        showing = false;
        currentAd = null;
        sendMessage(R.id.msg_ad_interstitial_closed);
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    /**
     * The view that draws a native ad.
     */
    protected AdView2 createNativeView() {
        return new NativeAdView(context);
    }

    /**
     * Whether an ad is held; if not and autoLoad is set, a load starts.
     */
    public boolean applyVisibility(boolean autoLoad) {
        if (!isReady && autoLoad) {
            load(false);
        }
        return isReady;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            applyVisibility(true);
        } else {
            close();
        }
    }

    /**
     * Puts a held full-screen ad on screen; false if there is none.
     */
    public boolean show() {
        if (!isReady) {
            return false;
        }
        try {
            if (currentAd instanceof RewardAdBase) {
                ((RewardAdBase) currentAd).show();
            } else if (currentAd instanceof InterstitialAd) {
                ((InterstitialAd) currentAd).show();
            } else {
                return false;
            }
            onAdDisplay(event);
            return true;
        } catch (AdException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean showAd() {
        return show();
    }

    public boolean markShown() {
        return show();
    }

    public boolean isDisplayable() {
        return show();
    }

    /**
     * The held banner's view (or a native ad drawn in createNativeView()); null without one.
     */
    public View getView() {
        if (currentAd instanceof BannerAd) {
            if (isReady) {
                onAdImpression(event);
            }
            return ((BannerAd) currentAd).getView();
        }
        if (currentAd instanceof NativeAd) {
            AdView2 view = createNativeView();
            if (view != null) {
                try {
                    view.bindAd(getConfig(), (NativeAd) currentAd);
                    if (isReady) {
                        onAdImpression(event);
                    }
                } catch (AdException e) {
                    e.printStackTrace();
                }
            }
            return view;
        }
        return null;
    }

    public View getAdView() {
        return getView();
    }

    public Object getCurrentAd() {
        return currentAd;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isAdCached() {
        return isReady;
    }

    /**
     * Drops the held ad and any load in progress.
     */
    public void close() {
        try {
            if (currentAd instanceof RewardAdBase) {
                ((RewardAdBase) currentAd).destroy(context);
            } else if (currentAd instanceof InterstitialAd) {
                ((InterstitialAd) currentAd).destroy();
            } else if (currentAd instanceof BannerAd) {
                ((BannerAd) currentAd).destroy();
            } else if (currentAd instanceof NativeAd) {
                ((NativeAd) currentAd).destroy();
            }
        } catch (AdException e) {
            e.printStackTrace();
        }
        currentAd = null;
        isReady = false;
        loading = false;
        showing = false;
        queue = null;
    }

    public void destroy() {
        close();
    }

    public void release() {
        close();
    }

    public boolean reload() {
        close();
        return load(false);
    }

    private String getAdName() {
        return currentAd instanceof AdSource ? ((AdSource) currentAd).getName() : entrance.getKey();
    }

    protected void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = entrance.getKey();
        app.handleMobMessage(msg);
    }
}
