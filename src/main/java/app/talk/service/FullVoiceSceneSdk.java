/*
 * Connects an app's on-screen views to a remote voice service that is reached through Android
 * service binding. addView and the related methods turn view texts into spoken tags. The handler's
 * MSG_SEND packs those tags, list item texts, scene types and custom commands into JSON and sends
 * them to the service. enterScene binds to the service, or resends the scene if already connected;
 * once connected, the callback is registered under a per-instance session id and the scene is
 * sent. Recognition results arrive on serviceCallback and are posted to the handler, where
 * dispatchVoiceCode routes them by their "code" field to a click, a tab switch, a list or grid
 * selection, or a code sent back out. Most results are then reported to the service as handled or
 * unhandled.
 */
package app.talk.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import letv.voice.BaseSdk;
import letv.voice.JsonUtils;
import letv.voice.SceneType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one session with the remote service per instance: sessionId is made once in the
 * constructor and passed with the callback registration, scene data and command reports.
 * HandlerLeak is suppressed for the anonymous handler declared below.
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class FullVoiceSceneSdk extends BaseSdk {
    /**
     * 远程语音服务接口
     */
    private TalkService remoteService;
    // Handler what-codes: MSG_SEND sends the scene, and the others carry their target in msg.obj
    // and act on currentView.
    private static final int MSG_SEND = 0;
    private static final int MSG_GRIDVIEW_CLICK = 1;
    private static final int MSG_LISTVIEW_CLICK = 2;
    private static final int MSG_VIEW_CLICK = 3;
    private static final int MSG_EDITTEXT_CHANGE = 6;
    private static final int MSG_TABHOST_CLICK = 8;

    // Set by the dispatch and select methods just before they post a click message; the handler
    // casts it to the type that matches the message code, so the view and the code must agree.
    private View currentView;

    // Maps each spoken tag to the object it triggers: view texts and extra tags from addView, plus
    // tab texts mapped to their TabHost. The keys become the sceneCommand list in MSG_SEND, and a
    // later put of the same text replaces the earlier view.
    private HashMap<String, Object> viewsByTag = new HashMap<String, Object>();
    // Maps list or grid item text, and the same text with a fixed prefix, to "viewHash/position"
    // with a 1-based position. The keys become sceneMap, and handleSelectClickByWord reads the
    // values; for example "12345/3" means the third item.
    private HashMap<String, String> listItemTargets = new HashMap<String, String>();
    // Maps a tab index, held as a string, to that tab's text; dispatchVoiceCode searches it by
    // value to find which index to select.
    private HashMap<String, String> tabTargets = new HashMap<String, String>();
    // Per scene type name, records whether addSceneType may add the type back while an exit is in
    // progress; removeSceneType disables an entry.
    private Map<String, TalkState> sceneStates = new HashMap<String, TalkState>();

    // Scene type names sent as sceneType, kept free of duplicates by each method that adds to it.
    // Whether the grid or list type is present decides if page up and page down are answered here.
    private List<String> sceneTypes = new ArrayList<String>();
    // Extra command words sent after the view tags; addCustomCommands skips duplicates.
    private List<String> customCommands = new ArrayList<String>();
    // Tags built from EditText ids in addView; only clearData empties this list.
    private List<String> editTextTags = new ArrayList<String>();
    // Registered grids in registration order. The first grid on screen receives selections, and
    // while any grid is registered, lists and tabs are not searched.
    private List<GridView> gridViews = new ArrayList<GridView>();
    // Registered lists, searched for one on screen only when no grid is registered.
    private List<ListView> listViews = new ArrayList<ListView>();

    // Values read from semantic.intent by transMessage for the seek case; timeDelta and time are
    // converted to seconds in place before they are sent.
    private String operator = "";
    private String timeDelta = "";
    private String time = "";

    // Identifies this instance to the remote service; the constructor fills it with a random UUID,
    // and onServiceDisconnected empties it.
    private String sessionId = "";
    // True from exitScene until the next MSG_SEND runs; while it is true, addSceneType only
    // restores types whose state is still enabled.
    private boolean sceneExiting = false;

    /**
     * 连接状态
     */
    private ConnectionState connectionState = ConnectionState.STATE_DISCONNECT;

    /**
     * 递归遍历次数
     */
    private int scanDepth = 0;

    /**
     * 最大遍历次数
     */
    public static int maxScanDepth = 4;

    /**
     * 场景提示语
     */
    private String promptJson = "";

    /**
     * 服务连接实例
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Android delivers this on the main thread once the bind succeeds. The state is set to
        // connected before the exit check, so isInScene and exitScene see a live connection.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = TalkService.Stub.asInterface(service);
            connectionState = ConnectionState.STATE_CONNECTED;
            // If exitScene ran while the bind was still pending, it only set sceneExited, so the
            // exit is finished here instead of registering the callback.
            if (sceneExited) {
                TvLogger.debug("FullVoiceSDK", "-onServiceConnected scene has exited, so exitScene");
                exitSceneIfError();
                return;
            }
            try {
                TvLogger.debug("FullVoiceSDK", "-onServiceConnected-");
                // The callback is registered before the first MSG_SEND so that results for this
                // scene can reach serviceCallback; the send goes through the handler, as it does
                // for updateScene.
                remoteService.registerCallback(sessionId, serviceCallback);
                handler.sendEmptyMessage(MSG_SEND);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TvLogger.debug("FullVoiceSDK", "-onServiceDisconnected-");
            // Only the binder and session id are dropped here. The maps and lists stay, so a later
            // enterScene sends the same registrations again.
            remoteService = null;
            sessionId = "";
            connectionState = ConnectionState.STATE_DISCONNECT;
        }
    };

    /**
     * 服务连接回调
     */
    private TalkCallback serviceCallback = new TalkCallback.Stub() {

        // result is the raw JSON string from the service; it is parsed only inside
        // dispatchVoiceCode and the methods it calls.
        @Override
        public void onResult(String result) throws RemoteException {
            // Binder callbacks arrive on a binder thread; dispatch is posted to the handler so it
            // runs in order on the handler's thread, together with the view actions it posts.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    dispatchVoiceCode(result);
                }
            });
        }

        // Called by the service once the scene is accepted. It comes in on a binder thread and
        // calls onEnterSceneSucess directly, without going through the handler.
        @Override
        public void onComplete() throws RemoteException {
            TvLogger.debug("FullVoiceSDK", " -onInSceneVoiceSuccess- ");
            onEnterSceneSucess();
        }
    };

    /**
     * 服务回调触发消息
     */
    private Handler handler = new Handler() {
        // Runs all view actions on one thread: new Handler() binds to the Looper of the thread
        // that created this object.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Builds {"sceneCommand":[...],"sceneMap":[...],"sceneType":[...]} from the
            // registration state at the moment it runs, so registrations made before the message
            // is handled are included. Nothing is sent while unbound.
            case MSG_SEND:
                if (remoteService != null) {
                    JSONObject jo = new JSONObject();
                    List<String> sceneCommand = new ArrayList<String>();
                    // Sending a scene ends any exit in progress, as far as addSceneType is
                    // concerned.
                    sceneExiting = false;
                    if (viewsByTag != null && viewsByTag.size() > 0) {
                        Iterator iterator = viewsByTag.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry)iterator.next();
                            String key = (String)entry.getKey();
                            if (!TextUtils.isEmpty(key)) sceneCommand.add(key);
                        }
                    }
                    // Custom commands come after the view tags and are not checked against them
                    // for duplicates.
                    if (customCommands != null && customCommands.size() > 0) {
                        sceneCommand.addAll(customCommands);
                    }
                    JSONArray sceneMap = new JSONArray();
                    if (listItemTargets != null && listItemTargets.size() > 0) {
                        Iterator iterator = listItemTargets.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry)iterator.next();
                            String key = (String)entry.getKey();
                            if (!TextUtils.isEmpty(key)) sceneMap.put(key);
                        }
                    }
                    JSONArray sceneCommandArray = new JSONArray();
                    for (int i = 0; i < sceneCommand.size(); i++)
                        sceneCommandArray.put(sceneCommand.get(i));
                    JSONArray sceneTypeArray = new JSONArray();
                    for (int i = 0; i < sceneTypes.size(); i++)
                        sceneTypeArray.put(sceneTypes.get(i));
                    try {
                        jo.put("sceneCommand", sceneCommandArray);
                        jo.put("sceneMap", sceneMap);
                        jo.put("sceneType", sceneTypeArray);
                        String sendMessage = jo.toString();
                        Log.d("FullVoiceSDK", "sendMessage : " + sendMessage);
                        if (!TextUtils.isEmpty(sendMessage)) {
                            try {
                                remoteService.sendSceneData(sessionId, sendMessage);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        // The stored prompt is sent again with every scene, right after the scene
                        // data.
                        try {
                            remoteService.sendCommand(sessionId, promptJson);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MSG_GRIDVIEW_CLICK: {
                // position is an adapter index already offset by the first visible item. It is
                // checked again here because the adapter may have changed since the message was
                // posted.
                int position = (Integer)msg.obj;
                if (currentView != null && ((GridView)currentView).getAdapter().getCount() > position) {
                    ((GridView)currentView).setSelection(position);
                    ((GridView)currentView).performItemClick(currentView, position, 0);
                }
            }
                break;
            case MSG_LISTVIEW_CLICK: {
                int position = (Integer)msg.obj;
                if (currentView != null && ((ListView)currentView).getAdapter().getCount() > position) {
                    ((ListView)currentView).setSelection(position);
                    ((ListView)currentView).performItemClick(currentView, position, 0);
                }
            }
                break;
            case MSG_VIEW_CLICK: {
                if (currentView != null) {
                    // Focus is requested only for a view that is shown, but the click is performed
                    // either way.
                    if (currentView.isShown()) {
                        currentView.requestFocus();
                    }
                    currentView.performClick();
                }
            }
                break;
            case MSG_EDITTEXT_CHANGE: {
                // Sets the text and moves the cursor to its end; changeText must not be null.
                String changeText = (String)msg.obj;
                if (currentView != null) {
                    currentView.requestFocus();
                    ((EditText)currentView).setText(changeText);
                    ((EditText)currentView).setSelection(changeText.length());
                }
            }
                break;
            case MSG_TABHOST_CLICK: {
                // count is the 0-based tab index carried in msg.obj.
                int count = (Integer)msg.obj;
                // The tab index is compared with the tab widget's tab count.
                if (currentView != null && ((TabHost)currentView).getTabWidget().getTabCount() > count) {
                    ((TabHost)currentView).setCurrentTab(count);
                }
            }
                break;
            default:
                break;
            }
        };
    };

    // Set when exitScene runs without a live connection. onServiceConnected checks it to end the
    // scene instead of starting it, and enterScene clears it.
    private boolean sceneExited = false;

    // STATE_CONNECTING lasts from bindService until onServiceConnected or a failed bind; during
    // it, enterScene neither binds nor sends.
    enum ConnectionState {
        STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECT
    }

    // Each instance gets its own random session id, which is passed with its registration, scene
    // and report calls.
    public FullVoiceSceneSdk() {
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * 进入语音场景
     */
    @Override
    public void enterScene(Context context) {
        TvLogger.debug("FullVoiceSDK", "-inFullVoice-" + connectionState);
        // When connected, the scene is sent again at once. When disconnected, the service is bound
        // and onServiceConnected sends the scene. While connecting, nothing happens and the
        // pending bind will send.
        if (connectionState == ConnectionState.STATE_CONNECTED) {
            handler.sendEmptyMessage(MSG_SEND);
        } else if (connectionState == ConnectionState.STATE_DISCONNECT) {
            bindRemoteService(context);
        }
        // Cleared here so that a connection completing later starts the scene rather than ending
        // it.
        sceneExited = false;
    }

    /**
     * 绑定服务
     */
    public void bindRemoteService(Context context) {
        try {
            // The state is set to connecting before bindService, so a repeated enterScene() during
            // the bind does not bind twice. If the bind fails, the state goes back to disconnected.
            connectionState = ConnectionState.STATE_CONNECTING;
            TvLogger.debug("FullVoiceSDK", "-bindService-");
            // The intent action is the AIDL interface name, and setPackage makes the intent
            // explicit to the service's fixed package.
            Intent i = new Intent(TalkService.class.getName());
            i.setPackage("cn.yunzhisheng.voiceassistant");
            if (!context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE)) {
                connectionState = ConnectionState.STATE_DISCONNECT;
            }
        } catch (Exception e) {
            connectionState = ConnectionState.STATE_DISCONNECT;
            TvLogger.debug("FullVoiceSDK", "" + e.toString());
        }
    }

    /**
     * 解绑服务
     */
    public void unbindRemoteService(Context context) {
        try {
            TvLogger.debug("FullVoiceSDK", "-unbindService-");
            // Any exception, such as the one thrown for a connection that was never bound, is
            // swallowed.
            context.unbindService(serviceConnection);
        } catch (Exception e) {

        }
    }

    /**
     * 对语音协议解析
     * 
     * @param result 语音场景返回数据
     */
    private void dispatchVoiceCode(String result) {
        // 对语音协议解析
        TvLogger.debug("FullVoiceSDK", "-transProtocal-" + result);
        // Results are routed by "code". "tag" is the spoken text matched against viewsByTag, and
        // any code not listed here goes to transMessage.
        JSONObject resultJson = JsonUtils.parseObject(result);
        String voiceCode = JsonUtils.getStringOrDefault(resultJson, "code", "");
        String tag = JsonUtils.getStringOrDefault(resultJson, "tag", "");
        if (voiceCode.equals("ACT_VOICE_CLICK")) {
            if (viewsByTag.get(tag) != null) {
                Object object = viewsByTag.get(tag);
                // The listed widget types are clicked through MSG_VIEW_CLICK. The message goes to
                // the front of the queue, so it runs before any pending MSG_SEND.
                if (object instanceof Button || object instanceof TextView || object instanceof ImageView
                        || object instanceof ImageButton || object instanceof RadioButton
                        || object instanceof CheckBox) {
                    currentView = (View)object;
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_VIEW_CLICK));
                    notifyCommandHandled(result);
                } else if (object instanceof TabHost) {
                    currentView = (TabHost)object;
                    if (tabTargets != null && tabTargets.size() > 0) {
                        Iterator tabIterator = tabTargets.entrySet().iterator();
                        while (tabIterator.hasNext()) {
                            Map.Entry tabEntry = (Map.Entry)tabIterator.next();
                            String key = (String)tabEntry.getValue();
                            if (tag.equals(key)) {
                                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_TABHOST_CLICK,
                                        Integer.valueOf((String)tabEntry.getKey())));
                                notifyCommandHandled(result);
                            }
                        }
                    }
                } else if (object instanceof ViewGroup) {
                    // Other containers, for example a layout registered only with extra tags, get
                    // a plain click.
                    currentView = (View)object;
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_VIEW_CLICK));
                    notifyCommandHandled(result);
                }
            } else {
                // 其他转发
                transMessage(result);
            }
        } else if (voiceCode.equals("ACT_VOICE_SELECT_CLICK")) {
            // A non-empty episode is answered at once as ACT_VOICE_SELECT_EPISODE with the episode
            // value; otherwise row and column pick the target.
            String episode = JsonUtils.getStringOrDefault(resultJson, "episode", "");
            if (TextUtils.isEmpty(episode)) {
                handleSelectClick(result);
            } else {
                responstVoiceCode("ACT_VOICE_SELECT_EPISODE", episode);
                notifyCommandHandled(result);
            }
        } else if (voiceCode.equals("ACT_VOICE_SELECT_CLICK_BY_WORD")) {
            handleSelectClickByWord(result);
        } else if (voiceCode.equals("ACT_VOICE_INPUTTEXT")) {
            // Text input is never handled here; it goes back to the service as unhandled.
            forwardCommand(result);
        } else {
            transMessage(result);
        }
    }

    /**
     * 非编辑控件、listview,girdview,tabhost事件转发
     */
    public void transMessage(String result) {
        JSONObject resultJson = JsonUtils.parseObject(result);
        String voiceCode = JsonUtils.getStringOrDefault(resultJson, "code", "");
        // Here the "text" field, not "tag", is the value sent along with the code.
        String tag = JsonUtils.getStringOrDefault(resultJson, "text", "");
        String service = JsonUtils.getStringOrDefault(resultJson, "service", "");
        JSONObject semanticObject = JsonUtils.getJsonObject(resultJson, "semantic");
        if (semanticObject != null) {
            JSONObject intentObject = JsonUtils.getJsonObject(semanticObject, "intent");
            if (intentObject != null) {
                operator = JsonUtils.getString(intentObject, "operator");
                timeDelta = JsonUtils.getString(intentObject, "timeDelta");
                time = JsonUtils.getString(intentObject, "time");
            }
        }
        // Handles seek commands from one specific settings service. timeDelta wins over time, an
        // absolute time gets "_TO" added to the operator, and with neither the value is -1. For
        // example, a timeDelta of "0:01:30" is sent as 90.
        if (service.equals("cn.yunzhisheng.setting") && (operator.equals("ACT_FASTF") || operator.equals("ACT_FASTB"))) {
            TvLogger.debug("FullVoiceSDK", "operator: " + operator + ";timeDelta :" + timeDelta + ";time :" + time);
            if (timeDelta.length() > 0) {
                String oTemp = operator;
                timeDelta = transToSeconds(timeDelta);
                responstVoiceCode(oTemp, timeDelta);
            } else if (time.length() > 0) {
                String oTemp = operator + "_TO";
                time = transToSeconds(time);
                responstVoiceCode(oTemp, time);
            } else {
                responstVoiceCode(operator, "-1");
            }
            notifyCommandHandled(result);
            return;
        }
        // Channel selection sends the "channel" field, or -1 when it is missing.
        if ("ACT_VOICE_SELECT_CHANNEL".equals(voiceCode)) {
            tag = JsonUtils.getStringOrDefault(resultJson, "channel", "-1");
        } else if ("ACT_VOICE_CALL_BACK_PAGE_UP".equals(voiceCode)
                || "ACT_VOICE_CALL_BACK_PAGE_DOWN".equals(voiceCode)) {
            // Page up and page down are answered here only when a grid or list scene type is
            // registered; otherwise they go back as unhandled.
            if (!sceneTypes.contains(SceneType.TYPE_GRID.toString())
                    && !sceneTypes.contains(SceneType.TYPE_LIST.toString())) {
                forwardCommand(result);
                return;
            }
        }
        TvLogger.debug("FullVoiceSDK", "-transMessage - code : " + voiceCode + ";tags : " + tag);
        // Every other code is answered with its code and text and reported as handled.
        responstVoiceCode(voiceCode, tag);
        notifyCommandHandled(result);
    }

    /**
     * 将时:分:秒转换为秒数
     */
    private String transToSeconds(String time) {
        try {
            // Expects exactly hours:minutes:seconds; for example "1:02:03" gives 3600 + 120 + 3 =
            // 3723. Fewer than three parts, or a part that is not a number, throws; the exception
            // is caught and the result is -1. Extra parts are ignored.
            String[] times = time.split(":");
            if (times != null) {
                return (3600 * Integer.parseInt(times[0]) + 60 * Integer.parseInt(times[1]) + Integer
                        .parseInt(times[2])) + "";
            }
        } catch (Exception e) {
            TvLogger.debug("FullVoiceSDK", "transToSeconds error");
        }
        return "-1";
    }

    /**
     * gridviews,listviews,tabhost第n行第m列事件处理
     */
    private void handleSelectClick(String result) {
        JSONObject resultJson = JsonUtils.parseObject(result);
        // row and column are 1-based, and 0 means "not given". A value that is not a number is
        // forwarded as unhandled.
        int row;
        int column;
        try {
            row = Integer.parseInt(JsonUtils.getStringOrDefault(resultJson, "row", "0"));
            column = Integer.parseInt(JsonUtils.getStringOrDefault(resultJson, "column", "0"));
        } catch (NumberFormatException e) {
            forwardCommand(result);
            return;
        }

        // The first grid on screen becomes currentView; if no registered grid is shown, the
        // command is forwarded without trying lists.
        if (gridViews.size() > 0) {
            boolean flag = false;
            Iterator iterator = gridViews.iterator();
            while (iterator.hasNext()) {
                GridView gridView = (GridView)iterator.next();
                if (isViewOnScreen(gridView)) {
                    currentView = gridView;
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                forwardCommand(result);
                return;
            }
            int position = 0;
            // Counts from the first visible item. With 4 columns, row 2 column 3 gives 4 × 1 + 2 =
            // 6, and a first visible position of 10 makes it 16. A column alone picks that column
            // of the first visible row, and a row without a column picks the first visible item.
            if (row > 0 && column > 0) {
                position = ((GridView)currentView).getNumColumns() * (row - 1) + column - 1;
            } else if (row == 0 && column > 0) {
                position = column - 1;
            }
            position = position + ((GridView)currentView).getFirstVisiblePosition();
            // A position past the adapter's last item is forwarded instead of clicked.
            if (currentView != null && ((GridView)currentView).getAdapter().getCount() > position) {
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_GRIDVIEW_CLICK, position));
                notifyCommandHandled(result);
            } else {
                forwardCommand(result);
            }
        } else if (listViews.size() > 0) {
            boolean flag = false;
            Iterator iterator = listViews.iterator();
            while (iterator.hasNext()) {
                ListView listView = (ListView)iterator.next();
                if (isViewOnScreen(listView)) {
                    currentView = listView;
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                forwardCommand(result);
                return;
            }
            int position = 0;
            // Lists use only the column, so "row 2" alone selects the first visible item, and
            // column 3 selects the third visible one.
            if (column > 0) {
                position = column - 1;
            } else {
                position = column;
            }
            position = position + ((ListView)currentView).getFirstVisiblePosition();

            if (currentView != null && ((ListView)currentView).getAdapter().getCount() > position) {
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_LISTVIEW_CLICK, position));
                notifyCommandHandled(result);
            } else {
                forwardCommand(result);
            }
        } else {
            // With no grids or lists, a TabHost registered under the key Scene_TabHost takes the
            // column as a 1-based tab number. A non-TabHost under that key produces no action and
            // no report.
            if (viewsByTag.get("Scene_TabHost") != null) {
                Object object = viewsByTag.get("Scene_TabHost");
                if (object instanceof TabHost) {
                    currentView = (TabHost)object;
                    int position = (column > 0 ? column - 1 : column);
                    if (currentView != null && ((TabHost)currentView).getTabWidget().getTabCount() > position) {
                        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_TABHOST_CLICK, position));
                        notifyCommandHandled(result);
                    } else {
                        forwardCommand(result);
                    }
                }
            } else {
                // With no target at all, the row and column are answered back under the
                // select-click code, and the command counts as handled.
                responstVoiceCode("ACT_VOICE_SELECT_CLICK", row, column);
                notifyCommandHandled(result);
            }
        }
    }

    /**
     * 判断view是否可见
     */
    private boolean isViewOnScreen(View view) {
        // A view counts as on screen only when it is shown and its window position lies within
        // 0..1920 horizontally and 0..1280 vertically; for example, a view at x = -200 is skipped.
        boolean isVisible = true;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (location[0] < 0 || location[0] > 1920 || location[1] < 0 || location[1] > 1280) {
            isVisible = false;
        }
        return view.isShown() && isVisible;
    }

    /**
     * 比如 2/3 解析后为3
     */
    private int parseGridPosition(String targetString) {
        Log.d("FullVoiceSDK", targetString);
        // Takes the part after the slash of a listItemTargets value, so "12345/3" gives 3. Any
        // other shape gives 0, and a part that is not a number throws NumberFormatException to the
        // caller.
        String[] target = targetString.split("/");
        int position = 0;
        if (target != null && target.length == 2) {
            position = Integer.parseInt(target[1]);
        }
        return position;
    }

    /**
     * gridviews,listviews根据指定文本处理
     */
    private void handleSelectClickByWord(String result) {
        JSONObject resultJson = JsonUtils.parseObject(result);
        // The tag is matched exactly against registered item texts, including their prefixed form.
        String tag = JsonUtils.getStringOrDefault(resultJson, "tag", "");

        // A tag not present in listItemTargets is forwarded as unhandled.
        if (listItemTargets.get(tag) == null) {
            forwardCommand(result);
            return;
        }
        // The view hash in the stored value is not used here. The 1-based item number is applied
        // to the first grid on screen, or to the first list on screen when no grid is registered,
        // and it is not offset by the first visible item.
        int position = parseGridPosition(listItemTargets.get(tag));
        if (gridViews.size() > 0) {
            boolean flag = false;
            Iterator iterator = gridViews.iterator();
            while (iterator.hasNext()) {
                GridView gridView = (GridView)iterator.next();
                if (isViewOnScreen(gridView)) {
                    currentView = gridView;
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                forwardCommand(result);
                return;
            }
            // Converts from 1-based to 0-based, so a stored 3 selects index 2; 0 stays 0.
            if (position > 0) {
                position = position - 1;
            }
            if (currentView != null && ((GridView)currentView).getAdapter().getCount() > position) {
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_GRIDVIEW_CLICK, position));
                notifyCommandHandled(result);
            } else {
                forwardCommand(result);
            }
        } else if (listViews.size() > 0) {
            boolean flag = false;
            Iterator iterator = listViews.iterator();
            while (iterator.hasNext()) {
                ListView listView = (ListView)iterator.next();
                if (isViewOnScreen(listView)) {
                    currentView = listView;
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                forwardCommand(result);
                return;
            }
            if (position > 0) {
                position = position - 1;
            }
            if (currentView != null && ((ListView)currentView).getAdapter().getCount() > position) {
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_LISTVIEW_CLICK, position));
                notifyCommandHandled(result);
            } else {
                forwardCommand(result);
            }
        }
    }

    /**
     * 给外部场景转发
     */
    private void forwardCommand(String result) {
        // Does nothing while unbound; otherwise the result string is sent back unchanged, together
        // with the session id, as unhandled.
        if (remoteService != null) {
            try {
                remoteService.sendUnhandledCommand(sessionId, result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知外部已处理的命令
     * 
     * @param result result
     */
    private void notifyCommandHandled(String result) {
        // Works like forwardCommand, but reports the result as handled.
        if (remoteService != null) {
            try {
                remoteService.sendHandledCommand(sessionId, result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新控件视图
     * 
     * @param view 变化的控件
     * @param tag 控件对应的Tag列表
     */
    @Override
    public void updateView(View view, String... tag) {
        // Re-registers the view: addView first clears what the view had, then records its current
        // texts.
        addView(view, tag);
    }

    /**
     * 添加控件视图，list/grid增加时保存该控件，并写入场景映射
     * 
     * @param view View对象
     * @param args text列表
     */
    @Override
    public void addView(View view, String... args) {
        // A null view is ignored, and so are any extra tags passed with it.
        if (view == null) {
            return;
        }
        // Removing first drops stale entries, so a view whose text has changed can no longer be
        // reached by its old text.
        unregisterView(view);
        List<String> tags = new ArrayList<String>();
        // ImageView and ScrollView add no text of their own, only the extra tags in args.
        if (!(view instanceof ImageView) && !(view instanceof ScrollView)) {
            if (view instanceof EditText) {
                // An EditText is recorded by its id and gets no spoken tag from its text.
                editTextTags.add("Scene_EditText" + view.getId());
            } else if (view instanceof Button) {
                String text = ((Button)view).getText().toString();
                if (text != null && text.length() > 0) {
                    tags.add(normalizeText(text));
                }
            } else if (view instanceof TextView) {
                String text = ((TextView)view).getText().toString();
                if (text != null && text.length() > 0) {
                    tags.add(normalizeText(text));
                }
            } else if (view instanceof CheckBox) {
                String text = ((CheckBox)view).getText().toString();
                if (text != null && text.length() > 0) {
                    tags.add(normalizeText(text));
                }
            } else if (view instanceof RadioButton) {
                String text = ((RadioButton)view).getText().toString();
                if (text != null && text.length() > 0) {
                    tags.add(normalizeText(text));
                }
            } else if (view instanceof GridView) {
                // Registering a grid enables both the grid and list scene types. Each adapter item
                // is built with getView(i, null, grid), must be a ViewGroup, and its texts are
                // stored with the 1-based position i + 1.
                GridView gridView = (GridView)view;
                if (!sceneTypes.contains(SceneType.TYPE_GRID.toString())) {
                    sceneTypes.add(SceneType.TYPE_GRID.toString());
                }
                if (!sceneTypes.contains(SceneType.TYPE_LIST.toString())) {
                    sceneTypes.add(SceneType.TYPE_LIST.toString());
                }
                if (view != null && gridView.getAdapter() != null && gridView.getAdapter().getCount() > 0) {
                    for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                        ViewGroup viewGroup = (ViewGroup)gridView.getAdapter().getView(i, null, gridView);
                        registerChildTexts(view, viewGroup, i + 1, "Scene_GridView");
                    }
                }
                if (!gridViews.contains(gridView)) {
                    gridViews.add(gridView);
                }
            } else if (view instanceof ListView) {
                // Lists store their item texts the same way but add no scene type here.
                ListView listView = (ListView)view;
                if (view != null && listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
                    for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                        ViewGroup viewGroup = (ViewGroup)listView.getAdapter().getView(i, null, listView);
                        registerChildTexts(view, viewGroup, i + 1, "Scene_ListView");
                    }
                }
                if (!listViews.contains(listView)) {
                    listViews.add(listView);
                }
            } else if (view instanceof TabHost) {
                // Tabs are numbered from 0, matching TabHost.setCurrentTab, and each tab's texts
                // map to the TabHost itself in viewsByTag.
                TabHost tabHost = (TabHost)view;
                TabWidget tabWidget = tabHost.getTabWidget();
                int count = tabWidget.getChildCount();
                TvLogger.debug("FullVoiceSDK", "TabHost getChildCount: " + count);
                for (int i = 0; i < count; i++) {
                    ViewGroup viewGroup = (ViewGroup)tabWidget.getChildAt(i);
                    registerChildTexts(view, viewGroup, i, "Scene_TabHost");
                }
            } else if (view instanceof ViewGroup) {
            }
        }
        // Extra tags are normalized in the caller's array and map to the same view as the view's
        // own text.
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                args[i] = normalizeText(args[i]);
                tags.add(args[i]);
            }
        }
        for (int i = 0; i < tags.size(); i++) {
            viewsByTag.put(tags.get(i), view);
        }
    }

    /**
     * 注销控件
     */
    private void unregisterView(View view) {
        removeView(view);
    }

    /**
     * 递归获取子控件文本,对gridview和listview增加到场景映射
     */
    private void registerChildTexts(View view, ViewGroup viewGroup, int position, String viewType) {
        // Walks the children of an item or tab view at most maxScanDepth levels down. List and
        // grid texts go to listItemTargets, keyed to the view's hashCode and position, and tab
        // texts go to tabTargets and viewsByTag.
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            // scanDepth counts nesting on the way down and is set back to 0 at the end of every
            // call, nested calls included.
            scanDepth++;
            if (scanDepth <= maxScanDepth && viewGroup != null && viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView textView = (TextView)child;
                        Log.d("FullVoiceSDK", "getViewWidget text = " + textView.getText());
                        String childText = normalizeText(textView.getText().toString());
                        if (viewType.equals("Scene_ListView") || viewType.equals("Scene_GridView")) {
                            if (!TextUtils.isEmpty(childText)) {
                                // Each text is stored both plain and with a fixed prefix, and both
                                // point to the same hash/position value. A text that appears in
                                // several items keeps the last item's position.
                                listItemTargets.put(childText, view.hashCode() + "/" + String.valueOf(position));
                                listItemTargets.put("打开" + childText, view.hashCode() + "/" + String.valueOf(position));
                            }
                            // List and grid texts never reach the tab branch.
                            continue;
                        }
                        if (viewType.equals("Scene_TabHost")) {
                            tabTargets.put(String.valueOf(position), childText);
                            viewsByTag.put(childText, view);
                        }
                    } else if (child instanceof ViewGroup) {
                        registerChildTexts(view, (ViewGroup)child, position, viewType);
                    }
                }
            }
        }
        scanDepth = 0;
    }

    /**
     * 移除控件视图 1)单个控件移除，直接在viewsByTag执行移除 2)gridview和listview移除时，从listItemTargets中删除该view的场景映射
     * 
     * @param view View对象
     * @param args text列表
     */
    @Override
    public void removeView(View view, String... args) {
        List<String> tags = new ArrayList<String>();
        if (view == null) {
            return;
        }
        // For lists and grids, only item targets whose value contains the view's hashCode text are
        // dropped, and then the view leaves both view lists. Its own viewsByTag entries, if any,
        // stay.
        if (view instanceof ListView || view instanceof GridView) {
            if (listItemTargets != null && listItemTargets.size() > 0) {
                Iterator iterator = listItemTargets.entrySet().iterator();
                Log.d("FullVoiceSDK", view.hashCode() + "");
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>)iterator.next();
                    Log.d("FullVoiceSDK", entry.getValue());
                    if (entry.getValue().contains(view.hashCode() + "")) {
                        tags.add(entry.getKey());
                    }
                }
            }
            for (int i = 0; i < tags.size(); i++) {
                listItemTargets.remove(tags.get(i));
            }
            gridViews.remove(view);
            listViews.remove(view);
        } else if (view instanceof TabHost) {

        } else {
            // Any other view loses every tag that maps to it. Keys are collected first and removed
            // after the loop, because removing while iterating the entry set would throw
            // ConcurrentModificationException.
            if (viewsByTag != null && viewsByTag.size() > 0) {
                Iterator iterator = viewsByTag.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>)iterator.next();
                    if (view == viewsByTag.get(entry.getKey())) {
                        tags.add(entry.getKey());
                    }
                }
            }
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    if (viewsByTag != null && viewsByTag.size() > 0) {
                        viewsByTag.remove(tags.get(i));
                    }
                }
            }
        }
    }

    /**
     * 增加命令词
     * 
     * @param commands 需要增加的命令词
     */
    @Override
    public void addCustomCommands(String... commands) {
        // Null or empty input is ignored, and duplicates are skipped, so words keep the order in
        // which they were first added.
        if (commands != null && commands.length > 0) {
            for (int i = 0; i < commands.length; i++) {
                String command = commands[i];
                if (!customCommands.contains(command)) {
                    customCommands.add(command);
                }
            }
        }
    }

    /**
     * 移除命令词
     * 
     * @param commands 需要移除的命令词
     */
    @Override
    public void removeCustomCommands(String... commands) {
        if (commands != null && commands.length > 0) {
            for (int i = 0; i < commands.length; i++) {
                String command = commands[i];
                customCommands.remove(command);
            }
        }
    }

    /**
     * 清空所有命令词
     */
    @Override
    public void clearAllCustomCommands() {
        customCommands.clear();
    }

    /**
     * 移除场景所有控件数据
     */
    @Override
    public void removeAllViews() {
        // Drops view registrations only; scene types, states, custom commands, EditText tags and
        // the prompt stay, and nothing is sent until the next MSG_SEND.
        viewsByTag.clear();
        listItemTargets.clear();
        tabTargets.clear();
        gridViews.clear();
        listViews.clear();
    }

    /**
     * 移除场景类型(场景表修改)
     * 
     * @param sceneType 场景类型
     */
    @Override
    public void removeSceneType(SceneType sceneType) {
        // Disabling the state keeps addSceneType from adding this type back while an exit is in
        // progress.
        if (sceneType != null) {
            if (sceneStates != null && sceneStates.size() > 0) {
                if (sceneStates.get(sceneType.toString()) != null) {
                    sceneStates.get(sceneType.toString()).setEnabled(false);
                }
            }
            sceneTypes.remove(sceneType.toString());
        }
    }

    /**
     * 文本格式化（当前原样返回）
     */
    private String normalizeText(String text) {
        // Returns its input unchanged; view texts, extra tags and prompts all pass through it
        // before they are stored.
        return text;
    }

    /**
     * 更新场景，延时重新发送场景数据
     */
    @Override
    public void updateScene(Context context) {
        TvLogger.debug("FullVoiceSDK", "-updateScene-");
        // Debounced: pending sends are removed and one is posted 50 ms later, so several updates
        // within 50 ms produce one scene message. Nothing happens while disconnected or
        // connecting.
        if (connectionState == ConnectionState.STATE_CONNECTED) {
            handler.removeMessages(MSG_SEND);
            handler.sendEmptyMessageDelayed(MSG_SEND, 50);
        } else if (connectionState == ConnectionState.STATE_DISCONNECT) {

        }
    }

    /**
     * 退出语音场景
     */
    @Override
    public void exitScene(Context context) {
        TvLogger.debug("FullVoiceSDK", "-exitFullVoice-");
        // Pending scene sends are cancelled first, so none goes out after the exit.
        sceneExiting = true;
        handler.removeMessages(MSG_SEND);
        // When connected, the callback is unregistered and the service is unbound, and the finally
        // block sets the state to disconnected even if unregistering throws.
        if (connectionState == ConnectionState.STATE_CONNECTED && remoteService != null) {
            try {
                remoteService.unregisterCallback(sessionId);
                unbindRemoteService(context);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                connectionState = ConnectionState.STATE_DISCONNECT;
            }
        } else {
            // When not yet connected, including while a bind is in progress, this flag makes
            // onServiceConnected end the scene.
            sceneExited = true;
        }
    }

    /**
     * 设置场景提示语
     * 
     * @param scenePrompt 提示语列表
     */
    @Override
    public void setScenePrompt(String... scenePrompt) {
        Log.d("FullVoiceSDK", "setScenePrompt : " + scenePrompt);
        // Builds {"scenePrompt":[...]}. The JSON is kept for every later MSG_SEND and is also sent
        // at once when connected. Null or empty input keeps the previous prompt.
        if (scenePrompt != null && scenePrompt.length > 0) {
            JSONArray prompts = new JSONArray();
            JSONObject jo = new JSONObject();
            for (int i = 0; i < scenePrompt.length; i++) {
                scenePrompt[i] = normalizeText(scenePrompt[i]);
                prompts.put(scenePrompt[i]);
            }
            try {
                jo.put("scenePrompt", prompts);
                promptJson = jo.toString();
                Log.d("FullVoiceSDK", "PromptMessage : " + promptJson);
                if (remoteService != null && connectionState == ConnectionState.STATE_CONNECTED) {
                    try {
                        remoteService.sendCommand(sessionId, promptJson);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空所有数据
     */
    @Override
    public void clearData() {
        // Unlike removeAllViews, resets all registration state and the prompt; sessionId and the
        // connection are kept.
        Log.d("FullVoiceSDK", "clearData");
        viewsByTag.clear();
        listItemTargets.clear();
        tabTargets.clear();
        sceneStates.clear();
        sceneTypes.clear();
        customCommands.clear();
        editTextTags.clear();
        gridViews.clear();
        listViews.clear();
        promptJson = "";
    }

    /**
     * 增加场景类型
     * 
     * @param sceneType SceneType 场景类型
     */
    @Override
    public void addSceneType(SceneType sceneType) {
        if (sceneType != null) {
            // During an exit, only types that already have an enabled state are added back; other
            // types are ignored until the next MSG_SEND clears sceneExiting.
            if (sceneExiting) {
                if (sceneStates != null && sceneStates.size() > 0) {
                    if (sceneStates.containsKey(sceneType.toString())) {
                        if (sceneStates.get(sceneType.toString()).getEnabled()) {
                            if (!sceneTypes.contains(sceneType.toString())) {
                                sceneTypes.add(sceneType.toString());
                            }
                        }
                    }
                }
            } else {
                // Outside an exit, a fresh enabled state replaces any earlier one, which undoes a
                // previous removeSceneType.
                TalkState state = new TalkState();
                state.setTag(sceneType);
                state.setEnabled(true);
                sceneStates.put(sceneType.toString(), state);
                if (!sceneTypes.contains(sceneType.toString())) {
                    sceneTypes.add(sceneType.toString());
                }
            }
        }
    }

    @Override
    public boolean isInScene() {
        // True only with a live binder and the connected state; a bind in progress counts as not
        // in the scene.
        return connectionState == ConnectionState.STATE_CONNECTED && remoteService != null;
    }

    @Override
    public void setEditState(boolean isEditState) {
        Log.d("FullVoiceSDK", "setEditState : " + isEditState);
        // The flag is passed to the service's setEnabled only while connected; otherwise it is
        // dropped and not kept for later.
        if (connectionState == ConnectionState.STATE_CONNECTED && remoteService != null) {
            try {
                remoteService.setEnabled(isEditState);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addSceneAnswer(String answer) {
        // Passes answer to the service's cancelRequest whenever a binder exists, without the
        // session id and without checking the connection state.
        if (remoteService != null) {
            try {
                remoteService.cancelRequest(answer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
