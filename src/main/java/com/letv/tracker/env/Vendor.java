/*
 * Holds a vendor name, stored upper-cased, and a version object created up front.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

public class Vendor {

    private String name;
    private Version version;
    
    public Vendor() {
        version = new Version();
    }
    
    public void setName(String name) {
        this.name = name.toUpperCase();
    }

    public String getName() {
        return name;
    }

    public Version getVersion() {
        return version;
    }

    /**
     * A name is required. Only for "LETV", which setName("letv") also produces, must the version
     * pass its own check.
     */
    public boolean hasRequiredFields() {
        return name != null && (!name.equals("LETV") || version.hasRequiredFields());
    }

}
