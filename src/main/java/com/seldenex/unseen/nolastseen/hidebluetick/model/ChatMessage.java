package com.seldenex.unseen.nolastseen.hidebluetick.model;

/**
 * One captured message, a row of all_messages_model. MessageDaoImpl binds and reads the public
 * fields; the chat lists and the conversation screen work on copies made with the 8-argument
 * constructors.
 */
public class ChatMessage {
    public long id;
    public String sendingText;
    public String userColor;
    public String sendingNumber;
    public String sendingDate;
    public String sendingTime;
    public String sendingName;
    public int isRead;
    public boolean isDeleted;
    public byte[] iconBytes;
    public int appType;
    /** The read flag as the copies carry it: 0 while the sender's messages are unread. */
    public int status;

    public ChatMessage(String sendingText, String sendingNumber, String sendingDate, String sendingTime,
                       String sendingName, int isRead, boolean isDeleted, int appType, String userColor) {
        this.sendingText = sendingText;
        this.sendingNumber = sendingNumber;
        this.sendingDate = sendingDate;
        this.sendingTime = sendingTime;
        this.sendingName = sendingName;
        this.isRead = isRead;
        this.isDeleted = isDeleted;
        this.appType = appType;
        this.userColor = userColor;
        // status starts as a copy of isRead; the two stay equal until one of them is changed.
        this.status = isRead;
    }

    /** Copy made by the chat tabs: text, number, date, name, time, colour, read status, icon. */
    public ChatMessage(String sendingText, String sendingNumber, String sendingDate, String sendingName,
                       String sendingTime, String userColor, int status, byte[] iconBytes) {
        // Note the swapped order: this constructor takes name before time and passes them on in
        // the main constructor's order; isDeleted is false and appType 0.
        this(sendingText, sendingNumber, sendingDate, sendingTime, sendingName, status, false, 0, userColor);
        this.iconBytes = iconBytes;
    }

    /** Copy made by md_DetailActivity: text, number, date, name, time, type, icon, read status. */
    public ChatMessage(String sendingText, String sendingNumber, String sendingDate, String sendingName,
                       String sendingTime, int appType, byte[] iconBytes, int status) {
        // The same reordering; the colour is null, and isRead and status both take the given read
        // status.
        this(sendingText, sendingNumber, sendingDate, sendingTime, sendingName, status, false, appType, null);
        this.iconBytes = iconBytes;
    }

    public long getId() {
        return id;
    }

    /**
     * getName and getSender, getMessage and getText, getImageByte and getImage return the same
     * fields.
     */
    public String getName() {
        return sendingName;
    }

    public String getSender() {
        return sendingName;
    }

    public String getMessage() {
        return sendingText;
    }

    public String getText() {
        return sendingText;
    }

    /**
     * The sending number, which the capture service fills with the sender's name.
     */
    public String getConversation() {
        return sendingNumber;
    }

    public String getDate() {
        return sendingDate;
    }

    /** The date slot, which md_DetailActivity's copy fills with the bare "H:mm" time. */
    public String getDateTime() {
        return sendingDate;
    }

    public String getTime() {
        return sendingTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getStatus() {
        return status;
    }

    public String getColorText() {
        return userColor;
    }

    public byte[] getImageByte() {
        return iconBytes;
    }

    public byte[] getImage() {
        return iconBytes;
    }

    public int getType() {
        return appType;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
