package app.talk.service;

/**
 * Stand-in for the voice service's scene state (another program's parcelable): a scene type (its tag) and
 * whether it is enabled.
 */
public class TalkState {
    private Object tag;
    private boolean enabled;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
