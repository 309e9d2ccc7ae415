/*
 * Serves the video download actions declared by VideoService, each tagged with an ApiMethod id. It
 * combines the DAOs of the VideoDownloadModule, parsers for raw response bytes, and
 * RemoteVideoService for network work. createPlaylist fetches an m3u8 playlist, stores the
 * playlist and one row per segment, and writes a local playlist file; getPlaylistsWithItems later
 * reads those rows back, grouped by playlist. Both listing methods also sweep the download root
 * directories and delete entries whose numeric name matches no known id. A playlist's id is the
 * hashCode of its download URL, and its folder under the root is named after that id.
 */
package com.mobile.launcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalVideoService extends ApiCall implements VideoService {
   private static final String TAG = "VideoLocalService";
   private static final boolean DEBUG = false;
   protected RemoteVideoService remoteService;
   protected VideoDownloadModule module;

   public LocalVideoService(RemoteVideoService remoteService, ModularApplication app, VideoDownloadModule module) {
      super(remoteService, app);
      this.remoteService = remoteService;
      this.module = module;
   }

   @Override
   @ApiMethod(value = 845600005L)
   public List<VideoItem> parseVideoList(byte[] data) throws ActionException {
      VideoListParser parser = new VideoListParser();
      parser.parse(data);
      return parser.getVideos();
   }

   @Override
   @ApiMethod(value = 8975600015L)
   public DetailedWeather parseWeather(byte[] data) throws ActionException {
      WeatherResponseParser parser = new WeatherResponseParser();
      parser.parse(data);
      return parser.getWeather();
   }

   @Override
   @ApiMethod(value = 845600006L)
   public Map<VideoDownloadItem, List<M3u8Segment>> getPlaylistsWithItems() {
      List<Long> playlistIds = new ArrayList<>();
      // The module is looked up from the application by the "browser_module" key and cast, rather
      // than read from the injected field.
      VideoDownloadModule videoModule = (VideoDownloadModule)this.sdk.getSubModule("browser_module");
      M3u8ItemDao m3u8Dao = videoModule.getM3u8Tracker();
      DownloadItemDao itemDao = videoModule.getM3u8ProgressDao();
      Map<VideoDownloadItem, List<M3u8Segment>> result = new HashMap<>();

      for (VideoDownloadItem item : m3u8Dao.getItems()) {
         // Recomputes the group id the same way createPlaylist did when it saved the segment rows,
         // so the query below finds them. For example, a URL whose hashCode is -12345 maps to
         // group -12345 and to the folder "-12345".
         long groupId = (long)item.getDownloadUrl().hashCode();
         item.setId(groupId);
         List<M3u8Segment> segments = itemDao.queryItems(groupId);

         for (M3u8Segment segment : segments) {
            // Any segment not in state 4 is set to state 6 on the returned object only; the stored
            // row keeps its state.
            if (segment.getState() != 4) {
               segment.setState(6);
            } else {
               segment.setState(4);
            }
         }

         result.put(item, segments);
         playlistIds.add(item.getId());
      }

      // The sweep runs only after every playlist id has been collected, so the folders of all
      // known playlists survive it.
      String[] rootDirs = this.module.getUrlResolver().getRootDirs();

      for (String rootDir : rootDirs) {
         this.deleteOrphanDirs(playlistIds, rootDir);
      }

      return result;
   }

   @Override
   @ApiMethod(value = 845600007L)
   public VideoItem parseVideo(byte[] data) throws ActionException {
      VideoItemJsonParser parser = new VideoItemJsonParser();
      parser.parse(data);
      return parser.getItem();
   }

   /**
    * Deletes each subdirectory of rootDir whose name parses as a long that is absent from
    * videoIds. Plain files are ignored. A non-numeric name throws NumberFormatException, which is
    * caught, so that directory is kept. A missing rootDir makes listFiles return null and nothing
    * is done.
    */
   private void deleteOrphanDirs(List<Long> videoIds, String rootDir) {
      File rootFile = new File(rootDir);
      File[] files = rootFile.listFiles();
      if (files != null) {
         for (File file : files) {
            if (file.isDirectory()) {
               try {
                  long videoId = Long.parseLong(file.getName());
                  if (!videoIds.contains(videoId)) {
                     StorageUtils.deletePath(file.getAbsolutePath());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }
   }

   @Override
   @ApiMethod(value = 845600001L)
   public Map<Integer, List<WebVideoTask>> getVideoGroups() {
      List<Long> videoIds = new ArrayList<>();
      VideoDownloadDao videoDao = this.module.getVideoStatusDao();
      Map<Integer, List<WebVideoTask>> videosByState = null;

      try {
         videosByState = videoDao.getVideosByState();
         if (videosByState != null && !videosByState.isEmpty()) {
            for (List<WebVideoTask> group : videosByState.values()) {
               for (WebVideoTask video : group) {
                  videoIds.add(video.getVideoId());
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return videosByState;
      }

      // When the map is null or empty the id list is empty, so this sweep removes every
      // numerically named file.
      String[] rootDirs = this.module.getUrlResolver().getRootDirs();

      for (String rootDir : rootDirs) {
         this.deleteOrphanFiles(videoIds, rootDir);
      }

      // Refreshes each task's downloaded size from the file named by its video id under the
      // current root. The size is set both on the object and through updateDsize; tasks whose file
      // is missing keep their stored size.
      String rootPath = this.module.getUrlResolver().getRootDir();
      if (rootPath != null && videosByState != null) {
         for (List<WebVideoTask> videoGroup : videosByState.values()) {
            for (WebVideoTask video : videoGroup) {
               try {
                  String filePath = rootPath + File.separator + video.getVideoId();
                  File file = new File(filePath);
                  if (file.exists()) {
                     double size = (double)file.length();
                     video.setDSize(size);
                     videoDao.updateDsize(video.getVideoId(), size);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

      return videosByState;
   }

   @Override
   @ApiMethod(value = 845600002L)
   public List<VideoSiteItem> getTasks() {
      VideoDownloadDao videoDao = this.module.getVideoStatusDao();
      List<VideoSiteItem> taskList = null;

      try {
         taskList = videoDao.getAllSites();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return taskList;
   }

   @Override
   @ApiMethod(value = 845600003L)
   public VideoSiteItem addTask(VideoSiteItem task) {
      try {
         VideoDownloadDao videoDao = this.module.getVideoStatusDao();
         videoDao.insertSite(task);
         return task;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   @ApiMethod(value = 845600004L)
   public VideoSiteItem removeTask(VideoSiteItem task) {
      try {
         VideoDownloadDao videoDao = this.module.getVideoStatusDao();
         videoDao.deleteSite(task.getId());
         return task;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Unlike deleteOrphanDirs, a file whose name is not a number is deleted too, from the catch
    * block. For example, "a.tmp" is always removed, while "42" stays only if 42 is in videoIds.
    * Directories are skipped.
    */
   private void deleteOrphanFiles(List<Long> videoIds, String rootDir) {
      try {
         File rootFile = new File(rootDir);
         File[] files = rootFile.listFiles();
         if (files != null) {
            for (File file : files) {
               if (file.isFile()) {
                  try {
                     long videoId = Long.parseLong(file.getName());
                     if (!videoIds.contains(videoId)) {
                        file.delete();
                     }
                  } catch (Exception e) {
                     file.delete();
                     e.printStackTrace();
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * This method and the three below only forward to RemoteVideoService, so those network calls
    * can be reached through ApiMethod ids.
    */
   @ApiMethod(value = 8975600014L)
   public List<VideoSiteItem> getRemoteTasks() throws ActionException {
      return this.remoteService.fetchTaskList();
   }

   @ApiMethod(value = 8975600013L)
   public List<VideoItem> getRemoteVideoList(String url) throws ActionException {
      return this.remoteService.fetchVideoList(url);
   }

   @ApiMethod(value = 8975600012L)
   public long getRemoteFileSize(VideoItem video) throws ActionException {
      return this.remoteService.fetchFileSize(video);
   }

   @ApiMethod(value = 8975600010L)
   public String resolveRemoteUrl(String url) throws ActionException {
      return this.remoteService.resolveUrl(url);
   }

   @ApiMethod(value = 845600008L)
   public DownloadPlan createPlaylist(VideoDownloadItem item) throws ActionException {
      M3u8ItemDao m3u8Dao = this.module.getM3u8Tracker();
      DownloadItemDao itemDao = this.module.getM3u8ProgressDao();
      // The playlist id is the download URL's hashCode, and the local playlist file is "<id>.m3u8"
      // inside that id's folder. For example, id 987 gives "987.m3u8" in the folder named 987.
      long groupId = (long)item.getDownloadUrl().hashCode();
      String fileName = groupId + ".m3u8";
      String filePath = this.module.getFileResolver().getVideoFilePath(groupId, fileName);
      item.setSavePath(filePath);
      item.setTimestamp(System.currentTimeMillis());
      // The playlist is saved before its segments are fetched, so its row exists even if the fetch
      // below throws.
      m3u8Dao.saveItem(item);
      item.setVideoId(groupId);
      List<M3u8Segment> segments = this.remoteService.fetchM3u8Segments(item.getDownloadUrl());
      if (!segments.isEmpty()) {
         M3u8Segment firstSegment = segments.get(0);
         // If the first entry reports isEncrypted, the whole list is replaced by the segments of
         // the playlist at that entry's URL, one level deep only.
         if (firstSegment.isEncrypted()) {
            segments = this.remoteService.fetchM3u8Segments(firstSegment.getDownloadUrl());
         }

         for (M3u8Segment segment : segments) {
            String segmentPath = this.module.getUrlResolver().getVideoFilePath(groupId, segment.getName());
            // Each segment's videoId is the hashCode of its own URL, which is the key
            // DownloadItemDao updates and deletes by; groupId ties the segment to this playlist.
            long segmentId = (long)segment.getDownloadUrl().hashCode();
            segment.setVideoId(segmentId);
            segment.setGroupId(groupId);
            segment.setSavePath(segmentPath);

            try {
               long insertResult = itemDao.insertItem(segment);
               segment.setId(insertResult);
            } catch (Exception e) {
               // Any insert failure aborts with code 5, and rows inserted before it stay in the
               // table.
               throw new ActionException(5, "insert m3u8 download item info failed");
            }
         }

         // The playlist file is written only when at least one segment was fetched; with none, the
         // plan carries the item and an empty list.
         File playlistFile = new File(filePath);

         try {
            UrlUtils.writePlaylist(playlistFile, segments);
         } catch (IOException e) {
            throw new ActionException(5, "can not write m3u8 information to file");
         }
      }

      DownloadPlan plan = new DownloadPlan();
      plan.setItem(item);
      plan.setSegments(segments);
      return plan;
   }

}
