package com.mobile.launcher;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The wallpaper service methods that WallpaperRequests runs by id: the wallpaper and theme lists
 * (from the stored config, fetched from the server when none is stored), the config by id, a
 * resource download, the unpacking of a downloaded resource and the download records.
 */
public class WallpaperDataSource implements ActionMarker {

    /** The config server; HttpCallFactory points it at the "server_base_url" setting when set. */
    private static final String CONFIG_URL = "http://service.example/api/poma?id=";

    private ModularApplication sdk;
    private WallpaperModule module;

    public WallpaperDataSource(ModularApplication context, WallpaperModule module) {
        this.sdk = context;
        this.module = module;
    }

    @ActionMark(mark = 1108021340L)
    public ArrayList<WallpaperBean> getWallpaperList() throws ActionException {
        String config = module.getResourceLoader().getWallpaperConfig();
        return parseList(config.isEmpty() ? getConfig("3c90e446_wallpaper") : config);
    }

    @ActionMark(mark = 1108028540L)
    public ArrayList<WallpaperBean> getThemeList() throws ActionException {
        String config = module.getResourceLoader().getThemeConfig();
        return parseList(config.isEmpty() ? getConfig("3c90e446_theme") : config);
    }

    /**
     * Fetches the list config by id and stores it as the theme or the wallpaper config.
     */
    @ActionMark(mark = 1912324556L)
    public String getConfig(String id) throws ActionException {
        String config;
        Request request = new Request.Builder().url(CONFIG_URL + id).build();
        try (Response response = HttpCallFactory.createClient(sdk, 5000, 5000, CONFIG_URL).newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ActionException(response.code(), response.message());
            }
            config = response.body().string();
        } catch (java.io.IOException e) {
            throw new ActionException(5, String.valueOf(e));
        }
        parseList(config);
        if (id.endsWith("_theme")) {
            module.getResourceLoader().setThemeConfig(config);
        } else {
            module.getResourceLoader().setWallpaperConfig(config);
        }
        return config;
    }

    private ArrayList<WallpaperBean> parseList(String config) throws ActionException {
        try {
            ArrayList<WallpaperBean> list = new Gson().fromJson(config, ApiResponse.class).getResult().getWallpapers();
            return list != null ? list : new ArrayList<WallpaperBean>();
        } catch (Exception e) {
            throw new ActionException(5, "数据解析异常");
        }
    }

    /**
     * Saves the file at the url into the cache dir and returns its path.
     */
    @ActionMark(mark = 192223556L)
    public String downloadWallpaper(String remotePath) throws ActionException {
        String path = module.getAdHelper().getCachePath(System.currentTimeMillis());
        Request request = new Request.Builder().url(remotePath).build();
        try (Response response = HttpCallFactory.createClient(sdk, 5000, 15000, remotePath).newCall(request).execute()) {
            copy(response.body().byteStream(), new File(path));
        } catch (Exception e) {
            throw new ActionException(5, String.valueOf(e));
        }
        return path;
    }

    /**
     * Unpacks a downloaded resource (a zip of the layers 1, 2 ... and their masks 1_m ...) beside
     * it, as <file>_1, <file>_1_m ..., the names the preview reads.
     */
    @ActionMark(mark = 1511860032L)
    public List<String> unpackWallpaper(String downloadPath) throws ActionException {
        List<String> paths = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(downloadPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || entry.getName().contains("/")) {
                    continue;
                }
                File layer = new File(downloadPath + "_" + entry.getName());
                copy(zip, layer);
                paths.add(layer.getAbsolutePath());
            }
        } catch (Exception e) {
            throw new ActionException(5, String.valueOf(e));
        }
        return paths;
    }

    @ActionMark(mark = 1620014572L)
    public Map<Integer, List<WallpaperOffsetBean>> getDownloadRecords() throws ActionException {
        try {
            Map<Integer, List<WallpaperOffsetBean>> records = module.getPermissions().getAllByState();
            // The downloader keys records by wallpaper id (the row id is only the table's).
            for (List<WallpaperOffsetBean> list : records.values()) {
                for (WallpaperOffsetBean record : list) {
                    record.setId(record.getItemId());
                }
            }
            return records;
        } catch (Exception e) {
            throw new ActionException(5, String.valueOf(e));
        }
    }

    private static void copy(InputStream in, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
