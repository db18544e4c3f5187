package com.letv.tracker.env;

import java.beans.ConstructorProperties;

import lombok.Data;

/**
 * 开机信息。
 * 
 * 例如：Bootup bootup = new Bootup("TAG", 12345L);
 */
@Data
public class Bootup {
    
    /**
     * 开机 ID。
     */
    private String id;
    
    /**
     * 开机的时间
     */
    private long time;

    /**
     * Lets bean tools map the "id" and "time" properties to this constructor's arguments.
     */
    @ConstructorProperties({"id", "time"})
    public Bootup(String id, long time) {
        this.id = id;
        this.time = time;
    }

}
