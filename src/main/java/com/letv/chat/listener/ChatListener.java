/*
 * Callbacks reporting a chat join's result and errors, incoming broadcast and chat messages, and
 * exit.
 */
package com.letv.chat.listener;

public interface ChatListener {
    void onJoinChat(int errorType, String errorMsg, String msg);

    void onReceiveBroadcastMsg();

    void onRecevieChatMsg(String info);

    void onExitJoinChat(boolean isJoinChatSuccess);
}
