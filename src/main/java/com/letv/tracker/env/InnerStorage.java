package com.letv.tracker.env;

/**
 * The internal data partition: its path, and its capacity and used space in KB as text.
 */
public class InnerStorage {

    private String path;

    private String capacity;

    private String totalUsed;

    /**
     * path can be set but not read back here. Sizes are in KB as text, for example "1048576" for 1
     * GB.
     */
    public InnerStorage() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getTotalUsed() {
        return totalUsed;
    }

    public void setTotalUsed(String totalUsed) {
        this.totalUsed = totalUsed;
    }
}
