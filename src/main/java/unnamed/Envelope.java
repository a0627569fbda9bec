/*
 * Carries message text as sender, recipient, subject, body and footer, plus a timestamp and a list
 * of items, with getters and setters that read and write the public fields directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class Envelope implements Serializable {
    public List<PermissionItem> items;
    /**
     * Unlike the other fields this is a primitive long, so it reads 0 until set rather than null.
     */
    public long timestamp;
    public String subject;
    public String sender;
    public String body;
    public String recipient;
    public String footer;

    public String getRecipient() {
        return recipient;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getItems.
     */
    public void setItems(List<PermissionItem> items) {
        this.items = items;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getSender() {
        return sender;
    }

    public List<PermissionItem> getItems() {
        return items;
    }

    public String getFooter() {
        return footer;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
