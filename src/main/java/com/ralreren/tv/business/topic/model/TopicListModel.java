package com.ralreren.tv.business.topic.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A topic: its name, cover, type (which picks the page that shows it) and packages.
 */
public class TopicListModel implements Serializable {

    private String name;
    private String cover;
    /**
     * type is a string, so compare it as text. It decides which page shows the topic and which
     * list each package fills.
     */
    private String type;
    private ArrayList<MultiplePackageBean> packageList;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }

    public ArrayList<MultiplePackageBean> getPackageList() {
        return packageList;
    }
}
