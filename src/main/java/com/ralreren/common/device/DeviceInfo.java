package com.ralreren.common.device;

/**
 * What the player needs to know about the TV model it runs on.
 */
public class DeviceInfo {

    private final String model;
    /**
     * The hardware series of the model, such as "S40" or "S50"; "" when it is none of the known
     * ones.
     */
    private final String type;
    /**
     * Which player view the model needs: "S50" for its own view, "" for the generic one.
     */
    private final String letvPlayView;
    /**
     * False for every model that DeviceInfoLoader creates.
     */
    private final boolean supportFirstSeek;

    public DeviceInfo(String model, String type, String letvPlayView, boolean supportFirstSeek) {
        // Null strings become "", so none of the getters returns null.
        this.model = model == null ? "" : model;
        this.type = type == null ? "" : type;
        this.letvPlayView = letvPlayView == null ? "" : letvPlayView;
        this.supportFirstSeek = supportFirstSeek;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public String getLetvPlayView() {
        return letvPlayView;
    }

    /**
     * Whether the player may seek before the first frame has been shown.
     */
    public boolean isSupportFirstSeek() {
        return supportFirstSeek;
    }

    @Override
    public String toString() {
        return "DeviceInfo{model='" + model + "', type='" + type + "', letvPlayView='" + letvPlayView
                + "', supportFirstSeek=" + supportFirstSeek + '}';
    }
}
