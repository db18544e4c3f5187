package com.quadatec.voice;

/**
 * Stand-in for the scene voice service's value holder (another program's parcelable): one scene
 * type and whether it is enabled.
 */
public class ValueHolder {
    private Object payload;
    private boolean enabled;

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
