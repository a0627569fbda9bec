/*
 * A plain holder for one chat row, filled by its setters.
 */
package com.my.app.ui.fragment.hbqun.chat;

/**
 * One row of the chat list: a single content string with its shown time (empty when hidden), the
 * side type, both avatar resource ids and the red-bag flag (1 shows a red bag).
 */
public class Msg {
    public String content;
    /**
     * MessageAdapter hides the time when it is null or empty.
     */
    public String time;
    public int type;
    public int rightImage;
    public int leftImage;
    /**
     * Only 1 makes MessageAdapter show the row as clickable for a red bag.
     */
    public int redBag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRightImage() {
        return rightImage;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
    }

    public int getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(int leftImage) {
        this.leftImage = leftImage;
    }

    public int getRedBag() {
        return redBag;
    }

    public void setRedBag(int redBag) {
        this.redBag = redBag;
    }
}
