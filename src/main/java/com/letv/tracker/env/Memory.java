package com.letv.tracker.env;

/**
 * Main memory: its capacity in KB as text, as /proc/meminfo gives it.
 */
public class Memory {

    /**
     * The value is in KB as text; for example "4194304" is 4 GB.
     */
    private String capacity;

    public Memory() {
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
