/*
 * Reads ad_jars/ad_jarsconfig.xml from the app's assets with a SAX parser and turns each item
 * element into a JarEntity. parseJars builds a new handler on every call. The handler starts an
 * empty list at startDocument and creates an entity at each item start. It notes in state which
 * child element's text comes next, writes that text into the current entity in characters, and
 * appends the entity when the item ends. Any exception during the parse makes parseJars return
 * null instead of a partial list.
 */
package com.letv.plugin.pluginloader.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class JarXmlParser {

    private Context context;

    public JarXmlParser(Context context){
        this.context = context;
    }

    public ArrayList<JarEntity> parseJars(){
        // Stays null unless parsing completes, because it is assigned only after parse returns.
        ArrayList<JarEntity> jarEntities = null ;
        try {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            saxParserFactory.setNamespaceAware(true);
            SAXParser saxParser = saxParserFactory.newSAXParser();
            JarConfigHandler jarConfigHandler = new JarConfigHandler() ;
            JLog.d("jar", "parseJars context="+context);
            // The path is built with File.separator, which on Android gives
            // "ad_jars/ad_jarsconfig.xml".
            saxParser.parse(context.getResources().getAssets().open("ad_jars"+ File.separator +"ad_jarsconfig.xml"),jarConfigHandler);
            jarEntities = jarConfigHandler.getJarEntities() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jarEntities ;
    }


    private class JarConfigHandler extends DefaultHandler{

        /**
         * Created in startDocument, so it is null until parsing has begun.
         */
        private ArrayList<JarEntity> jarEntities ;

        /**
         * Replaced at each item start tag; field text is written into whichever entity is current.
         */
        private JarEntity currentEntity ;

        /**
         * Distinct nonzero codes, one for each field element; the switch in characters matches on
         * them, and 0 means no text is expected.
         */
        private final int nameTag = 1 ;
        private final int packageNameTag = 2 ;
        private final int versionTag = 4 ;
        private final int titleTag = 5 ;
        private final int descTag = 6 ;
        private final int signTag = 7 ;
        private final int fileTag = 8 ;
        private final int platformTag = 3 ;

        /**
         * Set by startElement and reset to 0 once the text it expects has been stored.
         */
        private int state = 0 ;

        public ArrayList<JarEntity> getJarEntities() {
            return jarEntities;
        }

        @Override
        public void startDocument() throws SAXException {
            jarEntities = new ArrayList<JarEntity>();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Matches on localName, which is filled because the parser factory is set
            // namespace-aware in parseJars.
            if(localName.equals("jars")){
                state = 0 ;
            } else if(localName.equals("item")){
                currentEntity = new JarEntity();
            } else if (localName.equals("name")){
                state = nameTag ;
            } else if (localName.equals("packagename")){
                state = packageNameTag ;
            } else if (localName.equals("platform")){
                state = platformTag ;
            } else if (localName.equals("version")){
                state = versionTag ;
            } else if (localName.equals("title")){
                state = titleTag ;
            } else if (localName.equals("desc")){
                state = descTag ;
            } else if (localName.equals("sign")){
                state = signTag ;
            } else if (localName.equals("file")){
                state = fileTag ;
            } else {
                state = 0 ;
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Only item end tags act; field end tags need nothing because characters has already
            // reset state.
            if(localName.equals("item")){
                if(jarEntities != null){
                    jarEntities.add(currentEntity);
                }
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Holds only the chunk the parser passes in this call.
            String text = new String(ch, start, length) ;
            switch (state){
                // For example, with <version>3</version>, startElement sets state to 4, this call
                // stores setVersion(3) and resets state to 0, so the whitespace before the next
                // tag is skipped.
                case nameTag:
                    currentEntity.setName(text);
                    state = 0 ;
                    break ;
                case packageNameTag:
                    currentEntity.setPackagename(text);
                    state = 0 ;
                    break ;
                case versionTag:
                    // Integer.valueOf rejects non-numeric text, including surrounding spaces, and
                    // the exception ends the whole parse.
                    currentEntity.setVersion(Integer.valueOf(text));
                    state = 0 ;
                    break ;
                case titleTag:
                    currentEntity.setTitle(text);
                    state = 0 ;
                    break ;
                case descTag:
                    currentEntity.setDesc(text);
                    state = 0 ;
                    break ;
                case signTag:
                    currentEntity.setSignMD5(text);
                    state = 0 ;
                    break ;
                case fileTag:
                    currentEntity.setFileMD5(text);
                    state = 0 ;
                    break ;
                case platformTag:
                    currentEntity.setPlatform(Integer.valueOf(text));
                    state = 0 ;
                    break ;
                default:
                    break ;
            }
        }
    }


    /**
     * A mutable record of one item. Its int fields stay 0 and its String fields stay null when
     * their elements are absent. As a non-static inner class, each instance is tied to a
     * JarXmlParser.
     */
    public class JarEntity{
        private String name ;
        private String packageName ;
        private int version ;
        private String title ;
        private String desc ;
        private String signMd5 ;
        private String fileMd5 ;
        private int platform ;

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Reads the packageName field, which is filled from the packagename element.
         */
        public String getPackagename() {
            return packageName;
        }

        public void setPackagename(String packagename) {
            this.packageName = packagename;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Holds the text of the sign element.
         */
        public String getSignMD5() {
            return signMd5;
        }

        public void setSignMD5(String signMd5) {
            this.signMd5 = signMd5;
        }

        /**
         * Holds the text of the file element.
         */
        public String getFileMD5() {
            return fileMd5;
        }

        public void setFileMD5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        @Override
        public String toString() {
            return "JarEntity{" +
                    "name='" + name + '\'' +
                    ", packagename='" + packageName + '\'' +
                    ", version=" + version +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", signMD5='" + signMd5 + '\'' +
                    ", fileMD5='" + fileMd5 + '\'' +
                    ", platform=" + platform +
                    '}';
        }
    }

}
