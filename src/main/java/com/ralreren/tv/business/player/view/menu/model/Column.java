/*
 * Plain holder for one menu column: its name, item texts and selected index, optional icon, VIP
 * and new-marker bitmaps, and a flag for showing default text when nothing is selected. Setters
 * store the given references unchanged.
 */
package com.ralreren.tv.business.player.view.menu.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Column {
    private String name = null;
    private Bitmap icon = null;
    private ArrayList<String> items = null;
    private int currentIndex = 0; // 默认选中的位置为0
    private Bitmap vipIcon = null;
    private Bitmap newIcon = null;
    
    // 横屏菜单 没有选中值默认显示字段
    private boolean showDefaultSelectedText = false;

    public Bitmap getNewIcon() {
        return newIcon;
    }

    public void setNewIcon(Bitmap newIcon) {
        this.newIcon = newIcon;
    }

    public Bitmap getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(Bitmap vipIcon) {
        this.vipIcon = vipIcon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public Bitmap getIcon() {
        return icon;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list appear through getItems.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores any value without checking it against the size of items.
     */
    public void setCurrentIndex(int s) {
        currentIndex = s;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isShowDefaultSelectedText() {
        return showDefaultSelectedText;
    }

    public void setShowDefaultSelectedText(boolean showDefaultSelectedText) {
        this.showDefaultSelectedText = showDefaultSelectedText;
    }

}
