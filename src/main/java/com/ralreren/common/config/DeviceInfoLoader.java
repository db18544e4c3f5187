package com.ralreren.common.config;

import com.ralreren.common.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the DeviceInfo of a TV model by its name. The S40 and S50 series are told apart by their
 * series name in the model name; the S50 series plays in its own player view. No model here seeks
 * before the first frame: every other model gets the generic player, the platform media player,
 * which takes no "first-seek" header, so the start position is sought once the video is prepared.
 */
public class DeviceInfoLoader {

    private static final String TYPE_S40 = "S40";
    private static final String TYPE_S50 = "S50";

    private static final Map<String, DeviceInfo> sCache = new HashMap<String, DeviceInfo>();

    public static synchronized DeviceInfo getDeviceInfo(String modelName) {
        // A null name is cached under "", the same entry an empty name uses.
        String model = modelName == null ? "" : modelName;
        DeviceInfo info = sCache.get(model);
        if (info == null) {
            info = create(model);
            // Entries are never removed: there is one per distinct model name for the process's
            // lifetime.
            sCache.put(model, info);
        }
        return info;
    }

    private static DeviceInfo create(String model) {
        // Upper-cased so that a lowercase "s50" also matches. S50 is tested first, so a name
        // holding both series counts as S50.
        String upper = model.toUpperCase();
        if (upper.contains(TYPE_S50)) {
            return new DeviceInfo(model, TYPE_S50, TYPE_S50, false);
        } else if (upper.contains(TYPE_S40)) {
            return new DeviceInfo(model, TYPE_S40, "", false);
        }
        return new DeviceInfo(model, "", "", false);
    }
}
