/*
 * Describes one video's playback options: a status, a pay flag, ad-related identifiers and a set
 * of optional stream variants under fixed names such as mp4_800 or mp4_1080p6m_h265. Each variant
 * is a UrlModel whose playable address is the first non-empty one among a main URL and three
 * backups. Infos turns the variants into a menu with at most one entry per quality tier. It also
 * picks one variant, either lowest tier first or from a requested tier label with a fixed fallback
 * order. Only the tier-label picker writes the chosen label to the shared SpRalreRenApp instance,
 * while the low-res picker stamps a stream type on the variant it returns.
 */
package com.ralreren.tv.business.player.model;

import android.text.TextUtils;

import com.ralreren.tv.sp.SpRalreRenApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StreamVideoModel implements Serializable {
    private int status;
    /**
     * Null until setInfos runs, so callers must check it before asking it for streams.
     */
    private Infos infos;
    /**
     * Starts as an empty AdVideoInfo, so getVideoInfo returns non-null unless setVideoInfo is
     * handed null.
     */
    private AdVideoInfo videoInfo = new AdVideoInfo();
    /**
     * Model-level pay flag, kept apart from the per-variant isPay in UrlModel; the menu entries
     * take the variant's value, not this one.
     */
    private int isPay;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Infos getInfos() {
        return infos;
    }

    public void setInfos(Infos infos) {
        this.infos = infos;
    }

    public AdVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(AdVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    @Override
    public String toString() {
        return "StreamVideoModel{" +
                "status=" + status +
                ", infos=" + infos +
                '}';
    }

    /**
     * Infos, AdVideoInfo and UrlModel are inner classes, not static nested ones, so each instance
     * keeps a hidden reference to its enclosing StreamVideoModel, and Java serialization writes
     * that outer object along with it.
     */
    public class Infos implements Serializable {
        /**
         * Each field is null when that variant is absent, and a non-null one may still have no
         * playable URL, which is why the pickers test isUrlModelNotEmpty rather than null alone.
         */
        public UrlModel mp4_350;
        public UrlModel mp4_800_logo;
        public UrlModel mp4_800_h265;
        public UrlModel mp4_800;
        public UrlModel mp4_1300_h265;
        public UrlModel mp4_1300;
        public UrlModel mp4_720p;
        public UrlModel mp4_720p_h265;
        public UrlModel mp4_1080p;
        public UrlModel mp4_1080p3m;
        public UrlModel mp4_1080p6m;
        public UrlModel mp4_1080p3m_h265;
        public UrlModel mp4_1080p6m_h265;

        /**
         * A variant counts as playable only when it exists and getPlayUrl yields a non-empty
         * string; TextUtils.isEmpty also treats a null result from getPlayUrl as empty.
         */
        private boolean isUrlModelNotEmpty(UrlModel model) {
            return model != null && !TextUtils.isEmpty(model.getPlayUrl());
        }

        /**
         * Builds the quality menu with at most one entry per tier, in the order 1080P, then the
         * 720p, 1300, 800 and 350 tiers, so the list holds zero to five items and is never null.
         * Presence is tested with a null check only, so a variant without any URL still gets an
         * entry. For example, with only mp4_1080p6m and mp4_350 set, the list is the 1080P entry
         * for mp4_1080p6m followed by the 350-tier entry for mp4_350.
         */
        public List<StreamModel> getAvailableStreamList() {
            List<StreamModel> result = new ArrayList<StreamModel>();
            // Within the 1080P tier the first non-null variant in this order wins; the entry's
            // name is the tier label and its stream type names the exact variant.
            if (mp4_1080p != null) {
                StreamModel item = new StreamModel();
                item.setName("1080P");
                item.setStreamType("mp4_1080p");
                // Code and isPay are copied from the variant, so an entry shows -1 for either when
                // the variant never had it set.
                item.setCode(mp4_1080p.getCode());
                item.setIsPay(mp4_1080p.getIsPay());
                result.add(item);
            } else if (mp4_1080p3m != null) {
                StreamModel item = new StreamModel();
                item.setName("1080P");
                item.setStreamType("mp4_1080p3m");
                item.setCode(mp4_1080p3m.getCode());
                item.setIsPay(mp4_1080p3m.getIsPay());
                result.add(item);
            } else if (mp4_1080p6m != null) {
                StreamModel item = new StreamModel();
                item.setName("1080P");
                item.setStreamType("mp4_1080p6m");
                item.setCode(mp4_1080p6m.getCode());
                item.setIsPay(mp4_1080p6m.getIsPay());
                result.add(item);
            }else if (mp4_1080p3m_h265 != null) {
                StreamModel item = new StreamModel();
                item.setName("1080P");
                item.setStreamType("mp4_1080p3m_h265");
                item.setCode(mp4_1080p3m_h265.getCode());
                item.setIsPay(mp4_1080p3m_h265.getIsPay());
                result.add(item);
            }else if ( mp4_1080p6m_h265 != null) {
                StreamModel item = new StreamModel();
                item.setName("1080P");
                item.setStreamType("mp4_1080p6m_h265");
                item.setCode(mp4_1080p6m_h265.getCode());
                item.setIsPay(mp4_1080p6m_h265.getIsPay());
                result.add(item);

            }

            // In the 720p tier the plain variant takes precedence over mp4_720p_h265.
            if (mp4_720p != null) {
                StreamModel item = new StreamModel();
                // Tier labels are the same strings that getSelectVideoUrl compares and stores, so
                // an entry's name can be passed back to it to pick a stream.
                item.setName("\u8d85\u6e05");
                item.setStreamType("mp4_720p");
                item.setCode(mp4_720p.getCode());
                item.setIsPay(mp4_720p.getIsPay());
                result.add(item);
            }else if (mp4_720p_h265 != null) {

                StreamModel item = new StreamModel();
                item.setName("\u8d85\u6e05");
                item.setStreamType("mp4_720p_h265");
                item.setCode(mp4_720p_h265.getCode());
                item.setIsPay(mp4_720p_h265.getIsPay());
                result.add(item);
            }

            // Only mp4_1300 is checked here, so a model whose 1300 tier has just mp4_1300_h265
            // gets no entry for that tier.
            if (mp4_1300 != null) {
                StreamModel item = new StreamModel();
                item.setName("\u9ad8\u6e05");
                item.setStreamType("mp4_1300");
                item.setCode(mp4_1300.getCode());
                item.setIsPay(mp4_1300.getIsPay());
                result.add(item);
            }

            // For the 800 tier the precedence is mp4_800, then mp4_800_logo, then mp4_800_h265.
            if (mp4_800 != null) {
                StreamModel item = new StreamModel();
                item.setName("\u6807\u6e05");
                item.setStreamType("mp4_800");
                item.setCode(mp4_800.getCode());
                item.setIsPay(mp4_800.getIsPay());
                result.add(item);
            } else if (mp4_800_logo != null) {
                StreamModel item = new StreamModel();
                item.setName("\u6807\u6e05");
                item.setStreamType("mp4_800_logo");
                item.setCode(mp4_800_logo.getCode());
                item.setIsPay(mp4_800_logo.getIsPay());
                result.add(item);
            } else if (mp4_800_h265 != null) {
                StreamModel item = new StreamModel();
                item.setName("\u6807\u6e05");
                item.setStreamType("mp4_800_h265");
                item.setCode(mp4_800_h265.getCode());
                item.setIsPay(mp4_800_h265.getIsPay());
                result.add(item);
            }

            if (mp4_350 != null) {
                StreamModel item = new StreamModel();
                item.setName("\u6d41\u7545");
                item.setStreamType("mp4_350");
                item.setCode(mp4_350.getCode());
                item.setIsPay(mp4_350.getIsPay());
                result.add(item);
            }

            return result;
        }

        /**
         * Picks the first playable variant from the lowest tier to the highest: 350, the 800
         * variants, 1300, 720p, then the 1080P variants. The chosen object is the one held by this
         * Infos, and its stream type is overwritten with its field name, so later getStreamType
         * calls on it see that value. Returns null when nothing is playable and writes nothing to
         * SpRalreRenApp. Example: with only mp4_800_h265 and mp4_720p playable, mp4_800_h265 is
         * returned with stream type "mp4_800_h265".
         */
        public UrlModel getSelectVideoUrlFromLowRes() {
            UrlModel result = null;
            if (isUrlModelNotEmpty(mp4_350)) {
                result = mp4_350;
                result.setStreamType("mp4_350");
            }

            // The 350 check stands alone, so this chain runs only when mp4_350 was not playable;
            // inside it the first match ends the search.
            if (result == null) {
                // Within the 800 tier the order here is mp4_800, mp4_800_h265, mp4_800_logo, which
                // differs from the order used by getAvailableStreamList.
                if (isUrlModelNotEmpty(mp4_800)) {
                    result = mp4_800;
                    result.setStreamType("mp4_800");
                } else if (isUrlModelNotEmpty(mp4_800_h265)) {
                    result = mp4_800_h265;
                    result.setStreamType("mp4_800_h265");
                } else if (isUrlModelNotEmpty(mp4_800_logo)) {
                    result = mp4_800_logo;
                    result.setStreamType("mp4_800_logo");
                }else if (isUrlModelNotEmpty(mp4_1300)) {
                    result = mp4_1300;
                    result.setStreamType("mp4_1300");
                }else if (isUrlModelNotEmpty(mp4_1300_h265)) {
                    result = mp4_1300_h265;
                    result.setStreamType("mp4_1300_h265");
                }else if (isUrlModelNotEmpty(mp4_720p)) {
                    result = mp4_720p;
                    result.setStreamType("mp4_720p");
                }else if (isUrlModelNotEmpty(mp4_720p_h265)) {
                    result = mp4_720p_h265;
                    result.setStreamType("mp4_720p_h265");
                }else if (isUrlModelNotEmpty(mp4_1080p)) {
                    result = mp4_1080p;
                    result.setStreamType("mp4_1080p");
                }else if (isUrlModelNotEmpty(mp4_1080p3m)) {
                    result = mp4_1080p3m;
                    result.setStreamType("mp4_1080p3m");
                }else if (isUrlModelNotEmpty(mp4_1080p6m)) {
                    result = mp4_1080p6m;
                    result.setStreamType("mp4_1080p6m");
                }else if (isUrlModelNotEmpty(mp4_1080p3m_h265)) {
                    result = mp4_1080p3m_h265;
                    result.setStreamType("mp4_1080p3m_h265");
                }else if (isUrlModelNotEmpty(mp4_1080p6m_h265)) {
                    result = mp4_1080p6m_h265;
                    result.setStreamType("mp4_1080p6m_h265");
                }
            }

            return result;
        }


        /**
         * Picks a stream for the preferred tier label. As a side effect, it records the label
         * actually used in SpRalreRenApp through setPlayerStreamName. Within the preferred tier
         * the checks are plain ifs, not else-ifs, so the last playable variant wins. For example,
         * with 1080p and 1080p6m_h265 both present, 1080p6m_h265 is returned. If the tier yields
         * nothing, a fixed fallback order for that tier is tried. A label matching no branch
         * returns null without touching the stored name. A null argument throws
         * NullPointerException. The returned model's stream type is left as it was.
         */
        public UrlModel getSelectVideoUrl(String streamTypePreSetting) {
            UrlModel result = null;
            // The label must match exactly because equals is case-sensitive; a lower-case "1080p"
            // falls through every branch.
            if (streamTypePreSetting.equals("1080P")) {
                if (isUrlModelNotEmpty(mp4_1080p)) {
                    // Every playable variant in the tier writes the same label again, so one call
                    // can send up to five identical writes to SpRalreRenApp.
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    result = mp4_1080p;
                }
                if (isUrlModelNotEmpty(mp4_1080p3m)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    result = mp4_1080p3m;
                }
                if (isUrlModelNotEmpty(mp4_1080p6m)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    result = mp4_1080p6m;
                }
                if (isUrlModelNotEmpty(mp4_1080p3m_h265)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    result = mp4_1080p3m_h265;
                }
                if (isUrlModelNotEmpty(mp4_1080p6m_h265)) {
                    SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    result = mp4_1080p6m_h265;
                }
                // The fallback steps down one tier at a time through 720p, 1300, 800 and then 350,
                // and the stored label follows the variant found. For example, asking for 1080P
                // when only mp4_800 is playable returns mp4_800 and stores the 800-tier label, not
                // "1080P".
                if (result == null) {
                    if (isUrlModelNotEmpty(mp4_720p)) {
                        result = mp4_720p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_720p_h265)) {
                        result = mp4_720p_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_1300)) {
                        result = mp4_1300;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_1300_h265)) {
                        result = mp4_1300_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_800)) {
                        result = mp4_800;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_h265)) {
                        result = mp4_800_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_logo)) {
                        result = mp4_800_logo;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_350)) {
                        result = mp4_350;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6d41\u7545");
                    }
                }
            } else if (streamTypePreSetting.equals("\u8d85\u6e05")) {
                // In this tier mp4_720p_h265 overrides mp4_720p when both are playable.
                if (isUrlModelNotEmpty(mp4_720p)) {
                    result = mp4_720p;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                }
                if (isUrlModelNotEmpty(mp4_720p_h265)) {
                    result = mp4_720p_h265;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                }
                // The fallback goes down through 1300, 800 and 350 before trying the 1080P
                // variants, so a higher tier is used only when nothing lower is playable.
                if (result == null) {
                    if (isUrlModelNotEmpty(mp4_1300)) {
                        result = mp4_1300;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_1300_h265)) {
                        result = mp4_1300_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_800)) {
                        result = mp4_800;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_h265)) {
                        result = mp4_800_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_logo)) {
                        result = mp4_800_logo;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_350)) {
                        result = mp4_350;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6d41\u7545");
                    } else if (isUrlModelNotEmpty(mp4_1080p)) {
                        result = mp4_1080p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else if (isUrlModelNotEmpty(mp4_1080p3m)) {
                        result = mp4_1080p3m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m)) {
                        result = mp4_1080p6m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p3m_h265)) {
                        result = mp4_1080p3m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m_h265)) {
                        result = mp4_1080p6m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }
                }
            } else if (streamTypePreSetting.equals("\u9ad8\u6e05")) {
                // mp4_1300_h265 overrides mp4_1300 when both are playable.
                if (isUrlModelNotEmpty(mp4_1300)) {
                    result = mp4_1300;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                }
                if (isUrlModelNotEmpty(mp4_1300_h265)) {
                    result = mp4_1300_h265;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                }
                // The fallback order is the 800 variants, 350, the 1080P variants, and finally the
                // 720p pair below.
                if (result == null) {
                    if (isUrlModelNotEmpty(mp4_800)) {
                        result = mp4_800;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_h265)) {
                        result = mp4_800_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_logo)) {
                        result = mp4_800_logo;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_350)) {
                        result = mp4_350;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6d41\u7545");
                    } else if (isUrlModelNotEmpty(mp4_1080p)) {
                        result = mp4_1080p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else if (isUrlModelNotEmpty(mp4_1080p3m)) {
                        result = mp4_1080p3m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m)) {
                        result = mp4_1080p6m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p3m_h265)) {
                        result = mp4_1080p3m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m_h265)) {
                        result = mp4_1080p6m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }
                    // The 720p pair is tried only after the whole chain above found nothing, which
                    // makes it the last resort for this tier.
                    if (result == null) {
                        if (isUrlModelNotEmpty(mp4_720p)) {
                            SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                            result = mp4_720p;
                        }else if (isUrlModelNotEmpty(mp4_720p_h265)) {
                            SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                            result = mp4_720p_h265;
                        }
                    }

                }

            } else if (streamTypePreSetting.equals("\u6807\u6e05")) {
                // All three 800 variants are checked in turn, so the precedence is mp4_800_logo
                // over mp4_800_h265 over mp4_800.
                if (isUrlModelNotEmpty(mp4_800)) {
                    result = mp4_800;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                }
                if (isUrlModelNotEmpty(mp4_800_h265)) {
                    result = mp4_800_h265;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                }
                if (isUrlModelNotEmpty(mp4_800_logo)) {
                    result = mp4_800_logo;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                }
                // The fallback order is 350, the 1080P variants, 720p, then 1300, so the highest
                // tiers are tried before the middle ones here.
                if (result == null) {
                    if (isUrlModelNotEmpty(mp4_350)) {
                        result = mp4_350;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6d41\u7545");
                    } else if (isUrlModelNotEmpty(mp4_1080p)) {
                        result = mp4_1080p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else if (isUrlModelNotEmpty(mp4_1080p3m)) {
                        result = mp4_1080p3m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else if (isUrlModelNotEmpty(mp4_1080p6m)) {
                        result = mp4_1080p6m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p3m_h265)) {
                        result = mp4_1080p3m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m_h265)) {
                        result = mp4_1080p6m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else if (isUrlModelNotEmpty(mp4_720p)) {
                        result = mp4_720p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_720p_h265)) {
                        result = mp4_720p_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_1300)) {
                        result = mp4_1300;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    }else if (isUrlModelNotEmpty(mp4_1300_h265)) {
                        result = mp4_1300_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    }
                }
            } else if (streamTypePreSetting.equals("\u6d41\u7545")) {
                //流畅
                if (isUrlModelNotEmpty(mp4_350)) {
                    result = mp4_350;
                    SpRalreRenApp.getInstance().setPlayerStreamName("\u6d41\u7545");
                }
                // When mp4_350 is not playable, the search jumps to the 1080P variants first, then
                // tries 720p, 1300 and 800.
                if (result == null) {
                    if (isUrlModelNotEmpty(mp4_1080p)) {
                        result = mp4_1080p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else if (isUrlModelNotEmpty(mp4_1080p3m)) {
                        result = mp4_1080p3m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m)) {
                        result = mp4_1080p6m;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p3m_h265)) {
                        result = mp4_1080p3m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    }else if (isUrlModelNotEmpty(mp4_1080p6m_h265)) {
                        result = mp4_1080p6m_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("1080P");
                    } else   if (isUrlModelNotEmpty(mp4_720p)) {
                        result = mp4_720p;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                    } else    if (isUrlModelNotEmpty(mp4_720p_h265)) {
                        result = mp4_720p_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u8d85\u6e05");
                    } else  if (isUrlModelNotEmpty(mp4_1300)) {
                        result = mp4_1300;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    } else  if (isUrlModelNotEmpty(mp4_1300_h265)) {
                        result = mp4_1300_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u9ad8\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800)) {
                        result = mp4_800;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_h265)) {
                        result = mp4_800_h265;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    } else if (isUrlModelNotEmpty(mp4_800_logo)) {
                        result = mp4_800_logo;
                        SpRalreRenApp.getInstance().setPlayerStreamName("\u6807\u6e05");
                    }
                }
            }

            // Also null when the label matched but no variant in any tier is playable; no
            // setPlayerStreamName call happens in that case either.
            return result;
        }
    }

    /**
     * The identifier strings default to empty rather than null, duration starts at 0, and tagIds
     * stays null until set.
     */
    public class AdVideoInfo implements Serializable {
        private String vid = "";
        private String pid = "";
        private String cid = "";
        private String mid = "";
        private int duration;
        private ArrayList<String> tagIds;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public ArrayList<String> getTagIds() {
            // Returns the stored list itself, so changes the caller makes to it show up in this
            // object.
            return tagIds;
        }

        public void setTagIds(ArrayList<String> tagIds) {
            this.tagIds = tagIds;
        }
    }

    /**
     * One stream variant: a main address with three backups, a code and a pay flag that stay -1
     * until set, and a stream type that, within this file, only getSelectVideoUrlFromLowRes sets.
     */
    public class UrlModel implements Serializable {
        private int code = -1;
        private int isPay = -1;
        private String encodeId;
        /**
         * Public fields that getPlayUrl reads in the order main, backUrl0, backUrl1, backUrl2.
         */
        public String mainUrl;
        public String backUrl0;
        public String backUrl1;
        public String backUrl2;
        private String storePath;
        private  String mStreamType;

        public String getEncodeId() {
            return encodeId;
        }

        public void setEncodeId(String encodeId) {
            this.encodeId = encodeId;
        }

        public String getStorePath() {
            return storePath;
        }

        public void setStorePath(String storePath) {
            this.storePath = storePath;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Returns the first non-empty value among mainUrl, backUrl0, backUrl1 and backUrl2. If all
         * are empty, the result is backUrl2 as stored, so it can be null or empty rather than
         * always "", and callers should test it with TextUtils.isEmpty. Example: with mainUrl
         * null, backUrl0 "" and backUrl1 set, backUrl1 is returned.
         */
        public String getPlayUrl() {
            String playUrl = "";
            if (!TextUtils.isEmpty(mainUrl)) {
                playUrl = mainUrl;
            }

            // Each later check runs only while nothing non-empty has been found, so an earlier
            // address always wins.
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = backUrl0;
            }

            if (TextUtils.isEmpty(playUrl)) {
                playUrl = backUrl1;
            }

            if (TextUtils.isEmpty(playUrl)) {
                playUrl = backUrl2;
            }

            return playUrl;
        }

        public String getStreamType() {
            return mStreamType;
        }

        public void setStreamType(String streamType) {
            this.mStreamType = streamType;
        }
    }
}
