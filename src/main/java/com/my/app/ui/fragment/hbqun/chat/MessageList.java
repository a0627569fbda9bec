/*
 * A plain holder for one chat entry, with getters and setters for everything except contents.
 */
package com.my.app.ui.fragment.hbqun.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat entry: its sender, type, the content strings it holds (one row each), the formatted
 * time text, the time in milliseconds, and the avatar resource id kept in unread.
 */
public class MessageList {
    public int type;
    public String sender;
    /**
     * Starts empty and has no setter; callers add rows through the list returned by getContents.
     */
    public List<String> contents = new ArrayList<>();
    public String text;
    /**
     * Milliseconds, stored apart from the text that shows the formatted time.
     */
    public long time;
    public int unread;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public List<String> getContents() {
        return contents;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
