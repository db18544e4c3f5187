/*
 * Describes the operating system: a version object created up front, optional kernel and UI
 * versions, a release branch, a baseband string, an OS kind and a root flag. The getters return
 * the kind as a string and the root flag as a boolean.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

public class OS {

    public static enum Type {
        Android;
    }
    
    private Version version;
    
    private String releaseBranch;

    /**
     * Three states: -1 until setIsRoot() is called, then 1 or 0.
     */
    private int isRoot = -1;
    
    private Type type;
    
    private volatile String baseBandVersion;
    
    /**
     * Unlike version, this field and UIVersion stay null until a setter supplies them.
     */
    private Version kernelVersion;
    
    private Version UIVersion;
    
    public OS() {
        version = new Version();
    }

    public String getBaseBandVersion() {
        return baseBandVersion;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public Version getKernelVersion() {
        return kernelVersion;
    }

    public void setKernelVersion(Version kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public Version getUIVersion() {
        return UIVersion;
    }

    public void setUIVersion(Version uIVersion) {
        this.UIVersion = uIVersion;
    }

    public String getReleaseBranch() {
        return releaseBranch;
    }

    public void setReleaseBranch(String releaseBranch) {
        this.releaseBranch = releaseBranch;
    }
  
    public void setType(Type type) {
        this.type = type;
    }
   
    /**
     * Returns the enum name, e.g. "Android", or null if no type was set.
     */
    public String getType() {
        return type != null ? type.toString()  : null;
    }
   
    public void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot ? 1 : 0;
    }
    
    /**
     * Both the unset value -1 and 0 read as false.
     */
    public boolean getIsRoot() {
        return isRoot == 1;
    }
  
    public Version getVersion() {
        return version;
    }
}
