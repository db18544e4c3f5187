/*
 * Groups the response wrappers used by the API classes: most nested classes extend BaseModel and
 * add one public data field, typed to a business model, a list of models or a paging holder.
 * Several paging holders recur, each with a count, a page number and an entries list: the generic
 * EntriesListModel, the generic TestEpisodeListModel with an extra currentData string, and the
 * fixed-type RecommendVideoList, CategorySearchDataList and SuggestionsModel. PlayerTVApi and
 * SuggestTVApi pass the class objects of some wrappers, such as PlayerVideoModel, PlayerLiveModel,
 * PlayerDrmModel and HomePageSuggestModel, to their request methods, with callbacks typed to the
 * same class. None of the classes has methods; they only hold public fields.
 */
package com.ralreren.tv.api;

import com.ralreren.common.base.BaseModel;
import com.ralreren.common.config.AppConfigInfo;
import com.ralreren.tv.business.ad.model.AdvertisementPicture;
import com.ralreren.tv.business.barrage.model.ChatHistoryModel;
import com.ralreren.tv.business.binding.model.BindDeviceModel;
import com.ralreren.tv.business.binding.model.BindResultModel;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.carousel.model.CarouselCurPlayBillModel;
import com.ralreren.tv.business.carousel.model.CarouselListModel;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.CupRecommendModel;
import com.ralreren.tv.business.channel.model.CupTimeModel;
import com.ralreren.tv.business.channel.model.EventDataListModel;
import com.ralreren.tv.business.channel.model.MedalGameTypeModel;
import com.ralreren.tv.business.channel.model.MedalPankModel;
import com.ralreren.tv.business.channel.model.MenuModel;
import com.ralreren.tv.business.channel.model.NewsModel;
import com.ralreren.tv.business.channel.model.OlympicRecommendModel;
import com.ralreren.tv.business.channel.model.RoundModel;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.business.channel2.model.ScheduleDateListData;
import com.ralreren.tv.business.common.ActiveImageModel;
import com.ralreren.tv.business.feedback.FeedbackModel;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.home.model.HomeListModel;
import com.ralreren.tv.business.home.model.RecommendModel;
import com.ralreren.tv.business.home.model.SuggestModel;
import com.ralreren.tv.business.home.model.VideoAndEntranceModel;
import com.ralreren.tv.business.hour24.model.Hour24ListModel;
import com.ralreren.tv.business.member.model.MemberLiveModel;
import com.ralreren.tv.business.member.model.MemberModel;
import com.ralreren.tv.business.member.model.MemberProgramModel;
import com.ralreren.tv.business.player.model.AlbumVideoListModel;
import com.ralreren.tv.business.player.model.DrmPlayAuthModel;
import com.ralreren.tv.business.player.model.EpisodeSimpleModel;
import com.ralreren.tv.business.player.model.LivePlayerModel;
import com.ralreren.tv.business.player.model.NextEpisodesModel;
import com.ralreren.tv.business.player.model.PayGuideModel;
import com.ralreren.tv.business.player.model.PlayRecordListModel;
import com.ralreren.tv.business.player.model.StreamCarsouselModel;
import com.ralreren.tv.business.player.model.StreamLiveModel;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.model.UserActionModel;
import com.ralreren.tv.business.player.model.VideoListModel;
import com.ralreren.tv.business.player.view.card.model.EventModel;
import com.ralreren.tv.business.player.view.card.model.OlympicScheduleListModel;
import com.ralreren.tv.business.player.view.card.model.StatisticsModel;
import com.ralreren.tv.business.player.view.exit.model.PlayerExitListModel;
import com.ralreren.tv.business.program.model.EpisodesListModel;
import com.ralreren.tv.business.program.model.ProgramListModel;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.business.search.model.RecommendVideoModel;
import com.ralreren.tv.business.search.model.SearchNewsModel;
import com.ralreren.tv.business.search.model.SearchResultModel;
import com.ralreren.tv.business.search.model.Suggestion;
import com.ralreren.tv.business.start.model.SaleModel;
import com.ralreren.tv.business.start.model.VipSaleModel;
import com.ralreren.tv.business.topic.model.TopicEntranceModel;
import com.ralreren.tv.business.topic.model.TopicListModel;
import com.ralreren.tv.business.topic.model.TopicVideoModel;
import com.ralreren.tv.business.usercenter.model.BenefitsListModel;
import com.ralreren.tv.business.usercenter.model.PayRecordListModel;
import com.ralreren.tv.business.usercenter.model.UserModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a namespace for the nested wrappers; it declares no fields of its own, so its
 * Serializable marker covers no state here.
 */
public class ApiBeans implements Serializable {

    public class AppConfigBean extends BaseModel {
        public AppConfigInfo data;
    }

    // 获取馆模块日期tab count
    public class HallDateInfoBean extends BaseModel {
        public HallDateInfo data;
    }

    /**
     * Holds one integer per date tab in counts; nothing here ties a list index to a particular
     * date, so the order is whatever the payload gives.
     */
    public class HallDateInfo {
        public List<Integer> counts;
    }

