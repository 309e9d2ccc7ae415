package com.mobile.launcher;

/**
 * CPU temperature in degrees Celsius, core count, current core frequencies and load in percent.
 */
public class CPUInfo {

    private double temperature;
    private int core;
    private String[] freq;
    private int usedRatio;

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setCore(int core) {
        this.core = core;
    }

    public void setFreq(String[] freq) {
        this.freq = freq;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }
}
