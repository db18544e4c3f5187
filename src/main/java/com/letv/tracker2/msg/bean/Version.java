package com.letv.tracker2.msg.bean;

import java.io.Serializable;

/**
 * A version, either as one preformatted string (setVersion) or as major, minor, patch and an
 * optional build. Serializable, because the report messages that hold it are measured by Java
 * serialization.
 */
public class Version implements Serializable {

    private String version;

    /**
     * -1 marks a part as unset. hasRequiredFields needs major, minor and patch all at 0 or above.
     */
    private int major = -1;

    private int minor = -1;

    private int patch = -1;

    private String build;

    public Version() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public String getBuild() {
        return build;
    }

    /**
     * A version is complete when the preformatted string is set, or else major, minor and patch
     * all are.
     */
    public boolean hasRequiredFields() {
        return version != null || (major >= 0 && minor >= 0 && patch >= 0);
    }

    /**
     * The preformatted string when set, else "major.minor.patch", followed by ".build" when a
     * build is set; for example 1.2.3.456.
     */
    @Override
    public String toString() {
        // A set string wins, whatever the numeric parts hold.
        if (version != null) {
            return version;
        }
        StringBuilder sb = new StringBuilder();
        // Unset parts print as -1; a new Version with no string prints as -1.-1.-1.
        sb.append(major).append('.').append(minor).append('.').append(patch);
        // The build is appended only when set; for example 2.0.1 has no fourth part.
        if (build != null) {
            sb.append('.').append(build);
        }
        return sb.toString();
    }
}
