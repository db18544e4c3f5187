/*
 * Holds the settings of one player, namely its id, media Type and whether it is the master, with a
 * toString used for logging.
 */
package com.letv.spo.mediaplayerex.manager;

public final class PlayerArgs {
    public enum Type {
        Audio, Video, OnlyMain, Main_Mixed, OnlySub, Sub_Mixed
    }

    /**
     * Stays -1 until a caller assigns an id.
     */
    public int id = -1;
    public Type type = Type.Video;
    public boolean master = true;

    protected long createTime = -1;
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[id:").append(id).append("; ");
        builder.append("type:").append(type).append("; ");
        // The master flag is printed under the label "pip".
        builder.append("pip:").append(master).append("; ");
        builder.append("createTime:").append(createTime).append("]");
        return builder.toString();
    }
}
