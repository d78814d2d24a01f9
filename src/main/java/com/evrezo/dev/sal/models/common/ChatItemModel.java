/*
 * Gson-mapped chat list entry with the client's name, phone and car model, the unread count, and
 * the time and text of the latest messages.
 */
package com.evrezo.dev.sal.models.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChatItemModel {
    public int id;

    @SerializedName("Name")
    public String clientName;

    @SerializedName("Phone")
    public String clientPhone;

    @SerializedName("Auto")
    public String clientCarModel;

    @SerializedName("Unread")
    public int unreadCounter;

    @SerializedName("SendTime")
    public Date lastUnreadMessageSendTime;

    public Date lastMessageSendTime;

    @SerializedName("lastMessageText")
    public String lastMessageText;
}
