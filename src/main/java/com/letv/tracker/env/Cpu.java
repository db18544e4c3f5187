package com.letv.tracker.env;

/**
 * CPU description: architecture text from /proc/cpuinfo, core count (0 when unknown) and the
 * maximum frequency in KHz as text.
 */
public class Cpu {

    private String archit;

    /**
     * 0 stands for an unknown count, so a reader must not divide by it.
     */
    private int coreNum;

    /**
     * The value is in KHz as text; for example "1800000" is 1.8 GHz.
     */
    private String maxfreq;

    public Cpu() {
    }

    public String getArchit() {
        return archit;
    }

    public void setArchit(String archit) {
        this.archit = archit;
    }

    public int getCoreNum() {
        return coreNum;
    }

    public void setCoreNum(int coreNum) {
        this.coreNum = coreNum;
    }

    public String getMaxfreq() {
        return maxfreq;
    }

    public void setMaxfreq(String maxfreq) {
        this.maxfreq = maxfreq;
    }
}
