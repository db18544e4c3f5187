/*
 * Models a live-stream playback response whose field names match JSON keys via Gson's
 * SerializedName annotations, and chooses which FLV quality variant to play. Infos holds up to
 * five quality variants as FlvUrlModel objects. getSelectFlvUrl maps a requested quality label to
 * a variant, falls back to another when that one has no URL, and writes the label it actually
 * picked to the SpRalreRenApp singleton as a side effect. getAvailableStreamList turns the same
 * variants into StreamModel entries. getSelectAdLiveInfo finds the AdLiveInfo whose URL occurs
 * inside a given URL.
 */
package com.ralreren.tv.business.player.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StreamLiveModel implements Serializable {
    private int status;
    /**
     * Read by getSelectAdLiveInfo; it may be null, and that method then returns null without
     * touching the list.
     */
    private List<AdLiveInfo> streamInfos;
    private int isPay;
    private Infos infos;
    private int drmFlag;

    public int getDrmFlag() {
        return drmFlag;
    }

    public void setDrmFlag(int drmFlag) {
        this.drmFlag = drmFlag;
    }

    private String screenings;

    public String getScreenings() {
        return screenings;
    }

    public void setScreenings(String screenings) {
        this.screenings = screenings;
    }

    @Override
    public String toString() {
        // Only status, infos, streamInfos and isPay are printed; drmFlag and screenings do not
        // appear in this string.
        return "StreamLiveModel{"
                +
                "status=" + status
                +
                ", infos=" + infos
                +
                ", streamInfos=" + streamInfos
                +
                ", isPay=" + isPay
                +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setInfos(Infos infos) {
        this.infos = infos;
    }


    public Infos getInfos() {
        return infos;
    }

    /**
     * Non-static inner class, so every Infos instance keeps a reference to its enclosing
     * StreamLiveModel; serializing it with Java serialization therefore writes the outer object
     * too. Each field may be null when the JSON omits that key.
     */
    public class Infos implements Serializable {
        @SerializedName("flv_1000") private FlvUrlModel flv_1000;
        @SerializedName("flv_1080p3m") private FlvUrlModel flv_1080p3m;

        public FlvUrlModel getFlv_1080p3m() {
            return flv_1080p3m;
        }

        public void setFlv_1080p3m(FlvUrlModel flv_1080p3m) {
            this.flv_1080p3m = flv_1080p3m;
        }

        public FlvUrlModel getFlv_1080p6m() {
            return flv_1080p6m;
        }

        public void setFlv_1080p6m(FlvUrlModel flv_1080p6m) {
            this.flv_1080p6m = flv_1080p6m;
        }

        public FlvUrlModel getFlv_720p() {
            return flv_720p;
        }

        public void setFlv_720p(FlvUrlModel flv_720p) {
            this.flv_720p = flv_720p;
        }

        @SerializedName("flv_1080p6m") private FlvUrlModel flv_1080p6m;
        @SerializedName("flv_720p") private FlvUrlModel flv_720p;

        public FlvUrlModel getFlv_1300() {
            return flv_1300;
        }

        public void setFlv_1300(FlvUrlModel flv_1300) {
            this.flv_1300 = flv_1300;
        }

        @SerializedName("flv_1300") private FlvUrlModel flv_1300;

        public FlvUrlModel getFlv_1000() {
            return flv_1000;
        }

        public void setFlv_1000(FlvUrlModel flv_1000) {
            this.flv_1000 = flv_1000;
        }

        public FlvUrlModel getFlv_350() {
            return flv_350;
        }

        public void setFlv_350(FlvUrlModel flv_350) {
            this.flv_350 = flv_350;
        }

        @SerializedName("flv_350") private FlvUrlModel flv_350;

        //判断非空

        private boolean isFlvUrlModelNotEmpty(FlvUrlModel flvUrlModel) {
            // A variant counts as playable only when it exists and its URL is neither null nor
            // empty; a variant that is present but has an empty URL is skipped by the selection
            // logic.
            return null != flvUrlModel && !TextUtils.isEmpty(flvUrlModel.getUrl());
        }

        /**
         * The label must be non-null, because equals is called on it directly. Labels other than
         * the five listed below match no branch, so the result is null and no stream name is
         * stored. Whenever a variant is chosen, the player stream name is overwritten with the
         * label of the variant actually returned, which can differ from the one requested.
         */
        public FlvUrlModel getSelectFlvUrl(String definititon) {
            FlvUrlModel flvUrlModelTemp = null;
            //画质排序 1080p 超清(720p) 高清(1300) 标清(1000) 流畅(350)
            if (definititon.equals("1080P")) {
                if (isFlvUrlModelNotEmpty(flv_1080p3m)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    flvUrlModelTemp = flv_1080p3m;
                }
                if (isFlvUrlModelNotEmpty(flv_1080p6m)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    flvUrlModelTemp = flv_1080p6m;
                }
                // Only reached when neither 1080P variant is playable; the fallback then walks
                // strictly downward in quality: 720p, 1300, 1000, 350.
                if (null == flvUrlModelTemp) {
                    if (isFlvUrlModelNotEmpty(flv_720p)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("超清");
                        flvUrlModelTemp = flv_720p;
                    } else if (isFlvUrlModelNotEmpty(flv_1300)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("高清");
                        flvUrlModelTemp = flv_1300;
                    } else if (isFlvUrlModelNotEmpty(flv_1000)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("标清");
                        flvUrlModelTemp = flv_1000;
                    } else if (isFlvUrlModelNotEmpty(flv_350)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("流畅");
                        flvUrlModelTemp = flv_350;
                    }
                }
            } else if (definititon.equals("超清")) {
                if (isFlvUrlModelNotEmpty(flv_720p)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("超清");
                    flvUrlModelTemp = flv_720p;
                }
                if (null == flvUrlModelTemp) {
                    if (isFlvUrlModelNotEmpty(flv_1300)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("高清");
                        flvUrlModelTemp = flv_1300;
                    } else if (isFlvUrlModelNotEmpty(flv_1000)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("标清");
                        flvUrlModelTemp = flv_1000;
                    } else if (isFlvUrlModelNotEmpty(flv_350)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("流畅");
                        flvUrlModelTemp = flv_350;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p3m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p3m;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p6m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p6m;
                    }
                }
            } else if (definititon.equals("高清")) {
                if (isFlvUrlModelNotEmpty(flv_1300)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("高清");
                    flvUrlModelTemp = flv_1300;
                }
                if (null == flvUrlModelTemp) {
                    if (isFlvUrlModelNotEmpty(flv_1000)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("标清");
                        flvUrlModelTemp = flv_1000;
                    } else if (isFlvUrlModelNotEmpty(flv_350)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("流畅");
                        flvUrlModelTemp = flv_350;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p3m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p3m;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p6m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p6m;
                    } else if (isFlvUrlModelNotEmpty(flv_720p)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("超清");
                        flvUrlModelTemp = flv_720p;
                    }
                }
            } else if (definititon.equals("标清")) {
                if (isFlvUrlModelNotEmpty(flv_1000)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("标清");
                    flvUrlModelTemp = flv_1000;
                }
                if (null == flvUrlModelTemp) {
                    if (isFlvUrlModelNotEmpty(flv_350)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("流畅");
                        flvUrlModelTemp = flv_350;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p3m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p3m;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p6m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p6m;
                    } else if (isFlvUrlModelNotEmpty(flv_720p)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("超清");
                        flvUrlModelTemp = flv_720p;
                    } else if (isFlvUrlModelNotEmpty(flv_1300)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("高清");
                        flvUrlModelTemp = flv_1300;
                    }
                }
            } else if (definititon.equals("流畅")) {
                if (isFlvUrlModelNotEmpty(flv_350)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("流畅");
                    flvUrlModelTemp = flv_350;
                }
                if (null == flvUrlModelTemp) {
                    if (isFlvUrlModelNotEmpty(flv_1080p3m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p3m;
                    } else if (isFlvUrlModelNotEmpty(flv_1080p6m)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                        flvUrlModelTemp = flv_1080p6m;
                    } else if (isFlvUrlModelNotEmpty(flv_720p)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("超清");
                        flvUrlModelTemp = flv_720p;
                    } else if (isFlvUrlModelNotEmpty(flv_1300)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("高清");
                        flvUrlModelTemp = flv_1300;
                    } else if (isFlvUrlModelNotEmpty(flv_1000)) {
                        SpRalreRenApp.getInstance().setPlayerStreamName("标清");
                        flvUrlModelTemp = flv_1000;
                    }
                }
            }
            // Null when no variant in the chosen branch has a URL; the stored stream name then
            // keeps whatever value it had before this call.
            return flvUrlModelTemp;
        }

        /**
         * Entries are added from highest to lowest quality: 1080P, 超清, 高清, 标清, 流畅. A variant is
         * included whenever its object is non-null, even if its URL is empty, so this list can
         * show a quality that getSelectFlvUrl would skip.
         */
        public List<StreamModel> getAvailableStreamList() {
            List<StreamModel> streamModelList = new ArrayList();
            //1080p3m和1080p6m合为一个1080P, 只取其一
            if (null != flv_1080p3m) {
                StreamModel streamModel = new StreamModel();
                streamModel.setName("1080P");
                streamModel.setStreamType("flv_1080p3m");
                // code and isPay are copied as-is; they stay at the FlvUrlModel default of -1 when
                // they were never set.
                streamModel.setCode(flv_1080p3m.getCode());
                streamModel.setIsPay(flv_1080p3m.getIsPay());
                streamModelList.add(streamModel);
            } else if (null != flv_1080p6m) {
                StreamModel streamModel = new StreamModel();
                streamModel.setName("1080P");
                streamModel.setStreamType("flv_1080p6m");
                streamModel.setCode(flv_1080p6m.getCode());
                streamModel.setIsPay(flv_1080p6m.getIsPay());
                streamModelList.add(streamModel);
            }
            if (null != flv_720p) {
                StreamModel streamModel = new StreamModel();
                streamModel.setName("超清");
                streamModel.setStreamType("flv_720p");
                streamModel.setCode(flv_720p.getCode());
                streamModel.setIsPay(flv_720p.getIsPay());
                streamModelList.add(streamModel);
            }
            if (null != flv_1300) {
                StreamModel streamModel = new StreamModel();
                streamModel.setName("高清");
                streamModel.setStreamType("flv_1300");
                streamModel.setCode(flv_1300.getCode());
                streamModel.setIsPay(flv_1300.getIsPay());
                streamModelList.add(streamModel);
            }
            if (null != flv_1000) {
                StreamModel streamModel = new StreamModel();
                streamModel.setName("标清");
                streamModel.setStreamType("flv_1000");
                streamModel.setCode(flv_1000.getCode());
                streamModel.setIsPay(flv_1000.getIsPay());
                streamModelList.add(streamModel);
            }
            if (null != flv_350) {
                StreamModel streamModel = new StreamModel();
                streamModel.setName("流畅");
                streamModel.setStreamType("flv_350");
                streamModel.setCode(flv_350.getCode());
                streamModel.setIsPay(flv_350.getIsPay());
                streamModelList.add(streamModel);
            }
            return streamModelList;
        }

    }

    public List<AdLiveInfo> getStreamInfos() {
        return streamInfos;
    }

    public void setStreamInfos(List<AdLiveInfo> AdLiveInfos) {
        this.streamInfos = AdLiveInfos;
    }

    /**
     * The three strings start as empty rather than null. streamUrl has no setter here, so it is
     * filled only by whatever populates the fields directly, such as JSON deserialization.
     */
    public class AdLiveInfo implements Serializable {

        private String streamId = "";
        private String streamName = "";
        private String streamUrl = "";

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getStreamName() {
            //直播取streamurl里的参数做为name
            if (TextUtils.isEmpty(streamName) && !TextUtils.isEmpty(streamUrl)) {
                Uri uri = Uri.parse(streamUrl);
                streamName = uri.getQueryParameter("stream_id");
            }
            return streamName;
        }

        public void setStreamName(String streamName) {

            this.streamName = streamName;
        }

        public String getStreamUrl() {
            return streamUrl;
        }
    }

    /**
     * A null or empty url returns null before any matching is done.
     */
    public AdLiveInfo getSelectAdLiveInfo(String url) {
        if (null == streamInfos || TextUtils.isEmpty(url)) {
            return null;
        }
        for (AdLiveInfo model : streamInfos) {
            // This is a substring match, not an equality test, and the first match in list order
            // wins. An entry with an empty streamUrl matches any url, because String.contains("")
            // is always true, so an earlier empty entry hides every later one.
            if (url.contains(model.getStreamUrl())) {
                return model;
            }
        }
        return null;
    }

    /**
     * One quality variant of the stream. getSelectFlvUrl decides playability from url alone.
     * getAvailableStreamList copies code and isPay from it into StreamModel.
     */
    public class FlvUrlModel implements Serializable {
        private String encodeId;
        private String streamName;
        private String url;
        /**
         * Starts at -1 instead of 0, so an unset value can be told apart from an explicit 0.
         */
        private int isPay = -1;
        private int isPre;// 是否预告
        private int curTime;// 服务器当前时间
        private int preend;// 预告结束时间
        /**
         * Also starts at -1 and is passed unchanged into StreamModel.setCode by
         * getAvailableStreamList.
         */
        private int code = -1;


        public String getEncodeId() {
            return encodeId;
        }

        public void setEncodeId(String encodeId) {
            this.encodeId = encodeId;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public int getIsPre() {
            return isPre;
        }

        public void setIsPre(int isPre) {
            this.isPre = isPre;
        }

        public int getCurTime() {
            return curTime;
        }

        public void setCurTime(int curTime) {
            this.curTime = curTime;
        }

        public int getPreend() {
            return preend;
        }

        public void setPreend(int preend) {
            this.preend = preend;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * This is the only field the selection logic inspects. A null or empty value makes the
         * variant count as unplayable.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
