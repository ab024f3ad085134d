/*
 * Persisted as an ObjectBox entity, a PendingMessage holds one outgoing item, either a chat
 * Message or a Command, together with the sender's uid, the recipient uids, a creation time and a
 * retry count. The two static create factories are the shaped entry points. The message variant
 * targets exactly one recipient and sets type PrivateMessage, while the command variant takes a
 * recipient list and sets type CommandMessage; each copies its id from its payload. isValid then
 * checks that the payload matching the type is present, and compareTo orders entries by descending
 * id.
 */
package world.holla.lib.model;

import com.google.common.primitives.Ints;

import io.objectbox.annotation.Entity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.PendingMessageType;

@Entity
public class PendingMessage implements IModel, Comparable<PendingMessage> {

    /**
     * The entry's id is copied from the message, so creating twice for the same message yields two
     * entries with equal ids. Arrays.asList returns a fixed-size list, so adding to or removing
     * from the recipientUids of such an entry throws UnsupportedOperationException.
     */
    public static PendingMessage create(User currentUser, String recipientUid, Message message) {
        PendingMessage pm = new PendingMessage();
        pm.currentUid = currentUser.getUid();
        pm.recipientUids = Arrays.asList(recipientUid);
        pm.message = message;
        pm.createdAt = new Date();
        pm.type = PendingMessageType.PrivateMessage;
        pm.id = message.getId();
        return pm;
    }

    private long id;
    String currentUid;
    List<String> recipientUids;
    PendingMessageType type;
    Message message;
    Command command;
    Date createdAt;
    /**
     * Starts at zero and changes only through setRetries; nothing in this class increments it.
     */
    int retries = 0;

    /**
     * The caller's recipient list is stored as given, not copied, so later changes to that list
     * show through getRecipientUids. The id comes from the command.
     */
    public static PendingMessage create(User currentUser, List<String> recipientIds, Command command) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.currentUid = currentUser.getUid();
        pendingMessage.recipientUids = recipientIds;
        pendingMessage.command = command;
        pendingMessage.createdAt = new Date();
        pendingMessage.type = PendingMessageType.CommandMessage;
        pendingMessage.id = command.getId();
        return pendingMessage;
    }

    public Command getCommand() {
        return command;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public long getId() {
        return id;
    }

    public Message getMessage() {
        return message;
    }

    public List<String> getRecipientUids() {
        return recipientUids;
    }

    public int getRetries() {
        return retries;
    }

    public PendingMessageType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PendingMessage.class != o.getClass()) return false;

        PendingMessage that = (PendingMessage) o;

        // Every field takes part, retries and createdAt included, so two entries for the same
        // payload stop being equal once their retry counts differ. hashCode mixes the same fields
        // so the two stay consistent.
        if (id != that.id) return false;
        if (retries != that.retries) return false;
        if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null)
            return false;
        if (recipientUids != null ? !recipientUids.equals(that.recipientUids) : that.recipientUids != null)
            return false;
        if (type != that.type) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (command != null ? !command.equals(that.command) : that.command != null) return false;
        return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high and low halves: id 1 gives 1, and id
        // 4294967296 also gives 1.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (recipientUids != null ? recipientUids.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (command != null ? command.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + retries;
        return result;
    }

    public boolean isValid() {
        // A null type makes this enum switch throw NullPointerException. GroupMessage is accepted
        // as a message type here even though neither factory sets it.
        switch (type) {
            case PrivateMessage:
            case GroupMessage:
                return message != null;
            case CommandMessage:
                return command != null;
            default:
                return false;
        }
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setRecipientUids(List<String> recipientUids) {
        this.recipientUids = recipientUids;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setType(PendingMessageType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PendingMessage{");
        sb.append("id=").append(id);
        sb.append(", currentUid='").append(currentUid).append('\'');
        sb.append(", recipientUids=").append(recipientUids);
        sb.append(", type=").append(type);
        sb.append(", message=").append(message);
        sb.append(", command=").append(command);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", retries=").append(retries);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(PendingMessage pendingMessage) {
        // Subtracts this id from the other's, so larger ids sort first: this id 5 against id 9
        // gives 4, which places this entry after the other. saturatedCast clamps differences
        // outside the int range to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return Ints.saturatedCast((pendingMessage.getId() - this.getId()));
    }
}
