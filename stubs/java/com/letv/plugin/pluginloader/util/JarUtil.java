package com.letv.plugin.pluginloader.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for the plugin loader of the ad SDK. The real loader installs the ad plugin
 * jars listed in assets/ad_jars/ad_jarsconfig.xml; this stand-in reads that list and loads no
 * code.
 */
public class JarUtil {

    private static List<JarXmlParser.JarEntity> sJars = Collections.emptyList();

    public static synchronized void initJars(Context context) {
        ArrayList<JarXmlParser.JarEntity> jars = new JarXmlParser(context).parseJars();
        sJars = jars == null ? Collections.<JarXmlParser.JarEntity>emptyList() : jars;
        JLog.d("jar", "initJars count=" + sJars.size());
    }
}
