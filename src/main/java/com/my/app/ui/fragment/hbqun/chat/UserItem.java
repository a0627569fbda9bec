/*
 * A serializable holder for a chat partner's name and avatar.
 */
package com.my.app.ui.fragment.hbqun.chat;

import java.io.Serializable;

/**
 * The chat partner ChatActivity receives as its "item" extra: a name and an avatar resource id.
 */
public class UserItem implements Serializable {
    public String name;
    /**
     * An avatar resource id, passed along unchanged.
     */
    public int icon;

    public UserItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
