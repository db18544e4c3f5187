package com.letv.tracker2.msg.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One named action of an app or a play, stamped with the time it was created, with an optional
 * description and properties. RequestBuilder.buildAction turns it into its protobuf form.
 */
public class Action implements Serializable {

    private String action;

    private long time;

    private String des;

    /**
     * Left null until a property is added, so an action without properties carries no map.
     */
    private Map<String, String> props;

    public Action(String action) {
        this.action = action;
        // The time is stamped when the action is built, not when it is reported.
        this.time = System.currentTimeMillis();
    }

    public String getAction() {
        return action;
    }

    public long getTime() {
        return time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Properties keep the order they were added in. Values are stored as given, null included.
     */
    public void addProp(String key, String value) {
        if (props == null) {
            props = new LinkedHashMap<String, String>();
        }
        // A repeated key replaces its value but keeps the position it was first added at.
        props.put(key, value);
    }

    /**
     * Null until the first addProp.
     */
    public Map<String, String> getProps() {
        return props;
    }
}
