package com.ralreren.tv.business.barrage.model;

import java.io.Serializable;

/**
 * Sender of a chat message.
 */
public class ChatUser implements Serializable {


}
