/*
 * Narrows a list of episodes by a time-section code and, optionally, by the user's followed
 * entries. filterGame sends the all-day code to getGameByCare and the other four codes to
 * getGameByDay with an hour range over getTimeSection(). Following is tested by comparing each
 * entry's string id with the episode's long id written in decimal. When following is requested but
 * the followed list is empty, null comes back instead of a list, so callers must handle null as
 * well as an empty result.
 */
package com.ralreren.tv.business.hall.utils;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.business.hall.model.EntryModel;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选赛事
 */
public class GameFilterUtils {

    /**
     * The input list itself comes back when it is null or empty, or when timesection matches none
     * of the five codes; otherwise the helper's result comes back, which may be a new list or
     * null.
     */
    public static List<EpisodeModel> filterGame(int careType, List<EntryModel> subCribleList, int timesection, List<EpisodeModel> episodeModelList) {

        //没有赛事数据则原样返回
        if (CollectionUtils.size(episodeModelList) == 0){
            return episodeModelList;
        }

        switch (timesection) {

            case SearchParams.ALL_DAY_TYPE:
                episodeModelList = getGameByCare(careType, subCribleList, episodeModelList);
                break;

            case SearchParams.ONE_TO_SIX_HOUR_TYPE:
                episodeModelList = getGameByDay(careType, subCribleList, 0, 6, episodeModelList);
                break;

            case SearchParams.SIX_TO_TWELVE_HOUR_TYPE:
                episodeModelList = getGameByDay(careType, subCribleList, 6, 12, episodeModelList);
                break;

            case SearchParams.TWELVE_TO_SIXTEEN_HOUR_TYPE:
                episodeModelList = getGameByDay(careType, subCribleList, 12, 18, episodeModelList);
                break;

            case SearchParams.SIXTEEN_TO_TWENTYFOUR_HOUR_TYPE:
                episodeModelList = getGameByDay(careType, subCribleList, 18, 24, episodeModelList);
                break;
        }

        return episodeModelList;

    }

    /**
     * @param careType 关注分类，已关注，未关注
     */
    private static List<EpisodeModel> getGameByCare(int careType, List<EntryModel> subCribleList, List<EpisodeModel> episodeModelList) {
        // For any careType other than the followed code the input list is returned untouched.
        // Otherwise results are ordered by followed entry first, then by episode position; an
        // entry with a null id is skipped, and an id listed twice adds its episode twice.
        List<EpisodeModel> tmpList = new ArrayList<EpisodeModel>();
        TvLogger.error("filterSubScribeModel", "SEE_CARE_TYPE--->" + careType);
        if (careType == SearchParams.SEE_CARE_TYPE) {
            //已关注
            if (CollectionUtils.size(subCribleList) == 0) {
                //若没有已关注的赛事返回null
                episodeModelList = null;
            } else {

                for (EntryModel subCribleEntity : subCribleList) {

                    String tmpStr = subCribleEntity.getId();
                    if (tmpStr != null) {
                        for (EpisodeModel episodeModel : episodeModelList) {
                            // For example, an entry id of "1024" matches an episode whose id is
                            // 1024L, but "01024" does not, because Long.toString writes no leading
                            // zeros.
                            if (tmpStr.equals(Long.toString(episodeModel.getId()))) {
                                tmpList.add(episodeModel);
                            }
                        }
                    }

                }

                episodeModelList = tmpList;
            }

        }

        return episodeModelList;
    }

    /**
     * Each range includes dayMinH and excludes dayMaxH, so with bounds 12 and 18 the sections 12
     * and 17 pass while 18 does not. The not-followed case copies every in-range episode into a
     * new list; the followed case also needs an id match, and an empty followed list gives null.
     */
    private static List<EpisodeModel> getGameByDay(int careType, List<EntryModel> subCribleList, int dayMinH, int dayMaxH, List<EpisodeModel> episodeModelList) {
        List<EpisodeModel> tmpList = new ArrayList<EpisodeModel>();
        if (careType != SearchParams.SEE_CARE_TYPE) {
            //未关注
            for (EpisodeModel episodeModel : episodeModelList) {
                if (episodeModel.getTimeSection() >= dayMinH && episodeModel.getTimeSection() < dayMaxH) {
                    tmpList.add(episodeModel);
                }
            }
            episodeModelList = tmpList;

        } else {
            if (CollectionUtils.size(subCribleList) > 0) {

                for (EntryModel subCribleEntity : subCribleList) {

                    String tmpStr = subCribleEntity.getId();
                    if (tmpStr != null) {
                        for (EpisodeModel episodeModel : episodeModelList) {
                            // Here entries are matched against the episode id, and the hour range
                            // must hold as well.
                            if (tmpStr.equals(Long.toString(episodeModel.getId())) && episodeModel.getTimeSection() >= dayMinH && episodeModel.getTimeSection() < dayMaxH) {
                                tmpList.add(episodeModel);
                            }
                        }
                    }

                }
                episodeModelList = tmpList;

            } else { //已关注没有
                return null;
            }
        }

        return episodeModelList;
    }
}
