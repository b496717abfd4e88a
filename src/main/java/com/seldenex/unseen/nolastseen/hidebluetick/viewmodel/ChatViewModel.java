package com.seldenex.unseen.nolastseen.hidebluetick.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.seldenex.unseen.nolastseen.hidebluetick.db.dao.MessageDao;
import com.seldenex.unseen.nolastseen.hidebluetick.db.md_databaseCentral;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import java.util.List;

/**
 * Gives the chat lists and the conversation screen the stored messages, and applies their reads,
 * deletions and read marks through the DAO.
 */
public class ChatViewModel extends AndroidViewModel {
    private final MessageDao messageDao;
    /**
     * The fallback for getMessages; it lives as long as the view model does, so it survives a
     * rotation.
     */
    private String chatName;

    public ChatViewModel(@NonNull Application application) {
        super(application);
        // Taken from the shared database instance, so every view model works on the same database.
        messageDao = md_databaseCentral.getInstance(application).getMessageDao();
    }

    public LiveData<List<ChatMessage>> getAllMessages() {
        return messageDao.getAllMessages();
    }

    public void setChatName(String name) {
        chatName = name;
    }

    /** The messages of one sender; a null name falls back to the name set by setChatName. */
    public LiveData<List<ChatMessage>> getMessages(String name) {
        return messageDao.getMessagesByName(name != null ? name : chatName);
    }

    /** Marks every message of this sender read (isRead 1). */
    public void onConversationOpened(String name) {
        messageDao.updateReadStatus(name, 1);
    }

    public void deleteConversation(String name) {
        messageDao.deleteByName(name);
    }

    public void deleteMessage(ChatMessage message) {
        messageDao.deleteByText(message.getText());
    }
}
