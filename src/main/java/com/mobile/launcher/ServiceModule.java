/*
 * Acts as the component factory for the browser feature. createComponent maps each requested class
 * to a new instance, wiring in the application, the VideoDownloadModule or other components, and
 * falls back to the superclass for classes it does not list. Every getter goes through
 * getComponent with a class key, so construction happens only in createComponent. Dependencies are
 * resolved on demand: asking for LocalVideoService first requests RemoteVideoService, which in
 * turn requests RequestFactory.
 */
package com.mobile.launcher;

public class ServiceModule extends BaseComponentProvider {
   private VideoDownloadModule browserModule;

   public ServiceModule(ModularApplication app, VideoDownloadModule browserModule) {
      super(app);
      this.browserModule = browserModule;
   }

   @Override
   protected <I> I createComponent(Class<I> cls, String key) {
      return (I)(cls == AppStartPrefs.class
         ? new AppStartPrefs(this.app)
         : (cls == VideoPathProvider.class
            ? new VideoPathProvider(this.app, this.browserModule)
            : (cls == BrowserTaskDispatcher.class
               ? new BrowserTaskDispatcher(this.app, this.getLocalService(), this.browserModule)
               : (cls == LocalVideoService.class
                  ? new LocalVideoService(this.getRemoteService(), this.app, this.browserModule)
                  : (cls == RemoteVideoService.class
                     ? new RemoteVideoService(this.app, this.getRequestFactory())
                     : (cls == RequestFactory.class
                        ? new RequestFactory()
                        : (cls == TaskMarkManager.class
                           ? new TaskMarkManager()
                           : (cls == TextRecord.class
                              ? new TextRecord()
                              : (cls == ConfigHolder.class
                                 ? new ConfigHolder()
                                 : (cls == M3u8ItemDao.class
                                    ? new M3u8ItemDao(this.app)
                                    : (cls == DownloadItemDao.class
                                       ? new DownloadItemDao(this.app)
                                       : (cls == VideoDownloadDao.class
                                          ? new VideoDownloadDao(this.app)
                                          : (cls == VideoDownloadManager.class
                                             ? new VideoDownloadManager()
                                             : (cls == GenericTaskStore.class
                                                ? new GenericTaskStore<>(this.app, null)
                                                : (cls == SegmentStore.class
                                                   ? new SegmentStore(this.app, null)
                                                   : (cls == VideoItemStore.class
                                                      ? new VideoItemStore(this.app, null)
                                                      : (cls == DownloadItemStore.class
                                                         ? new DownloadItemStore(this.app, null)
                                                         : (cls == VideoSiteStore.class
                                                            ? new VideoSiteStore(this.app, null)
                                                            : (cls == TutorialModule.class
                                                               ? new TutorialModule(this.app)
                                                               : super.createComponent(cls, key))))))))))))))))))));
   }

   /**
    * Each getter passes its class to getComponent, which supplies the instance createComponent
    * builds for that class.
    */
   public AppStartPrefs getConfig() {
      return getComponent(AppStartPrefs.class);
   }

   public VideoPathProvider getStorage() {
      return getComponent(VideoPathProvider.class);
   }

   public BrowserTaskDispatcher getFileManager() {
      return getComponent(BrowserTaskDispatcher.class);
   }

   public TaskMarkManager getCache() {
      return getComponent(TaskMarkManager.class);
   }

   /**
    * Used inside createComponent, so building BrowserTaskDispatcher pulls in LocalVideoService,
    * and building that pulls in RemoteVideoService through the next getter.
    */
   private LocalVideoService getLocalService() {
      return getComponent(LocalVideoService.class);
   }

   private RemoteVideoService getRemoteService() {
      return getComponent(RemoteVideoService.class);
   }

   private RequestFactory getRequestFactory() {
      return getComponent(RequestFactory.class);
   }

   public ConfigHolder getResponseParser() {
      return getComponent(ConfigHolder.class);
   }

   public VideoDownloadDao getTaskDao() {
      return getComponent(VideoDownloadDao.class);
   }

   /**
    * Returns the raw GenericTaskStore type, matching the instance createComponent builds with an
    * inferred type argument.
    */
   public GenericTaskStore getDownloadTask() {
      return getComponent(GenericTaskStore.class);
   }

   public VideoItemStore getTaskRunner() {
      return getComponent(VideoItemStore.class);
   }

   public VideoSiteStore getProgressTracker() {
      return getComponent(VideoSiteStore.class);
   }

   public DownloadItemStore getDownloadQueue() {
      return getComponent(DownloadItemStore.class);
   }

   public SegmentStore getDownloadManager() {
      return getComponent(SegmentStore.class);
   }

   /**
    * Building this DAO opens its writable database during construction.
    */
   public DownloadItemDao getItemDao() {
      return getComponent(DownloadItemDao.class);
   }

   public M3u8ItemDao getPlaylistDao() {
      return getComponent(M3u8ItemDao.class);
   }

   public VideoDownloadManager getInfoHelper() {
      return getComponent(VideoDownloadManager.class);
   }

   public TutorialModule getTutorialHandler() {
      return getComponent(TutorialModule.class);
   }
}
