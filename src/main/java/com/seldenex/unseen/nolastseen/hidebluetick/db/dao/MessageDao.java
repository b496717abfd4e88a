/*
 * Declares the operations on stored chat messages: insert, set the read flag by sender name,
 * delete by text or name pattern, clear all, single-value lookups by name, and observable lists of
 * all or one sender's messages.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.db.dao;

import androidx.lifecycle.LiveData;

import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import java.util.List;

public interface MessageDao {

    void insert(final ChatMessage chatMessage);
    public void updateReadStatus(String name, int newStatus);

    /**
     * Returns how many rows were removed, 0 when nothing matched.
     */
    int deleteByText(String searchQuery);

    int deleteByName(String searchQuery);

    LiveData<List<ChatMessage>> getAllMessages();

    void updateReadStatusByName(String sendingName, int isRead);

    void clearAll();

    // Records with the given sending_name
    LiveData<List<ChatMessage>> getMessagesByName(String senderName);



    String getSendingNumber(String searchQuery);
    int getIsRead(String searchQuery);


}
