package app.talk.service;

/**
 * Stand-in for the voice service's scene state (another program's parcelable): a scene type's
 * tag and whether it is enabled.
 */
public class TalkState {
    private String tag;
    private boolean enabled;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
