/*
 * Serializable data holder for one chat message. It carries the text, its display attributes
 * (position, colour and font as raw strings), an int add time, an int type, a flag, the sending
 * ChatUser and an optional ExtendEntity. Values are only stored and returned through plain
 * accessors; nothing here parses or checks them.
 */
package com.ralreren.tv.business.barrage.model;

import java.io.Serializable;

/**
 * Message model
 */
public class ChatMessage implements Serializable {
    /**
     * Position, color and font are kept as plain strings, and this class never interprets them.
     */
    private String position;
    private String message;
    private boolean forhost;
    /**
     * Stored as an int with no unit conversion in this class.
     */
    private int addtime;
    private String color;
    /**
     * Optional nested entity. It stays null unless setExtend is called, and toString then prints
     * null.
     */
    private ExtendEntity extend;
    private String font;
    private int type;
    private ChatUser user;


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isForhost() {
        return forhost;
    }

    public void setForhost(boolean forhost) {
        this.forhost = forhost;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public ExtendEntity getExtend() {
        return extend;
    }

    public void setExtend(ExtendEntity extend) {
        this.extend = extend;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChatUser getUser() {
        return user;
    }

    public void setUser(ChatUser user) {
        this.user = user;
    }

    /**
     * Nested static holder with two string attributes, camp and remark, each printed in single
     * quotes by its toString.
     */
    public static class ExtendEntity {
        private String camp;
        private String remark;

        public String getCamp() {
            return camp;
        }

        public void setCamp(String camp) {
            this.camp = camp;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            return "ExtendEntity{" +
                    "camp='" + camp + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }

    /**
     * String fields are wrapped in single quotes, while nested objects and primitives are not. For
     * example, a null message prints as message='null', but a null user prints as user=null.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "position='" + position + '\'' +
                ", message='" + message + '\'' +
                ", forhost=" + forhost +
                ", addtime=" + addtime +
                ", color='" + color + '\'' +
                ", extend=" + extend +
                ", font='" + font + '\'' +
                ", type=" + type +
                ", user=" + user +
                '}';
    }
}
