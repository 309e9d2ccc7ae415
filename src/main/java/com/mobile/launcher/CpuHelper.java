package com.mobile.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * CPU readings from the kernel's files: thermal zone, core count, core frequencies and load.
 */
public class CpuHelper {

    /**
     * The first thermal zone's reading in degrees Celsius (millidegrees are scaled down); 0 when
     * none can be read.
     */
    public static double getTemperature() {
        String value = readLine("/sys/class/thermal/thermal_zone0/temp");
        if (value == null) {
            return 0;
        }
        try {
            double temperature = Double.parseDouble(value);
            return temperature > 1000 ? temperature / 1000 : temperature;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Each core's current frequency in kHz as the kernel gives it; "0" where it cannot be read.
     */
    public static String[] getFreqs(int core) {
        String[] freqs = new String[core];
        for (int i = 0; i < core; i++) {
            String freq = readLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
            freqs[i] = freq == null ? "0" : freq;
        }
        return freqs;
    }

    /**
     * Busy share of all CPU time since boot, from the first line of /proc/stat; 0 when unreadable.
     */
    public static int getUsedRatio() {
        String line = readLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return 0;
        }
        String[] fields = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        for (int i = 1; i < fields.length; i++) {
            long value = Long.parseLong(fields[i]);
            total += value;
            // idle and iowait
            if (i == 4 || i == 5) {
                idle += value;
            }
        }
        return total == 0 ? 0 : (int) ((total - idle) * 100 / total);
    }

    private static String readLine(String path) {
        File file = new File(path);
        if (!file.canRead()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
