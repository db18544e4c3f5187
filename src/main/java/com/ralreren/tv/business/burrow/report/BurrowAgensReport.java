/*
 * Builds and sends one analytics event, with id sourceJump, for a drill-down described by a
 * BurrowModel. The from and source properties are added only when non-empty. Type and value are
 * always added.
 */
package com.ralreren.tv.business.burrow.report;

import android.text.TextUtils;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.burrow.model.BurrowModel;

public class BurrowAgensReport {

    /** 页面上报 **/
    private static final String ID_BURROW = "sourceJump";

    /**
     * 钻取来源
     */
    public static final String PROP_KEY_FROM = "burrowFrom";
    /**
     * 钻取目标类型:传类型
     */
    public static final String PROP_KEY_TYPE = "burrowType";
    /**
     * 钻取源:传钻取入口位置
     */
    public static final String PROP_KEY_SOURCE = "burrowSource";
    /**
     * 钻取目标:传钻取后展示的具体内容
     */
    public static final String PROP_KEY_VALUE = "burrowTarget";

    public static void reportBurrowEvent(BurrowModel model) {
        Event eventBurrow = new Event(ID_BURROW);

        if(!TextUtils.isEmpty(model.getFrom())) {
            eventBurrow.addProp(PROP_KEY_FROM, String.valueOf(model.getFrom()));
        }

        if(!TextUtils.isEmpty(model.getSource())) {
            eventBurrow.addProp(PROP_KEY_SOURCE, String.valueOf(model.getSource()));
        }

        // Unlike from and source, these two keys are present on every event. Each value is
        // converted with String.valueOf.
        eventBurrow.addProp(PROP_KEY_TYPE, String.valueOf((model.getType())));
        eventBurrow.addProp(PROP_KEY_VALUE, String.valueOf((model.getValue())));

        // The event is handed to the shared EventReporter instance. No reference to it is kept
        // here.
        EventReporter.getInstance().reportEvent(eventBurrow);
    }
}
