/*
 * Supplies caller theme lists and download records. Both theme methods decode config text with
 * decodeResponse, parse it with ThemeListParser, and save the parser's message as the theme list
 * version. getThemeItems reads the config cached in preferences and seeds that cache from a
 * bundled asset when it is empty; getItemsFromUrl fetches fresh text and overwrites the cache.
 * getDownloadRecords reads the store grouped by state, deletes files in the download folders that
 * no record claims, then refreshes each record's downloaded size from disk.
 */
package com.mobile.launcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CallerDataSource extends ApiCall implements CallerApi {

    /**
     * The constructor's cast means the request passed in must be a ThemeDataRequest; it is kept
     * with its concrete type for requestData.
     */
    private ThemeDataRequest dataRequest;
    private CallerModule callerModule;


    public CallerDataSource(ConfigRequest request, ModularApplication context) {
        super(request, context);
        dataRequest = (ThemeDataRequest) request;
        callerModule = (CallerModule) context.getSubModule("caller_module");
    }

    @Override
    @ActionMark(mark = 1108021340L)
    public List<CallerThemeItem> getThemeItems() throws ActionException {

        String response = callerModule.getPreferences().getCallerConfig();
        // If the cache is empty, the method falls back to the asset and stores it, so later calls
        // read from preferences. If the asset is empty too, the method returns null rather than an
        // empty list.
        if (response.isEmpty()) {
            response = AssetUtils.readAsset(ModularApplication.getInstance(), "caller_lib.so");
            if (response.isEmpty()) {
                return null;
            }
            callerModule.getPreferences().setCallerConfig(response);
        }


        byte[] buffer = null;
        // A decode failure is only logged and leaves buffer null. The parser's new String on null
        // then throws inside its own try block, and this surfaces as ActionException code 5.
        try {
            String decodeStr = decodeResponse(response);
            buffer = decodeStr.getBytes();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ThemeListParser parser = new ThemeListParser();

        parser.parse(buffer);


        // The message comes from the response's 'msg' field; an empty value leaves the stored
        // version unchanged.
        String version = parser.getMessage();
        callerModule.getPreferences().setThemeListVersion(version);
        List<CallerThemeItem> items = parser.getItems();


        return items;
    }

    // decrypts with the app signature, then shifts every character back by 3
    private String decodeResponse(String response) {

        String signature = SignatureUtils.getAppSignature(callerModule.getContext());
        String rawText = DesCipherUtils.decrypt(response, signature);

        StringBuilder decodeStr = new StringBuilder();
        // Example: a decrypted 'd' (code 100) becomes 'a' (code 97).
        for (int i = 0; i < rawText.length(); i++) {
            char c = rawText.charAt(i);
            int n = (int) c;
            char m = (char) (n - 3);
            decodeStr.append(m);
        }

        return decodeStr.toString();
    }

    @Override
    @ActionMark(mark = 1108021247L)
    public List<CallerThemeItem> getItemsFromUrl(String url) throws ActionException {
        String response = dataRequest.requestData(url);
        // The response is stored before it is decoded, so a response that later fails to decode or
        // parse still replaces the cached config.
        callerModule.getPreferences().setCallerConfig(response);

        String decodeStr = decodeResponse(response);
        byte[] buffer = decodeStr.getBytes();

        ThemeListParser parser = new ThemeListParser();
        parser.parse(buffer);

        String version = parser.getMessage();
        callerModule.getPreferences().setThemeListVersion(version);

        return parser.getItems();
    }




    @Override
    @ActionMark(mark = 1620014572L)
    public Map<Integer, List<DownloadItem>> getDownloadRecords() throws ActionException {
        // Stays null if the query throws; in that case only the file cleanup runs and null is
        // returned.
        Map<Integer, List<DownloadItem>> map = null;
        // Item ids of every stored record; files in the download folders whose names are not among
        // these ids are deleted.
        List<Long> simpleRingIds = new ArrayList<>();
        SimpleDownloadDao store = callerModule.getDownloadStore();
        try {
            map = store.queryGroupedByState();
            if (map != null && !map.isEmpty()) {
                Collection<List<DownloadItem>> valueSet = map.values();
                for (List<DownloadItem> list : valueSet) {
                    for (DownloadItem d : list) {
                        simpleRingIds.add(d.getItemId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                store.deleteAll(); // 数据库坏了，清空数据库
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Slots for unavailable storage are null. new File(null) then throws inside
        // deleteStaleFiles and is caught there, so that folder is skipped.
        String[] dirs = callerModule.getFileManager().getAllDownloadDirs();
        for (String dir : dirs) {
            deleteStaleFiles(simpleRingIds, dir);
        }
        // Sizes come from files named by item id under the app's internal files directory, not
        // from the folders cleaned above.
        String downloadDir = callerModule.getFileManager().getBaseDir(false);
        if (downloadDir != null && map != null) {
            Collection<List<DownloadItem>> downloading = map.values();
            for (List<DownloadItem> list : downloading) {
                for (DownloadItem d : list) {
                    try {
                        String filePath = downloadDir + File.separator + d.getItemId();
                        File f = new File(filePath);
                        if (f.exists()) {
                            // The file length in bytes is written both to the returned item and
                            // back to the store.
                            double dSize = f.length();
                            d.setDSize(dSize);
                            store.updateDownloadedSize(d.getItemId(), dSize);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return map;
    }

    /**
     * Only plain files are checked. A name that does not parse as a long, such as 'abc.tmp', is
     * deleted as well, and subfolders are left alone.
     */
    private void deleteStaleFiles(List<Long> simpleRingIds, String dir) {
        try {

            File parent = new File(dir);
            File[] files = parent.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isFile()) {
                    try {
                        long id = Long.parseLong(file.getName());
                        // The id is boxed to Long for the lookup, and each file costs a linear
                        // scan of the id list.
                        if (!simpleRingIds.contains(id)) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        file.delete();
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
