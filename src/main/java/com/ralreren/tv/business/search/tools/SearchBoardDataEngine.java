/*
 * Drives the search board's data. It turns keyword edits into suggestion requests, turns clicks or
 * hovers into search requests, and turns an empty keyword into a list of history plus
 * recommendations. Each result is delivered as a Message, with a panel-defined what code, to every
 * registered Handler. Searched names collect in an in-memory list and are merged into the per-user
 * stored record only when onRecordSearchHistory is called. The instance, the observer list and the
 * history list are all static, so they are shared by every caller.
 */
package com.ralreren.tv.business.search.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ResponseCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.search.model.Suggestion;
import com.ralreren.tv.business.search.views.panel.SearchInputPanel;
import com.ralreren.tv.business.search.views.panel.SearchResultPanel;
import com.ralreren.tv.business.search.views.panel.SearchSuggestionPanel;
import com.ralreren.tv.sp.SpUserInfo;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements both the input panel's keyword listener and the suggestion panel's event listener, so
 * a single object reacts to typing, clearing and suggestion selection.
 */
public class SearchBoardDataEngine implements SearchInputPanel.OnKeywordChangeListener,
        SearchSuggestionPanel.OnSuggestionEventListener {
    private static SearchBoardDataEngine instance;

    /**
     * Observers are held strongly in this static list, so a Handler stays reachable and keeps
     * receiving messages until it is unregistered.
     */
    private static final List<Handler> mDataObservers = new ArrayList<Handler>();

    /**
     * The constructor recreates this list and clearStaticData sets it to null. performSearch then
     * rebuilds it through filterSameSuggestion, which replaces null with a new list.
     */
    private static List<String> mHistoryList;// 只用于保存在内存当中，在退出的时候再保存在文件当中

    /**
     * 上次点击或者hover之后搜索的名字,忽略相同的suggestion搜索
     */
    private String mLastSuggestionName;

    private final TvLogger mLogger = new TvLogger(SearchBoardDataEngine.class.getSimpleName());

    private SearchBoardDataEngine() {
        mHistoryList = new ArrayList<String>();
    }

    /**
     * The object is created on the first call, and later calls return that same object.
     */
    public static SearchBoardDataEngine getInstance() {
        if (null == instance) {
            instance = new SearchBoardDataEngine();
        }
        return instance;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        // A non-empty keyword triggers a server suggestion request. An empty or null keyword shows
        // stored history and recommendations instead.
        if (StringUtils.isNotEmpty(keyword)) {
            final String finalKeyword = keyword;
            SportsTVApi.getInstance().searchSuggestionByKeyword("SearchFragment", keyword, 8, new ResponseCallback<ApiBeans.SuggestDataModel>() {
                @Override
                public void onResponse(ApiBeans.SuggestDataModel response) {
                    List<Suggestion> suggestions = new ArrayList<Suggestion>();
                    // A missing data block or an empty entry list both count as no suggestions.
                    if (response.data != null && CollectionUtils.size(response.data.entries) > 0) {
                        // An entry for searching the typed text directly is always placed first.
                        // The what code tells the panel whether server suggestions follow it
                        // (SEARCH_SUCCESS) or it stands alone (DERECTLY_SEARCH).
                        suggestions.add(new Suggestion(finalKeyword, 0, RalreRenApplication.getApplication().getApplicationContext().getResources()
                                .getString(R.string.search_directly_type)));
                        suggestions.addAll(response.data.entries);
                        notifyDataObservers(SearchSuggestionPanel.SEARCH_SUCCESS, suggestions);
                    } else {
                        suggestions.add(new Suggestion(finalKeyword, 0, RalreRenApplication.getApplication().getApplicationContext().getResources()
                                .getString(R.string.search_directly_type)));
                        notifyDataObservers(SearchSuggestionPanel.DERECTLY_SEARCH, suggestions);
                    }
                }

                @Override
                public void onError() {
                    // A failed request only shows a toast, and observers receive no message.
                    RalreRenToast.makeText(RalreRenApplication.getApplication(), R.string.search_error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            getHistoryRecordAndRecommendData();
        }

    }

    @Override
    public void onClearHistory() {
        // The in-memory list is cleared along with the stored record; otherwise a later
        // onRecordSearchHistory would write the cleared names back. Observers then get
        // CLEAR_HISTORY_RECORD with a null payload.
        SpUserInfo.getInstance().clearUserSearchRecord(LoginUtils.getUid());
        if (CollectionUtils.size(mHistoryList) > 0) {
            mHistoryList.clear();
        }
        notifyDataObservers(SearchSuggestionPanel.CLEAR_HISTORY_RECORD, null);
    }

    @Override
    public void onSuggestionClicked(Suggestion suggestion) {
        performSearch(suggestion);

    }

    @Override
    public void onSuggestionHoverd(Suggestion suggestion) {
        // A hover is handled exactly like a click, so moving focus onto a suggestion already
        // starts a search.
        performSearch(suggestion);
    }

    /**
     * 保存并展示数据
     * @param suggestion
     */
    private void performSearch(Suggestion suggestion) {
        mLogger.debug("performSearch ======start ====");
        mLogger.debug("performSearch mLastSuggestionName ==" + mLastSuggestionName);
        if (suggestion != null ) {
            // Only a name different from the last one searched does any work. For example,
            // hovering A, then A again, searches once, while hovering A, B, A searches three
            // times.
            if (!suggestion.getName().equals(mLastSuggestionName)) {
                mLastSuggestionName = suggestion.getName();//保存上次搜索的Suggestion
                // The result is reassigned because filterSameSuggestion returns a new list when
                // mHistoryList is null after clearStaticData.
                mHistoryList = filterSameSuggestion(mHistoryList, suggestion);
                for (String tempName : mHistoryList) {
                    mLogger.debug("performSearch mHistoryName = " + tempName);
                }
                mLogger.debug("mHistoryList size==" + mHistoryList.size());
                // The Suggestion itself is the payload that observers receive with PLEASE_REQUEST.
                notifyDataObservers(SearchResultPanel.PLEASE_REQUEST, suggestion);//notify observers to show search result
                mLogger.debug("performSearch  end And start search =====");
            }
        }
    }

    /**
     * @param buffList
     * @param suggestion
     * @return 过滤相同的词
     */
    private List<String> filterSameSuggestion(List<String> buffList, Suggestion suggestion) {// 方案是排除相同的，放置到最前面
        if (buffList == null) {
            buffList = new ArrayList<String>();
        }
        if (suggestion != null && !StringUtils.isEmpty(suggestion.getName())) {
            boolean isRepeatInMemmery = false;
            if (CollectionUtils.size(buffList) > 0) {
                // Only the first five entries are checked for a repeat of the name.
                for (int i = 0; i < buffList.size() && i < 5; i++) {
                    if (suggestion.getName().equals(buffList.get(i))) {// 判断文件中是否有内存中相同的搜索词
                        isRepeatInMemmery = true;
                        mLogger.debug("isRepeatInMemmery = " + isRepeatInMemmery);
                        break;
                    }
                }
            }

            if (isRepeatInMemmery) {
                // remove(Object) takes out the first equal entry before the name is reinserted.
                // For example, [a, b, c] with b becomes [b, a, c].
                buffList.remove(suggestion.getName());// 将数据中重复名称内容删除
                buffList.add(0, suggestion.getName());// 将新内容添加到最前面
            } else {
                buffList.add(0, suggestion.getName());// 添加内存中没有重复的建议词到最前面
            }
            mLogger.debug("过滤后的mHistorySize为" + buffList.size());
        }
        return buffList;
    }

    /**
     * Resetting the last name lets the next performSearch run even for the same name. Any names
     * not yet merged by onRecordSearchHistory are lost here, so that method has to be called first
     * if they should persist.
     */
    public void clearStaticData() {
        if (mLastSuggestionName != null) {
            mLastSuggestionName = null;
        }
        if (mHistoryList != null) {
            if (mHistoryList.size() > 0) {
                mHistoryList.clear();
            }
            mHistoryList = null;
        }
    }

    /**
     * 合并内存中的搜索历史并保存
     */
    public void onRecordSearchHistory() {
        mLogger.debug("onRecordSearchHistory ======== start ======= ");
        // With nothing searched in memory, the stored record is left untouched.
        if (CollectionUtils.size(mHistoryList) == 0) {
            mLogger.debug("save historyList size = 0");
            return;
        } else {
            mLogger.debug("save historyList size = " + mHistoryList.size());
        }

        List<String> mFinalHistorylist = null;
        List<String> mPreMemment = SpUserInfo.getInstance().getUserSearchRecord(LoginUtils.getUid());// 当前已保存的记录
        List<String> nowList = new ArrayList<String>();
        // When nothing is stored yet, the whole in-memory list is saved as it is.
        if (CollectionUtils.size(mPreMemment) <= 0) {// 已保存的记录为空
            nowList.addAll(mHistoryList);
        } else {
            boolean isSameContains = false;
            // Up to five in-memory names lead the result in their order, and each one also found
            // in the stored list is removed from it. For example, memory [c, a] with stored [a, b]
            // gives [c, a] and leaves [b].
            for (int i = 0; i < mHistoryList.size() && i < 5; i++) {//判断后添加到前面
                for (int j = 0; j < mPreMemment.size(); j++) {
                    if (mHistoryList.get(i).equals(mPreMemment.get(j))) {// 如果列表中有相同的，跳出
                        isSameContains = true;
                        break;
                    }
                }
                if (!isSameContains) {// 这个历史数据已保存的记录中不存在
                    nowList.add(mHistoryList.get(i));
                } else {
                    nowList.add(mHistoryList.get(i));
                    mPreMemment.remove(mHistoryList.get(i));// 删除已保存记录中相同的数据
                }
            }
        }

        mLogger.debug("final nowHistory.size = " + nowList.size());

        // The stored names that remain follow the new ones, so the example above saves [c, a, b].
        if (CollectionUtils.size(mPreMemment) > 0) {// 已保存的记录不为空
            nowList.addAll(mPreMemment);
        }
        mFinalHistorylist = nowList;
        SpUserInfo.getInstance().saveUserSearchRecord(mFinalHistorylist, LoginUtils.getUid());

        mLogger.debug("onRecordSearchHistory ======== end ======= ");
    }

    private boolean haveSameSuggestionName(List<String> mMemment, String name) {
        for (String mapKey : mMemment) {
            // The comparison calls equals on name, so a null name throws.
            if (name.equals(mapKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取历史数据后，接着获取推荐数据
     */
    public void getHistoryRecordAndRecommendData() {
        mLogger.debug("getHistoryRecordAndRecommendData ====start====");
        boolean isReadHomeActiveTime = false;
        // 获取历史数据
        List<String> preMemment = SpUserInfo.getInstance().getUserSearchRecord(LoginUtils.getUid());
        // With a stored record, observers first get SET_CLEAR_BUTTON_VISIBILITY with true, and the
        // history is then handed to recommendData. Without one, they get RECOMMEND_KEY_WORD and
        // then SET_CLEAR_BUTTON_VISIBILITY with false.
        if (CollectionUtils.size(preMemment) > 0) {
            isReadHomeActiveTime = true;
            notifyDataObservers(SearchSuggestionPanel.SET_CLEAR_BUTTON_VISIBILITY,isReadHomeActiveTime);
            List<Suggestion> suggestions = new ArrayList<Suggestion>();
            // The loop counts entries visited, not entries kept, so an empty name is skipped but
            // still uses up one of the HISTORY_COUNT places.
            for (int i = 0; i < preMemment.size() && i < SearchSuggestionPanel.HISTORY_COUNT; i++) { // 显示数据
                String suggestionName = preMemment.get(i);
                if (!StringUtils.isEmpty(suggestionName)) {
                    Suggestion suggestion = new Suggestion();
                    suggestion.setName(suggestionName);
                    suggestion.setCategory(RalreRenApplication.getApplication().getApplicationContext().getResources()
                            .getString(R.string.search_record_type));
                    mLogger.debug("getHistoryRecordAndRecommendData suggestionName = " + suggestionName);
                    suggestions.add(suggestion);
                }
            }
            mLogger.debug("getHistoryRecordAndRecommendData ====end====");
            recommendData(suggestions);
        } else {
            notifyDataObservers(SearchSuggestionPanel.RECOMMEND_KEY_WORD, null);
            notifyDataObservers(SearchSuggestionPanel.SET_CLEAR_BUTTON_VISIBILITY,isReadHomeActiveTime);
        }
    }

    //请求推荐数据在历史数据之后
    private void recommendData(final List<Suggestion> suggestions) {
        mLogger.debug("recommendData ====start====");
        SportsTVApi.getInstance().searchRecommendSuggestion("SearchFragment",SearchSuggestionPanel.SEARCH_SUGGESTION_COUNT, new ResponseCallback<ApiBeans.SuggestDataModel>() {
            @Override
            public void onResponse(ApiBeans.SuggestDataModel response) {
                if (response.data != null && CollectionUtils.size(response.data.entries) > 0) {
                    for (int i = 0; i < response.data.entries.size(); i++) {
                        // Recommendations only fill the room left up to SEARCH_SUGGESTION_COUNT,
                        // so history entries always come first. If the history already fills the
                        // count, no recommendation is added.
                        if (suggestions.size() < SearchSuggestionPanel.SEARCH_SUGGESTION_COUNT) {
                            Suggestion suggestion = response.data.entries.get(i);
                            suggestion.setCategory(RalreRenApplication.getApplication().getApplicationContext().getResources()
                                    .getString(R.string.search_recommend_type));
                            suggestions.add(suggestion);
                        }
                    }
                }
                mLogger.debug("recommendData size = " + CollectionUtils.size(suggestions));
                mLogger.debug("recommendData ====end====");
                // Deduplication keeps the first of any equal Suggestions, so a history entry wins
                // over an equal recommendation that follows it.
                notifyDataObservers(SearchSuggestionPanel.LOADING_HISTORY_SUCCESS, removeDuplicateWithOrder(suggestions));
            }

            @Override
            public void onError() {
                // On failure, the history alone is delivered under the same success code, so the
                // panel still shows it, but without deduplication.
                notifyDataObservers(SearchSuggestionPanel.LOADING_HISTORY_SUCCESS, suggestions);
            }
        });
    }

    //删除重复的数据
    public static List<Suggestion> removeDuplicateWithOrder(List<Suggestion> list) {
        // An empty list is returned unchanged. Otherwise the given list is rewritten in place and
        // returned; for example, [x, y, x] becomes [x, y].
        if(CollectionUtils.size(list) == 0){
            return list;
        }
        Set<Suggestion> set = new HashSet<>();
        List<Suggestion> newList = new ArrayList<>();
        for (Suggestion element : list) {
            if (set.add(element)) {
                newList.add(element);
            }
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    private void notifyDataObservers(int what, Object obj) {
        // Off the main thread, messages are queued so that each Handler runs on its own looper. On
        // the main thread, dispatchMessage runs every handler before this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            informDataObservers(what, obj);
        } else {
            for (Iterator<Handler> iter = mDataObservers.iterator(); iter.hasNext(); ) {
                Handler observer = iter.next();
                Message msg = observer.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                observer.dispatchMessage(msg);
            }
        }
    }

    private void notifyDataObservers(int what, Object obj, int arg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            informDataObservers(what, obj, arg);
        } else {
            for (Iterator<Handler> iter = mDataObservers.iterator(); iter.hasNext(); ) {
                Handler observer = iter.next();
                Message msg = observer.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                // This overload also passes an int argument in arg1, alongside the what code and
                // the payload.
                msg.arg1 = arg;
                observer.dispatchMessage(msg);
            }
        }
    }

    private void informDataObservers(int what, Object obj) {
        Handler observer;
        for (Iterator<Handler> iter = mDataObservers.iterator(); iter.hasNext(); ) {
            observer = iter.next();
            // Each observer gets its own Message from obtainMessage, because a single Message can
            // be queued only once.
            Message msg = observer.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            observer.sendMessage(msg);
        }
    }

    private void informDataObservers(int what, Object obj, int arg) {
        Handler observer;
        for (Iterator<Handler> iter = mDataObservers.iterator(); iter.hasNext(); ) {
            observer = iter.next();
            Message msg = observer.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = arg;
            observer.sendMessage(msg);
        }
    }

    public static void registerDataObserver(final Handler observer) {
        mDataObservers.add(observer);
    }

    public static void unregisterDataObserver(final Handler observer) {
        // Removal goes by equals, so the same Handler object that was registered must be passed.
        mDataObservers.remove(observer);
    }

}
