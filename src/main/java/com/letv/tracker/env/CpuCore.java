/*
 * Holds one CPU core frequency string, set by the constructor, with Lombok generating accessors
 * and equality.
 */
package com.letv.tracker.env;

import java.beans.ConstructorProperties;

import lombok.Data;

/**
 * CPU 的核心频率。例如：CpuCore cc = new CpuCore("1.2GHz")。
 */
@Data
public class CpuCore {

    /**
     * 核心频率。
     */
    private String freq;

    @ConstructorProperties("freq")
    public CpuCore(String freq) {
        this.freq = freq;
    }
    
}
