/*
 * Answers each StatsService query by calling helper classes with the inherited sdk value and
 * turning the results into the service's data objects. Memory and storage stats are computed as
 * totals, available amounts, used amounts and a used percentage. CPU stats take the temperature
 * from CpuHelper, falling back to a value based on the battery level when the reading is out of
 * range. The media-listing queries first check READ_EXTERNAL_STORAGE and return an empty list
 * without it. The rest pass straight through to AppCleaner, MediaQueries or GroupBuilder.
 */
package com.mobile.launcher;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public  class StatsServiceWorker extends ApiCall implements StatsService {

    public StatsServiceWorker(StatsServiceImpl api, ModularApplication application, LauncherTask dataModule) {
        super(api, application);
        this.dataModule = dataModule;
    }

    /**
     * Data module given in the constructor; getCpuStats reads the battery level from its
     * repository.
     */
    private LauncherTask dataModule;

    @Override
    @MethodId(value = 1707301668L)
    public MemoryInfo getMemoryStats() throws ActionException {
        final MemoryInfo data = new MemoryInfo();
        final long totalMemory = MediaQueries.getTotalRam();
        final long availMemory = MediaQueries.getAvailableRam(sdk);
        final long usedMemory = totalMemory - availMemory;
        // The ratio is rounded half-up to two decimals and then multiplied by 100: 3 GB used of 8
        // GB gives 0.375, then 0.38, then 38. A total of zero makes BigDecimal.divide throw
        // ArithmeticException.
        int usedRatio = (int) ((float) BigDecimal.valueOf(usedMemory).divide(BigDecimal.valueOf(totalMemory), 2, BigDecimal.ROUND_HALF_UP).floatValue() * 100);

        data.setTotalMemory(totalMemory);
        data.setAvailMemory(availMemory);
        data.setUsedMemory(usedMemory);
        data.setUsedRatio(usedRatio);

        return data;
    }

    @Override
    @MethodId(value = 373967130L)
    public StorageInfo getBatteryStats() throws ActionException {
        final StorageInfo data = new StorageInfo();

        final long totalStorage = MediaQueries.getTotalStorageBytes();
        final long availStorage = MediaQueries.getAvailableStorageBytes();
        final long usedStorage = totalStorage - availStorage;
        // Same percentage rule as the memory ratio, applied to storage bytes.
        int usedRatio = (int) ((float) BigDecimal.valueOf(usedStorage).divide(BigDecimal.valueOf(totalStorage), 2, BigDecimal.ROUND_HALF_UP).floatValue() * 100);

        data.setTotalStorage(totalStorage);
        data.setAvailStorage(availStorage);
        data.setUsedStorage(usedStorage);
        data.setUsedRatio(usedRatio);

        return data;
    }

    @Override
    @MethodId(value = -925677043L)
    public CPUInfo getCpuStats() throws ActionException {
        final CPUInfo data = new CPUInfo();

        double temperature = CpuHelper.getTemperature();
        // A reading of zero or below, or of 80 or above, is treated as unusable and replaced.
        if (temperature <= 0 || temperature >= 80) {
            // The substitute is the battery level plus nextInt(5) plus 2, so it changes a little
            // from call to call.
            temperature = dataModule.getRepository().getBattery().getLevel()
                + RandomUtil.getSharedRandom().nextInt(5) + 2F;
        }

        int core = CpuHelper.getCoreCount();
        String[] freqs = CpuHelper.getFreqs(core);
        int usedRatio = CpuHelper.getUsedRatio();

        data.setTemperature(temperature);
        data.setCore(core);
        data.setFreq(freqs);
        data.setUsedRatio(usedRatio);

        return data;
    }

    @Override
    @MethodId(value = -1164616422L)
    public List<ScanItem> getStorageFiles() throws ActionException {

        // Without read access to external storage, a fresh empty list is returned and MediaQueries
        // is not called; the next three queries follow the same rule.
        if (!PermissionUtils.isGranted(PERM_SPORT)) {
            return new ArrayList<>();
        }

        return MediaQueries.getVideoPaths(sdk);
    }

    @Override
    @MethodId(value = 2002597535L)
    public List<MusicTrack> getProcessList() throws ActionException {
        if (!PermissionUtils.isGranted(PERM_SPORT)) {
            return new ArrayList<>();
        }

        return MediaQueries.getAudioTracks(sdk);
    }

    @Override
    @MethodId(value = -1844259590L)
    public List<FileItem> getRunningApps() throws ActionException {
        if (!PermissionUtils.isGranted(PERM_SPORT)) {
            return new ArrayList<>();
        }

        return MediaQueries.getImageFolders(sdk);
    }

    @Override
    @MethodId(value = -1309325193L)
    public List<NamedFlag> getAppList(String path) throws ActionException {
        if (!PermissionUtils.isGranted(PERM_SPORT)) {
            return new ArrayList<>();
        }

        return MediaQueries.listDirectoryFiles(path);
    }

    @Override
    @MethodId(value = -1890900171L)
    public List<AppInfo2> getTrafficList(boolean launcherOnly) throws ActionException {
        // Picks launcher apps only, or every installed app; neither branch checks storage
        // permission.
        if (launcherOnly) {
            return AppCleaner.getLauncherApps(sdk);
        } else {
            return AppCleaner.getInstalledApps(sdk);
        }
    }

    @Override
    @MethodId(value = -821074599L)
    public ProcessSnapshot getStorageStats() throws ActionException {
        return AppCleaner.scanRunningApps(sdk);
    }

    @Override
    @MethodId(value = -744439029L)
    public FileScanCallback getSystemInfo() throws ActionException {
        return GroupBuilder.build();
    }

    @Override
    @MethodId(value = -153316015L)
    public HashSet<String> getPathsSet(HashSet<String> pathSet) throws ActionException {
        return MediaQueries.scanFiles(sdk, pathSet);
    }

    @Override
    @MethodId(value = -2060220760L)
    public long getFileSizeTotal(Set<String> paths) throws ActionException {
        return AppCleaner.freedMemoryOf(sdk, paths);
    }

    @Override
    @MethodId(value = -394052698L)
    public boolean saveItems(List<ListEntry> items) throws ActionException {
        return GroupBuilder.save(sdk, items);
    }


    /**
     * Permission checked by the media-listing queries; being static final, it is set when the
     * class loads, before any of those methods run.
     */
    private final static String[] PERM_SPORT = {Manifest.permission.READ_EXTERNAL_STORAGE};
}