    public class ActiveImageBean extends BaseModel {
        public ActiveImageModel data;
    }

    public class HallDataModel extends BaseModel {
        /**
         * Unlike ScheduleTableModel, which carries the same EpisodeModel entries, this uses
         * TestEpisodeListModel, the paging holder that also carries currentData.
         */
        public TestEpisodeListModel<EpisodeModel> data;
    }

    /**
     * Same count, page and entries trio as EntriesListModel plus currentData; it is a separate
     * class, so the two cannot stand in for each other as a data type.
     */
    public class TestEpisodeListModel<T> implements Serializable {
        // 总共多少数据
        public int count;

        /**
         * Page number of this slice; together with count a caller can tell how many pages exist,
         * for instance a count of 45 at 20 entries per page spans 3 pages.
         */
        public int page;

        /**
         * Declared as ArrayList rather than List, so callers get the concrete list type.
         */
        public ArrayList<T> entries;

        // 当前日期，非分页参数
        public String currentData;
    }

    public class EventDataListObject extends BaseModel {
        public EventDataListModel data;
    }

    public class ChannelDataListModel extends BaseModel {
        public ChannelDataListData data;
    }

    public class ChannelSubModelListData extends BaseModel {

        /**
         * Reuses the generic EntriesListModel with the nested SubModel type of ChannelModel as the
         * element type.
         */
        public EntriesListModel<ChannelModel.SubModel> data;

    }

    public class MenuListModel extends BaseModel {
        public MenuModel data;
    }

    public class EpisodeDetailModel extends BaseModel {
        public EpisodeModel data;
    }

    public class DataModel extends BaseModel {
        public UserModel data;
    }

    public class CupSeasonDataModel extends BaseModel {
        public CupTimeModel data;
    }

    public class EventDataList extends BaseModel {
        public EventModel data;
    }

    public class StatisticDataList extends BaseModel {
        public StatisticsModel data;
    }

    public class MemberListModel extends BaseModel {
        public MemberModel data;
    }

    public class MemberLiveModelList extends BaseModel {
        public MemberLiveModel data;
    }

    public class MemberProgremModelList extends BaseModel {
        public MemberProgramModel data;
    }

    public class MedalPank extends BaseModel {
        public MedalPankModel data;
    }

    public class MedalGameType extends BaseModel {
        public MedalGameTypeModel data;
    }

    public class OlympicRecommendData extends BaseModel {
        public OlympicRecommendModel data;
    }

    public class OlympicScheduleData extends BaseModel {
        public OlympicScheduleListModel data;
    }

    /**
     * The annotation only mutes the compiler warning about a missing serialVersionUID; it does not
     * add one.
     */
    @SuppressWarnings("serial")
    public class SubjectBean extends BaseModel {
        public SubjectData data;
    }

    @SuppressWarnings("serial")
    public class SubjectData {
        public String name;
        /**
         * The topic's videos sit next to its name rather than inside a paging holder, so no count
         * or page arrives with them.
         */
        public ArrayList<TopicVideoModel> videoVos;
    }

    public class PlayerExitDataList extends BaseModel {
        public PlayerExitListModel data;
    }

    public class PlayRecordDataList extends BaseModel {
        public PlayRecordListModel data;
    }

    public class CategorySearchVideoBean extends BaseModel {
        public CategorySearchDataList data;
    }

    /**
     * Search page holder with the same count, page and entries fields as EntriesListModel, but
     * declared with List instead of ArrayList and fixed to SearchNewsModel.
     */
    public class CategorySearchDataList {
        public int count;
        public List<SearchNewsModel> entries;
        public int page;
    }

    public class BenefitsListBean extends BaseModel {
        public BenefitsListModel data;
    }

    @SuppressWarnings("serial")
    public class TopicBean extends BaseModel implements Serializable {
        public TopicListModel data;
    }

    @SuppressWarnings("serial")
    public class TopicEntranceBean extends BaseModel implements Serializable {
        /**
         * data is a bare list here, so there is no count or page for the entrances.
         */
        public ArrayList<TopicEntranceModel> data;
    }

    public class PayRecordListBean extends BaseModel {
        public PayRecordListModel data;
    }

    public class AdvertisementPictureBean extends BaseModel {
        /**
         * Another wrapper whose data is a plain list rather than a model or paging holder.
         */
        public List<AdvertisementPicture> data;
    }

    public class VipSaleBean extends BaseModel {
        public VipSaleModel data;
    }

    public class SaleBean extends BaseModel {
        public SaleModel data;
    }

    public class PayGuideBean extends BaseModel {
        public ArrayList<PayGuideModel> data;
    }

    public class BindDeviceBean extends BaseModel {
        public BindDeviceModel data;
    }

    public class BindResultBean extends BaseModel {
        public BindResultModel data;
    }

    public class CupRecommendList extends BaseModel {
        public CupRecommendModel data;
    }

    public class Hour24 extends BaseModel {
        public Hour24ListModel data;
    }

