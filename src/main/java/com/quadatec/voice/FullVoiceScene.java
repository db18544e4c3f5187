/*
 * Connects Android views to a remote voice scene service. It binds to ISceneService, registers a
 * callback under a session id, and sends the service the texts of registered views, the texts of
 * list and grid items, custom commands, scene types and prompts. registerView fills viewsByKey,
 * itemPositions, tabKeys and the grid and list lists, which sendSceneInfo turns into one JSON
 * message. Recognized text reaches onText and is posted to the handler for handleProtocol, which
 * posts a click, selection or tab change back to that handler, or forwards the code through the
 * base class, then reports success or failure to the service. enterScene binds first,
 * onServiceConnected registers the callback before the scene info is sent, and exitScene notifies
 * the service and unbinds.
 */
package com.quadatec.voice;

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
import com.ralreren.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.UUID;

import letv.voice.BaseSdk;
import letv.voice.JsonUtils;
import letv.voice.SceneType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances must be built on a thread with a Looper, because the handler field uses the
 * no-argument Handler constructor; handler messages and posted protocol handling all run on that
 * thread.
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class FullVoiceScene extends BaseSdk {
    private static final String TAG = FullVoiceScene.class.getSimpleName();
    // Remote service proxy, null until onServiceConnected and again after onServiceDisconnected,
    // so each call on it is guarded by a null check.
    private ISceneService service;
    // Last view chosen by focusByTag, handleGridClick or clickByPosition; handler case 6 casts it
    // to EditText when that message runs.
    private View currentView;
    // Number of nested ViewGroup levels that collectWidgetKeys reads inside one list, grid or tab
    // item; it is public and static, so a change affects every instance.
    public static int maxDepth = 4;
    /**
     * 以view的text内容为key，view为value，用于在语音控制时通过text提供的对应view
     */
    private HashMap<String, Object> viewsByKey = new HashMap<String, Object>();
    /**
     * TabHost所包含的子Tab，用于控制tab
     */
    private HashMap<String, String> tabKeys = new HashMap<String, String>();
    /**
     * key: list中的text内容
     * value: 此控件的hashcode/在此控件所处的位置
     */
    private HashMap<String, String> itemPositions = new HashMap<String, String>();
    // Per scene type name, a holder whose enabled flag is set by addSceneTypeInternal and cleared
    // by removeSceneTypeInternal; while exiting, only types with an enabled holder here can be put
    // back into sceneTypes.
    private Map<String, ValueHolder> sceneTypeStates = new HashMap<String, ValueHolder>();
    /**
     * 已添加的SceneType名称
     */
    private List<String> sceneTypes = new ArrayList<String>();
    // Normalized custom command words, kept without duplicates and sent after the view keys as
    // sceneCommand.
    private List<String> customCommands = new ArrayList<String>();
    // One key per EditText passed to registerView, of the form Scene_EditText followed by the view
    // id.
    private List<String> editTextKeys = new ArrayList<String>();
    // Grids and lists in registration order; handleGridClick and clickByPosition act on the first
    // one that isViewVisible reports as shown.
    private List<GridView> gridViews = new ArrayList<GridView>();
    private List<ListView> listViews = new ArrayList<ListView>();
    // Sent with every service call; a random UUID at construction, replaceable by setSessionId,
    // and set to an empty string when the service disconnects.
    private String sessionId = "";
    // Set by exitScene and cleared by sendSceneInfo; while set, addSceneTypeInternal only restores
    // types that already have an enabled holder.
    private boolean exiting = false;
    // enterScene, updateScene, exitScene, sendEditState and sendScenePrompt each branch on this
    // value.
    private ConnectState state = ConnectState.STATE_DISCONNECT;
    // Nesting counter shared by collectWidgetKeys calls; each call sets it back to 0 as it
    // returns.
    private int depth = 0;
    // JSON built by sendScenePrompt and resent by every sendSceneInfo; empty until a prompt is set
    // and again after resetState.
    private String scenePrompt = "";
    // Set when exitScene runs before the service is connected, so onServiceConnected ends the
    // scene instead of registering; enterScene clears it.
    private boolean sceneExited = false;

    // The callback is registered with the id current at onServiceConnected, so setting a new id
    // afterwards changes only later calls, not the registration.
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // Each instance starts with its own random session id.
    public FullVoiceScene() {
        sessionId = UUID.randomUUID().toString();
    }

    // bindService callbacks, delivered on the main thread; they set service and state, which the
    // rest of the class checks.
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TvLogger.debug(TAG, "-onServiceDisconnected-");
            FullVoiceScene.this.service = null;
            FullVoiceScene.this.sessionId = "";
            FullVoiceScene.this.state = ConnectState.STATE_DISCONNECT;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is wrapped as the AIDL proxy and state becomes connected before any
            // remote call, so isInScene is true from here on.
            FullVoiceScene.this.service = ISceneService.Stub.asInterface(service);
            FullVoiceScene.this.state = ConnectState.STATE_CONNECTED;
            // An exitScene that ran while binding is honoured here: the session is ended instead
            // of registered.
            if (sceneExited) {
                TvLogger.debug(TAG, "-onServiceConnected scene has exited, so exitScene");
                exitSceneIfError();
            } else {
                try {
                    TvLogger.debug(TAG, "-onServiceConnected-");
                    // Registration comes first, then message 0 asks the handler to send the scene
                    // info for this session.
                    FullVoiceScene.this.service.registerCallback(sessionId, callback);
                    handler.sendEmptyMessage(0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        }
    };
    // Service callbacks: onText hands the raw JSON result to handleProtocol, and onDone reports
    // that the scene was entered.
    private ICallback callback = new ICallback.Stub() {

        @Override
        public void onText(final String text) throws RemoteException {
            // Protocol handling is posted to handler, so it runs in order on the handler's thread,
            // together with the clicks, selections and text changes it posts.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    handleProtocol(text);
                }
            });
        }

        // Binder calls can arrive on a binder thread; unlike onText, this one calls
        // onEnterSceneSucess directly instead of posting it.
        @Override
        public void onDone() throws RemoteException {
            TvLogger.debug(TAG, " -onInSceneVoiceSuccess- ");
            onEnterSceneSucess();
        }
    };
    // Message codes: 0 sends the scene info; 1 selects and clicks grid item arg1; 2 does the same
    // for a list; 3 focuses and clicks the view in obj; 6 puts the text in obj into currentView; 8
    // switches the TabHost in obj to tab arg1.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    sendSceneInfo();
                    break;
                case 1:
                    int gridPosition = msg.arg1;
                    GridView grid = (GridView) msg.obj;
                    if (grid != null) {
                        // The item count is checked again when the message runs, because the
                        // adapter may have changed after the index was computed in handleProtocol.
                        if (grid.getAdapter().getCount() > gridPosition) {
                            grid.setSelection(gridPosition);
                            grid.performItemClick(grid, gridPosition, 0);
                        }
                    }
                    break;
                case 2:
                    int listPosition = msg.arg1;
                    ListView list = (ListView) msg.obj;
                    if (list != null) {
                        if (list.getAdapter().getCount() > listPosition) {
                            list.setSelection(listPosition);
                            list.performItemClick(list, listPosition, 0);
                        }
                    }
                    break;
                case 3:
                    View target = (View) msg.obj;
                    if (target != null) {
                        // Focus is requested only for a view that is on screen, but the click is
                        // performed in either case.
                        if (target.isShown()) {
                            target.requestFocus();
                        }
                        target.performClick();
                    }
                    break;
                case 8:
                    int position = msg.arg1;
                    TabHost tabHost = (TabHost) msg.obj;
                    if (tabHost != null) {
                        if (tabHost.getTabWidget().getTabCount() > position) {
                            tabHost.setCurrentTab(position);
                        }
                    }
                    break;
                case 6:
                    String answer = (String) msg.obj;
                    if (currentView != null) {
                        // The text is set and the cursor moved to its end, so currentView must be
                        // an EditText when this message runs.
                        currentView.requestFocus();
                        ((EditText) currentView).setText(answer);
                        ((EditText) currentView).setSelection(answer.length());
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    // True only from onServiceConnected until a disconnect or exitScene; a bind still in progress
    // counts as not in the scene.
    @Override
    public boolean isInScene() {
        return state == ConnectState.STATE_CONNECTED;
    }

    // Parses one recognized JSON result, forwards any speaker_information, then dispatches on
    // code; flag records whether a handler took the command.
    private void handleProtocol(String text) {
        TvLogger.debug(TAG, "-transProtocal-" + text);
        JSONObject json = JsonUtils.parseObject(text);
        boolean flag = false;

        String speakerInformation = JsonUtils.getStringOrDefault(json, "speaker_information", "");
        if (!StringUtils.isEmpty(speakerInformation)) {
            responseSpeakerInformation(speakerInformation);
        }
        String code = JsonUtils.getStringOrDefault(json, "code", "");
        //场景命令
        if (SceneProtocol.SCENE_COMMAND_CLICK.codeEqualsWithCodeString(code)
                || SceneProtocol.SCENE_EPISODE_CHOOSE_EPISODE.codeEqualsWithCodeString(code)
                // 地图场景
                || SceneProtocol.SCENE_MAP_CLICK.codeEqualsWithCodeString(code)) {
            TvLogger.debug(TAG, "responseSceneCommandClick");
            flag = focusByTag(json);
            if (!flag) {
                TvLogger.debug(TAG, "responseSceneMapClick");
                flag = clickByPosition(json);
                if (!flag) {
                    TvLogger.debug(TAG, "responseDefault");
                    flag = handleDefault(code, json);
                }
            }
            //网格坐标
        } else if (SceneProtocol.SCENE_GRID_ROW_COLUMN.codeEqualsWithCodeString(code)) {
            TvLogger.debug(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_ROW_COLUMN);
            flag = handleGridClick(json, false, false);
        } else if (SceneProtocol.SCENE_GRID_REVERSE_ROW_COLUMN.codeEqualsWithCodeString(code)) {
            TvLogger.debug(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_REVERSE_ROW_COLUMN);
            flag = handleGridClick(json, true, false);
        } else if (SceneProtocol.SCENE_GRID_ROW_REVERSE_COLUMN.codeEqualsWithCodeString(code)) {
            TvLogger.debug(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_ROW_REVERSE_COLUMN);
            flag = handleGridClick(json, false, true);
        } else if (SceneProtocol.SCENE_GRID_ROW_COLUMN_REVERSE.codeEqualsWithCodeString(code)) {
            TvLogger.debug(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_ROW_COLUMN_REVERSE);
            flag = handleGridClick(json, true, true);
        } else {
            TvLogger.debug(TAG, "responseDefault");
            flag = handleDefault(code, json);
        }
        // A handled command goes back through updateParam and an unhandled one through
        // dispatchCommand, each with the original text.
        if (flag) {
            reportSuccess(text);
        } else {
            reportFailure(text);
        }
    }


    private static final String[] replyTexts = new String[]{"没有找到", "当前界面没有"};
    Random random = new Random();

    // Sends a reply text from replyTexts followed by the spoken word through addSceneAnswer, which
    // forwards it with the service's stopScene.
    private void replyNotFound(String word) {
        addSceneAnswer(replyTexts[Math.abs(random.nextInt()) % 1] + word);
    }

    // Looks the code up in SceneProtocol and forwards it with up to two parameters, read from the
    // JSON under the keys the protocol names. A parameter is empty when its key is not valid or
    // absent. Returns true for any known code and false for an unknown one.
    private boolean handleDefault(String code, JSONObject json) {
        boolean flag = false;
        SceneProtocol protocol = SceneProtocol.findByCode(code);
        if (protocol != null) {
            String param1 = "";
            String param2 = "";
            if (protocol.IsParamOneKeyValid()) {
                param1 = JsonUtils.getStringOrDefault(json, protocol.getParamOneKey(), "");
            }
            if (protocol.IsParamTwoKeyValid()) {
                param2 = JsonUtils.getStringOrDefault(json, protocol.getParamTwoKey(), "");
            }
            responstVoiceCode(protocol.getCode(), param1, param2);
            flag = true;
        }
        return flag;
    }

    // Finds the view registered under the spoken tag and posts an action for it. Text, image and
    // button views and other ViewGroups get a click, and a TabHost gets a tab switch. Returns
    // false when the tag is unknown or nothing was posted.
    private boolean focusByTag(JSONObject json) {
        boolean flag = false;
        String tag = JsonUtils.getStringOrDefault(json, "tag", "");
        if (viewsByKey.get(tag) != null) {
            Object obj = viewsByKey.get(tag);
            if (obj instanceof Button
                    || obj instanceof TextView
                    || obj instanceof ImageView
                    || obj instanceof ImageButton
                    || obj instanceof RadioButton
                    || obj instanceof CheckBox) {
                // currentView is written here on the handler's thread. The message carries the view
                // itself, so a later write to currentView does not change which view is acted on.
                currentView = (View) obj;
                handler.obtainMessage(3, obj).sendToTarget();
                flag = true;
            } else if (obj instanceof TabHost) {
                currentView = (TabHost) obj;
                // tabKeys maps tab index to tab text, so the index is found by searching the
                // values, and every tab whose text equals the tag gets a message 8. For example,
                // tabKeys {0: Home, 1: Movies} with tag Movies posts tab 1.
                if (tabKeys != null && tabKeys.size() > 0) {
                    Iterator<Entry<String, String>> iter = tabKeys.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> entry = iter.next();
                        if (tag.equals(entry.getValue())) {
                            handler.obtainMessage(8, Integer.valueOf(entry.getKey()), 0, obj).sendToTarget();
                            flag = true;
                        }
                    }
                }
            } else if (obj instanceof ViewGroup) {
                currentView = (View) obj;
                handler.obtainMessage(3, obj).sendToTarget();
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 计算网格布局下view的position
     */
    private int computeGridIndex(int startRow, int startColumn, boolean reverseRow,
                                 boolean reverseColumn, int rows, int columns) {
        // Rows and columns are 1-based, and reversing counts from the end; with 3 rows, row 1
        // reversed becomes 3. With 3 rows and 4 columns, row 2 column 3 gives (2-1)*4+3-1 = 6, and
        // row 1 column 3 with the row reversed gives (3-1)*4+2 = 10.
        int row = startRow;
        int column = startColumn;
        if (reverseRow) {
            row = rows - row + 1;
        }
        if (reverseColumn) {
            column = columns - column + 1;
        }
        TvLogger.debug(TAG, "row:" + row + " column:" + column);
        // A column of 0 or less, or a negative row, leaves index 0, the first cell.
        int index = 0;
        if (row > 0 && column > 0) {
            index = (row - 1) * columns + column - 1;
        } else if (row == 0 && column > 0) {// 行为0时只按列计算
            index = column - 1;
        }
        return index;
    }

    /**
     * 计算list下view的position
     */
    private int computeListIndex(int startRow, int startColumn, boolean reverseRow,
                                 boolean reverseColumn, int columns) {
        // Only the column affects the result for a list or tab strip; startRow and reverseRow do
        // not. With 5 items, column 2 reversed gives 5-2+1 = 4, which is index 3. Column 0 stays
        // 0, and a negative column is returned unchanged.
        int column = startColumn;
        if (reverseColumn) {
            column = columns - column + 1;
        }
        TvLogger.debug(TAG, "column:" + column);
        return column > 0 ? column - 1 : column;
    }

    /**
     * 网格按钮控制
     */
    private boolean handleGridClick(JSONObject json, boolean reverseX, boolean reverseY) {
        // Chooses a target by priority: the first shown grid, else the first shown list, else a
        // TabHost under key Scene_TabHost, else it forwards row and column with code 30. Misses in
        // the first three cases reply not found, except a Scene_TabHost entry that is not a
        // TabHost, which returns false without a reply.
        int index = 0;
        int row;
        int column;
        // row and column default to 0 when absent.
        String text = JsonUtils.getString(json, "text");
        try {
            row = Integer.parseInt(JsonUtils.getStringOrDefault(json, "row", "0"));
            column = Integer.parseInt(JsonUtils.getStringOrDefault(json, "column", "0"));
        } catch (NumberFormatException e) {
            // A row or column that is not a number names no item: it is not found.
            replyNotFound(text);
            return false;
        }
        int rows = 0;
        int columns = 0;
        // Grids take priority: when any grid is registered, lists are not consulted even if no
        // grid is shown.
        if (gridViews.size() > 0) {
            boolean flag = false;
            for (GridView gridView : gridViews) {
                if (isViewVisible(gridView)) {
                    flag = true;
                    currentView = gridView;
                    break;
                }
            }
            if (!flag) {
                replyNotFound(text);
                return false;
            }
            // The row count is the item count divided by the column count, rounded up: 10 items in
            // 4 columns make 3 rows.
            columns = ((GridView) currentView).getNumColumns();
            int count = ((GridView) currentView).getAdapter().getCount();
            rows = count / columns;
            if (count % columns != 0) {
                rows++;
            }
            // A row or column beyond the grid is rejected before any index is computed; zero and
            // negative values pass this check.
            if (column > columns || row > rows) {
                replyNotFound(text);
                return false;
            }
            // The spoken row is taken relative to the first visible row, then the first visible
            // position is added back. First visible 4 with 4 columns gives startRow 1, so row 2
            // column 3 becomes local (1, 3), which is index 2, and 2 plus 4 is position 6.
            int startPosition = ((GridView) currentView).getFirstVisiblePosition();
            int startRow = startPosition / columns;
            index = computeGridIndex(row - startRow, column, reverseX, reverseY, rows, columns);
            index += startPosition;
            if (currentView != null) {
                if (((GridView) currentView).getAdapter().getCount() > index) {
                    handler.obtainMessage(1, index, 0, currentView).sendToTarget();
                    return true;
                }
            }
            replyNotFound(text);
            return false;
        } else if (listViews.size() > 0) {
            boolean flag = false;
            for (ListView listView : listViews) {
                if (isViewVisible(listView)) {
                    flag = true;
                    currentView = listView;
                    break;
                }
            }
            if (!flag) {
                replyNotFound(text);
                return false;
            }
            // For a list the item count plays the role of columns, so a reversed column counts
            // back from the last item. The first visible position is then added: column 2 with
            // first visible 5 gives 1 + 5 = 6.
            columns = ((ListView) currentView).getAdapter().getCount();
            index = computeListIndex(row, column, reverseX, reverseY, columns);
            index += ((ListView) currentView).getFirstVisiblePosition();
            if (currentView != null) {
                if (((ListView) currentView).getAdapter().getCount() > index) {
                    handler.obtainMessage(2, index, 0, currentView).sendToTarget();
                    return true;
                }
            }
            replyNotFound(text);
            return false;
        } else if (viewsByKey.get("Scene_TabHost") != null) {// 没有list与gird情况 只有tab
            Object obj = viewsByKey.get("Scene_TabHost");
            if (obj instanceof TabHost) {
                currentView = (TabHost) obj;
                // The tab index is not offset by any visible position; it is checked against the
                // tab count before message 8 is posted.
                columns = ((TabHost) currentView).getTabWidget().getTabCount();
                index = computeListIndex(row, column, reverseX, reverseY, columns);
                if (currentView != null) {
                    if (((TabHost) currentView).getTabWidget().getTabCount() > index) {
                        handler.obtainMessage(8, index, 0, currentView).sendToTarget();
                        return true;
                    }
                }
                replyNotFound(text);
                return false;
            }
        } else {// 没有list与gird情况 没有tab
            // With no grid, list or tab registered, the command still counts as handled: row and
            // column are forwarded as strings with code 30.
            responstVoiceCodeWithTwoParams(30, row + "", column + "");
            return true;
        }
        return false;
    }

    /**
     * view是否显示
     */
    private boolean isViewVisible(View view) {
        // A view counts as visible only if isShown is true and its top-left corner lies within
        // 0..1920 by 0..1280 in window coordinates. A view whose corner falls outside those bounds
        // counts as hidden even if part of it shows.
        int coordinate[] = new int[2];
        view.getLocationInWindow(coordinate);
        boolean visible = coordinate[0] >= 0 && coordinate[0] <= 1920 && coordinate[1] >= 0 && coordinate[1] <= 1280;
        return view.isShown() && visible;
    }

    // Reads the part after the slash in an itemPositions value, so 12345/3 returns 3. Null, or a
    // value that does not split into exactly two parts, gives 0.
    private int parsePosition(String position) {
        if (position != null) {
            Log.d(TAG, position);
            String[] strs = position.split("/");
            if (strs != null) {
                if (strs.length == 2) {
                    return Integer.parseInt(strs[1]);
                }
            }
        }
        return 0;
    }

    // Maps the spoken tag through itemPositions to a 1-based item number and clicks that position
    // in the first shown grid, or in the first shown list when no grid is registered. The number
    // is lowered by one, so 3 becomes position 2. An unknown tag gives 0, which stays 0, so the
    // first item is chosen when the adapter has any item. A miss returns false without a reply.
    private boolean clickByPosition(JSONObject json) {
        String tag = JsonUtils.getStringOrDefault(json, "tag", "");
        String position = itemPositions.get(tag);
        int index = parsePosition(position);
        if (gridViews.size() > 0) {
            boolean flag = false;
            for (GridView gridView : gridViews) {
                if (isViewVisible(gridView)) {
                    flag = true;
                    currentView = gridView;
                    break;
                }
            }
            if (!flag) {
                return false;
            }
            if (index > 0) {
                index = index - 1;
            }
            if (currentView != null) {
                if (((GridView) currentView).getAdapter().getCount() > index) {
                    handler.obtainMessage(1, index, 0, currentView).sendToTarget();
                    return true;
                }
            }
        } else if (listViews.size() > 0) {
            boolean flag = false;
            for (ListView listView : listViews) {
                if (isViewVisible(listView)) {
                    flag = true;
                    currentView = listView;
                    break;
                }
            }
            if (!flag) {
                return false;
            }
            if (index > 0) {
                index = index - 1;
            }
            if (currentView != null) {
                if (((ListView) currentView).getAdapter().getCount() > index) {
                    handler.obtainMessage(2, index, 0, currentView).sendToTarget();
                    return true;
                }
            }
        }
        return false;
    }

    // Returns the unhandled text to the service through dispatchCommand; nothing is sent while the
    // service is not bound.
    private void reportFailure(String text) {
        try {
            if (service != null) {
                service.dispatchCommand(sessionId, text);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // Confirms a handled command to the service through updateParam; nothing is sent while the
    // service is not bound.
    private void reportSuccess(String text) {
        try {
            if (service != null) {
                service.updateParam(sessionId, text);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // Any exception from unbindService, such as one for a connection that is not bound, is
    // ignored.
    private void unbindVoiceService(Context context) {
        try {
            TvLogger.debug(TAG, "-unbindService-");
            context.unbindService(serviceConnection);
        } catch (Exception e) {
        }
    }


    // When connected, the scene info is resent at once. When disconnected, binding starts and
    // onServiceConnected sends the info. While connecting, nothing is done. In every case a
    // pending exit recorded in sceneExited is cancelled.
    @Override
    public void enterScene(Context context) {
        TvLogger.debug(TAG, "-inFullVoice-" + state);
        if (state == ConnectState.STATE_CONNECTED) {
            handler.sendEmptyMessage(0);
        } else if (state == ConnectState.STATE_DISCONNECT) {
            bindVoiceService(context);
        }
        sceneExited = false;
    }


    // Coalesces bursts of updates: a pending send is dropped and a new one posted 50 ms later, so
    // several calls within that window send the scene info once. Nothing happens unless connected.
    @Override
    public void updateScene(Context context) {
        TvLogger.debug(TAG, "-updateScene-");
        if (state == ConnectState.STATE_CONNECTED) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 50);
        } else if (state == ConnectState.STATE_DISCONNECT) {
        }
    }

    // Sets exiting and drops any pending scene info send. A connected session calls startScene
    // with the session id and unbinds, and state becomes disconnected even if startScene throws.
    // Otherwise sceneExited is recorded, so a connection that completes later ends the scene.
    @Override
    public void exitScene(Context context) {
        TvLogger.debug(TAG, "-exitFullVoice-");
        exiting = true;
        handler.removeMessages(0);
        if (state == ConnectState.STATE_CONNECTED && service != null) {
            try {
                service.startScene(sessionId);
                unbindVoiceService(context);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                state = ConnectState.STATE_DISCONNECT;
            }
        } else {
            sceneExited = true;//设置场景已关闭的状态
        }
    }

    public void bindVoiceService(Context context) {
        try {
            // State becomes connecting before the bind, so enterScene does not bind a second time
            // while waiting.
            state = ConnectState.STATE_CONNECTING;
            TvLogger.debug(TAG, "-bindService-");
            Intent intent = new Intent(ISceneService.class.getName());
            intent.setPackage("com.quadatec.voice");
            // The bind intent is the interface's class name, limited to package com.quadatec.voice.
            // If the bind fails or throws, state goes back to STATE_DISCONNECT.
            if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                state = ConnectState.STATE_DISCONNECT;
            }
        } catch (Exception e) {
            state = ConnectState.STATE_DISCONNECT;
            TvLogger.debug(TAG, "" + e.toString());
        }
    }

    // Updating is the same as adding, because registerView first removes the view's old entries.
    @Override
    public void updateView(View view, String... custormViewsKeys) {
        addView(view, custormViewsKeys);
    }

    @Override
    public void addView(View view, String... custormViewsKeys) {
        registerView(view, custormViewsKeys);
    }

    /**
     * 获取ViewGroup下的View，并判断当为View时，以View的text内容为key，view为value，存入一个HashMap中,进而通过text文字与view对应
     */
    private void collectWidgetKeys(View itemView, ViewGroup itemViewGroup, int startNum,
                                   String flag) {
        // Walks the item's child views recursively, and each normalized TextView text becomes a
        // key. For list and grid items, both the text and the text with the prefix 打开 map to
        // hashCode/startNum of the owning list or grid, where startNum is 1-based. For tab pages,
        // startNum is the 0-based tab index stored in tabKeys, and the text maps to the TabHost in
        // viewsByKey.
        if (itemViewGroup != null && itemViewGroup.getChildCount() > 0) {
            depth++;
            // depth counts nested calls since the last reset; beyond maxDepth, a group's children
            // are not read.
            if (depth <= maxDepth) {
                if (itemViewGroup != null && itemViewGroup.getChildCount() > 0) {
                    for (int i = 0; i < itemViewGroup.getChildCount(); i++) {
                        View childView = itemViewGroup.getChildAt(i);
                        // TextView subclasses such as Button match here too. Empty texts are
                        // skipped for items but still stored for tabs.
                        if (childView instanceof TextView) {
                            TextView sceneView = (TextView) childView;
                            Log.d(TAG, "getViewWidget text = " + sceneView.getText());
                            String value = normalizeText(sceneView.getText().toString());
                            if (flag.equals("Scene_ListView")
                                    || flag.equals("Scene_GridView")) {
                                if (!TextUtils.isEmpty(value)) {
                                    itemPositions.put(value, itemView.hashCode() + "/"
                                            + startNum);
                                    itemPositions.put("打开" + value, itemView.hashCode() + "/"
                                            + startNum);
                                }
                            } else if (flag.equals("Scene_TabHost")) {
                                // Several TextViews in one tab write the same index, so the last
                                // text read names that tab.
                                tabKeys.put(String.valueOf(startNum), value);
                                viewsByKey.put(value, itemView);
                            }
                        } else if (childView instanceof ViewGroup) {
                            collectWidgetKeys(itemView, (ViewGroup) childView, startNum, flag);
                        }
                    }
                }
            }
        }
        depth = 0;
    }


    // Removes with no keys, so only entries found through the view itself are dropped.
    private void detachView(View view) {
        removeView(view);
    }

    @Override
    public void removeView(View view, String... custormViewsKeys) {
        unregisterView(view, custormViewsKeys);
    }

    @Override
    public void addCustomCommands(String... commands) {
        addCommands(commands);
    }

    @Override
    public void removeCustomCommands(String... commands) {
        removeCommands(commands);
    }

    @Override
    public void clearAllCustomCommands() {
        clearCommands();
    }

    @Override
    public void removeAllViews() {
        clearViews();
    }

    @Override
    public void removeSceneType(SceneType type) {
        removeSceneTypeInternal(type);
    }

    private static String normalizeText(String text) {
        if (text != null && text.length() > 0) {
            return text.replaceAll("([^\u4e00-\u9fa5a-zA-Z0-9])","");
        }
        return text;
    }

    @Override
    public void addSceneType(SceneType type) {
        addSceneTypeInternal(type);
    }

    @Override
    public void setEditState(boolean editing) {
        Log.d(TAG, "setEditState : " + editing);
        sendEditState(editing);
    }

    // Sends an answer through the service's stopScene; it is dropped when the service is not
    // bound.
    @Override
    public void addSceneAnswer(String message) {
        if (service != null) {
            try {
                service.stopScene(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Unlike removeAllViews, this also drops scene types, custom commands, the prompt and any
    // pending scene info send.
    @Override
    public void clearData() {
        resetState();
    }

    @Override
    public void setScenePrompt(String... scenePrompts) {
        sendScenePrompt(scenePrompts);
    }


    // Runs from handler message 0 and clears exiting. Builds {sceneCommand: non-empty view keys
    // then custom commands, sceneMap: item texts, sceneType: type names}, sends it with setParam,
    // then sends the stored prompt with sendParam. Nothing is sent while the service is null.
    private synchronized void sendSceneInfo() {
        if (service != null) {
            List<String> tagList = new ArrayList<String>();
            exiting = false;
            if (viewsByKey != null && viewsByKey.size() > 0) {
                Iterator<Entry<String, Object>> iter = viewsByKey.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Object> entry = iter.next();
                    String tag = entry.getKey();
                    if (!TextUtils.isEmpty(tag)) {
                        tagList.add(tag);
                    }
                }
            }
            if (customCommands != null && customCommands.size() > 0) {
                tagList.addAll(customCommands);
            }
            JSONObject message = new JSONObject();
            JSONArray tags = new JSONArray();
            if (itemPositions != null && itemPositions.size() > 0) {
                Iterator<Entry<String, String>> iter = itemPositions.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String value = entry.getKey();
                    if (!TextUtils.isEmpty(value)) {
                        tags.put(value);
                    }
                }
            }
            JSONArray tagArray = new JSONArray();
            for (int j = 0; j < tagList.size(); j++) {
                tagArray.put(tagList.get(j));
            }
            JSONArray sceneTypeArray = new JSONArray();
            for (int j = 0; j < sceneTypes.size(); j++) {
                sceneTypeArray.put(sceneTypes.get(j));
            }
            try {
                message.put("sceneCommand", tagArray);
                message.put("sceneMap", tags);
                message.put("sceneType", sceneTypeArray);

                String strmessage = message.toString();
                Log.d(TAG, "sendMessage : " + strmessage);
                if (!TextUtils.isEmpty(strmessage)) {
                    try {
                        service.setParam(sessionId, strmessage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }


                // The prompt is sent after the scene parameters, even when it is empty.
                try {
                    service.sendParam(sessionId, scenePrompt);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    // Forwards the editing flag as setEnabled, but only while connected.
    private synchronized void sendEditState(boolean editing) {
        Log.d(TAG, "setEditState : " + editing);
        if (state == ConnectState.STATE_CONNECTED &&
                service != null) {
            try {
                service.setEnabled(editing);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Removing message 0 keeps a queued send from going out with the cleared data.
    private synchronized void resetState() {
        Log.d(TAG, "clearData");
        viewsByKey.clear();
        itemPositions.clear();
        tabKeys.clear();
        sceneTypeStates.clear();
        sceneTypes.clear();
        customCommands.clear();
        editTextKeys.clear();
        gridViews.clear();
        listViews.clear();
        scenePrompt = "";
        handler.removeMessages(0);
    }

    // Disables the type's holder instead of deleting it, so addSceneTypeInternal will not restore
    // it while exiting; the name is also removed from the list that is sent.
    private synchronized void removeSceneTypeInternal(SceneType type) {
        if (type != null) {
            if (sceneTypeStates != null && sceneTypeStates.size() > 0) {
                if (sceneTypeStates.get(type.toString()) != null) {
                    sceneTypeStates.get(type.toString()).setEnabled(false);
                }
            }
            sceneTypes.remove(type.toString());
        }
    }

    // Outside an exit, records an enabled holder, replacing any old one, and adds the name once.
    // While exiting, only a type that already has an enabled holder is added back; a type removed
    // by removeSceneTypeInternal stays out.
    private synchronized void addSceneTypeInternal(SceneType type) {
        Log.d(TAG, "addSceneType:" + type);
        if (type != null) {
            if (exiting) {
                if (sceneTypeStates != null && sceneTypeStates.size() > 0) {
                    if (sceneTypeStates.containsKey(type.toString())) {
                        if (sceneTypeStates.get(type.toString()).getEnabled() && !sceneTypes.contains(type.toString())) {
                            sceneTypes.add(type.toString());
                        }
                    }
                }
            } else {
                ValueHolder holder = new ValueHolder();
                holder.setPayload(type);
                holder.setEnabled(true);
                sceneTypeStates.put(type.toString(), holder);
                if (!sceneTypes.contains(type.toString())) {
                    sceneTypes.add(type.toString());
                }
            }
        }
    }

    private synchronized void clearCommands() {
        customCommands.clear();
    }

    // Commands are normalized before removal, so 'Play Now!' removes the stored 'PlayNow'.
    private synchronized void removeCommands(String[] commands) {
        if (commands != null && commands.length > 0) {
            for (int i = 0; i < commands.length; i++) {
                String tmp = normalizeText(commands[i]);
                customCommands.remove(tmp);
            }
        }
    }

    // Each command is stored normalized and only once.
    private synchronized void addCommands(String[] commands) {
        if (commands != null && commands.length > 0) {
            for (int i = 0; i < commands.length; i++) {
                String tmp = normalizeText(commands[i]);
                if (!customCommands.contains(tmp)) {
                    customCommands.add(tmp);
                }
            }
        }
    }

    // Drops the view's earlier entries first, then collects keys by type: an id key for EditText,
    // the normalized text for text views, none for ImageView and ScrollView, item texts plus both
    // the grid and list scene types for grids and lists, and tab texts for a TabHost. Caller keys
    // are added for every type, and each key maps to this view, replacing any view already under
    // that key.
    private synchronized void registerView(View view, String[] keys) {
        if (view != null) {
            detachView(view);
            List<String> value = new ArrayList<String>();
            // EditText is tested before Button and TextView because it is a TextView subclass.
            if (view instanceof ImageView || view instanceof ScrollView) {
            } else if (view instanceof EditText) {
                editTextKeys.add("Scene_EditText" + view.getId());
            } else if (view instanceof Button) {
                String text = ((Button) view).getText().toString();
                if (text != null && text.length() > 0) {
                    value.add(normalizeText(text));
                }
            } else if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                if (text != null && text.length() > 0) {
                    value.add(normalizeText(text));
                }
            } else if (view instanceof CheckBox) {
                String text = ((CheckBox) view).getText().toString();
                if (text != null && text.length() > 0) {
                    value.add(normalizeText(text));
                }
            } else if (view instanceof RadioButton) {
                String text = ((RadioButton) view).getText().toString();
                if (text != null && text.length() > 0) {
                    value.add(normalizeText(text));
                }
            } else if (view instanceof GridView) {
                GridView gridView = (GridView) view;
                if (!sceneTypes.contains(SceneType.TYPE_GRID.toString())) {
                    sceneTypes.add(SceneType.TYPE_GRID.toString());
                }
                if (!sceneTypes.contains(SceneType.TYPE_LIST.toString())) {
                    sceneTypes.add(SceneType.TYPE_LIST.toString());
                }
                // Items are read only here, so later adapter changes are seen only after another
                // addView or updateView.
                if (view != null && gridView.getAdapter() != null && gridView.getAdapter().getCount() > 0) {
                    for (int k = 0; k < gridView.getAdapter().getCount(); k++) {
                        // Each item view is created from the adapter just to read its texts. A
                        // non-ViewGroup item view is skipped.
                        View listViewItem = gridView.getAdapter().getView(k, null, gridView);
                        if (listViewItem instanceof ViewGroup) {
                            collectWidgetKeys(view, (ViewGroup) listViewItem, k + 1, "Scene_GridView");
                        }
                    }
                }
                if (!gridViews.contains(gridView)) {
                    gridViews.add(gridView);
                }
            } else if (view instanceof ListView) {
                ListView gridView = (ListView) view;
                if (!sceneTypes.contains(SceneType.TYPE_GRID.toString())) {
                    sceneTypes.add(SceneType.TYPE_GRID.toString());
                }
                if (!sceneTypes.contains(SceneType.TYPE_LIST.toString())) {
                    sceneTypes.add(SceneType.TYPE_LIST.toString());
                }
                if (view != null && gridView.getAdapter() != null && gridView.getAdapter().getCount() > 0) {
                    for (int k = 0; k < gridView.getAdapter().getCount(); k++) {
                        View listViewItem = gridView.getAdapter().getView(k, null, gridView);
                        if (listViewItem instanceof ViewGroup) {
                            collectWidgetKeys(view, (ViewGroup) listViewItem, k + 1, "Scene_ListView");
                        }
                    }
                }
                if (!listViews.contains(gridView)) {
                    listViews.add(gridView);
                }
            } else if (view instanceof TabHost) {
                TabHost tabHostView = (TabHost) view;
                TabWidget tabWidget = tabHostView.getTabWidget();
                // Each child of the TabWidget is cast to ViewGroup, so every tab indicator must be
                // one.
                int tabCount = tabWidget.getChildCount();
                TvLogger.debug(TAG, "TabHost getChildCount: " + tabCount);
                for (int k = 0; k < tabCount; k++) {
                    ViewGroup tabPages = (ViewGroup) tabWidget.getChildAt(k);
                    collectWidgetKeys(view, tabPages, k, "Scene_TabHost");
                }
            } else if (view instanceof ViewGroup) {
            }
            // Caller keys are normalized inside the passed array itself, then added.
            if (keys != null && keys.length > 0) {
                for (int j = 0; j < keys.length; j++) {
                    keys[j] = normalizeText(keys[j]);
                    value.add(keys[j]);
                }
            }
            for (int i = 0; i < value.size(); i++) {
                viewsByKey.put(value.get(i), view);
            }

        }
    }

    /**
     * 取消view 注册过后 view中含有ListView、GridView或者TabHost,appView中keys一致时，不能独立遍历对keys进行删除
     * 而ListView,GridView,TabHost的删除会一并都遍历到，需单独操作
     */
    private synchronized void unregisterView(View view, String[] keys) {
        int j = 0;
        List<String> value = new ArrayList<String>();

        if (view != null) {
            if (view instanceof ListView || view instanceof GridView) {
                if (itemPositions != null && itemPositions.size() > 0) {
                    Iterator<Entry<String, String>> iter = itemPositions.entrySet().iterator();
                    Log.d(TAG, "" + view.hashCode());
                    while (iter.hasNext()) {
                        Map.Entry<String, String> entry = iter.next();
                        Log.d(TAG, entry.getValue());
                        if (entry.getValue().contains("" + view.hashCode())) {
                            value.add(entry.getKey());
                        }
                    }
                }
                for (j = 0; j < value.size(); j++) {
                    itemPositions.remove(value.get(j));
                }
                gridViews.remove(view);
                listViews.remove(view);
            } else if (view instanceof TabHost) {
            } else {//普通view操作
                if (viewsByKey != null && viewsByKey.size() > 0) {
                    Iterator<Entry<String, Object>> iter = viewsByKey.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, Object> entry = iter.next();
                        if (view == (View) entry.getValue()) {
                            value.add(entry.getKey());
                        }
                    }
                }
                if (value != null && value.size() > 0) {
                    for (j = 0; j < value.size(); j++) {
                        if (viewsByKey != null && viewsByKey.size() > 0) {
                            viewsByKey.remove(value.get(j));
                        }
                    }
                }
            }
        }
    }

    // Clears only what registerView fills; scene types, commands and the prompt stay.
    private synchronized void clearViews() {
        viewsByKey.clear();
        itemPositions.clear();
        tabKeys.clear();
        gridViews.clear();
        listViews.clear();
    }

    // Normalizes each prompt inside the caller's array, then stores {scenePrompt: [...]} so every
    // later sendSceneInfo resends it, and sends it at once when connected. A null or empty array
    // keeps the previous prompt.
    private synchronized void sendScenePrompt(String[] scenePrompts) {
        Log.d(TAG, "setScenePrompt : " + scenePrompts);

        if (scenePrompts != null && scenePrompts.length > 0) {
            JSONArray promptTagArray = new JSONArray();
            JSONObject promptTagMessage = new JSONObject();
            for (int k = 0; k < scenePrompts.length; k++) {
                scenePrompts[k] = normalizeText(scenePrompts[k]);
                promptTagArray.put(scenePrompts[k]);
            }
            try {
                promptTagMessage.put("scenePrompt", promptTagArray);
                scenePrompt = promptTagMessage.toString();
                Log.d(TAG, "PromptMessage : " + scenePrompt);
                if (service != null &&
                        state == ConnectState.STATE_CONNECTED) {
                    try {
                        service.sendParam(sessionId, scenePrompt);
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
     * voice sdk连接状态
     */
    private enum ConnectState {
        /**
         * CONNECTING lasts from bindVoiceService until onServiceConnected or a failed bind;
         * enterScene and updateScene do nothing in it, and exitScene only records sceneExited.
         */
        STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECT
    }
}