    public class CarouselList extends BaseModel {
        public CarouselListModel data;
    }

    public class ApiCarsouselStream extends BaseModel {
        public StreamCarsouselModel data;
    }

    public class CarsouselCurPlayBill extends BaseModel {
        public CarouselCurPlayBillModel data;
    }

    public class CarsouselPlayBill extends BaseModel {
        /**
         * The play bill comes as a plain list of CarouseItem, while CarsouselCurPlayBill holds a
         * single model.
         */
        public List<CarouseItem> data;
    }

    public class VideoPlayBill extends BaseModel {
        public VideoListModel data;
    }

    public class AlbumVideoPlayBill extends BaseModel {
        public AlbumVideoListModel data;
    }

    public class ProgramList extends BaseModel {
        public ProgramListModel data;
    }

    public class ProgramEposides extends BaseModel {
        public EpisodesListModel data;
    }

    public class ProgramDetailModel extends BaseModel {
        public ProgramModel data;
    }

    public class SimpleEpisodeModel extends BaseModel {
        /**
         * data is a list of EpisodeSimpleModel, not a paging holder, so no count travels with it.
         */
        public ArrayList<EpisodeSimpleModel> data;
    }

    public class NextEpsiodesBean extends BaseModel {
        public NextEpisodesModel data;
    }

    /**
     * Result type of PlayerTVApi.getLivePlayUrl; its callback receives this wrapper with the
     * StreamLiveModel in data.
     */
    public class PlayerLiveModel extends BaseModel {
        public StreamLiveModel data;
    }

    /**
     * Result type of PlayerTVApi.getVideoPlayUrl.
     */
    public class PlayerVideoModel extends BaseModel {
        public StreamVideoModel data;
    }

    /**
     * Shared by both DRM checks in PlayerTVApi, getDrmVodAuth and getDrmLiveAuth, so
     * video-on-demand and live answers arrive as the same DrmPlayAuthModel type.
     */
    public class PlayerDrmModel extends BaseModel {
        public DrmPlayAuthModel data;
    }

    public class LiveChannelListModel extends BaseModel {
        public LivePlayerModel data;
    }

    public class ChatHistory extends BaseModel {
        public ChatHistoryModel data;
    }

    public class ChannelNewsModel extends BaseModel {
        public NewsModel data;
    }

    /**
     * A page of the schedule: the episodes of the requested competitions, days or teams.
     */
    public class ScheduleTableModel extends BaseModel {
        /**
         * Carries the same EpisodeModel elements as HallDataModel but through EntriesListModel, so
         * no currentData comes with the schedule page.
         */
        public EntriesListModel<EpisodeModel> data;
    }

    /**
     * Generic paging holder reused by ChannelSubModelListData, ScheduleTableModel and
     * HallRecommendBean; changing its fields changes all three.
     */
    public class EntriesListModel<T> implements Serializable {
        // 总共多少数据
        public int count;

        public int page;

        public ArrayList<T> entries;
    }

    public class RecommendVideo extends BaseModel {
        public RecommendVideoList data;
    }

    /**
     * The only paging holder that extends BaseModel, so besides count, page and entries it also
     * carries whatever BaseModel holds, even though it sits inside the data of RecommendVideo.
     */
    public class RecommendVideoList extends BaseModel {

        // 总共多少数据
        public int count;

        public int page;

        public ArrayList<RecommendVideoModel> entries;

    }

    public class FeedbackBean extends BaseModel {
        public FeedbackModel data;
    }

    public class ChannelFocusModel extends BaseModel {
        /**
         * data is a plain list of channel heads with no count or page.
         */
        public ArrayList<ChannelHeadModel> data;
    }

    /**
     * Recommendation page reusing EntriesListModel, with RecommendModel from the home package as
     * its element type.
     */
    public class HallRecommendBean extends BaseModel {
        public EntriesListModel<RecommendModel> data;
    }

    public class HomePageVideoAndEntrance extends BaseModel {
        public VideoAndEntranceModel data;
    }

    public class HomePageSuggestModel extends BaseModel {
        public SuggestModel data;
        /**
         * The only wrapper here with a second field beside data; uuid sits next to data at the top
         * level, not inside SuggestModel. SuggestTVApi.getHomePageSuggestList returns this type.
         */
        public String uuid;
    }

    public class HomeList extends BaseModel {
        public HomeListModel data;
    }

    public class ScheduleDateList extends BaseModel {
        public ScheduleDateListData data;
    }

    public class RoundDataModel extends BaseModel {
        public RoundModel data;
    }

    public class UserActionBean extends BaseModel {
        public UserActionModel data;
    }

    public class SearchResultBean extends BaseModel {
        public SearchResultModel data;
    }

    public class SuggestDataModel extends BaseModel {
        public SuggestionsModel data;
    }

    /**
     * Paging holder for search suggestions, with entries typed as List rather than ArrayList.
     */
    public class SuggestionsModel implements Serializable {
        // 总共多少数据
        public int count;

        public int page;

        public List<Suggestion> entries;
    }
}
