/*
 * Groups the data shapes for conversations exchanged with the server.
 * GetConversations.ResponseBody wraps one page with a count, a hasNext flag and a list of
 * Conversation items. Conversation carries a conversation's id, type, read state, latest message,
 * member list and timestamps. Both are plain bean classes with getters and setters, and
 * Conversation also defines a natural order by updatedAt, newest first.
 */
package world.holla.lib.socket.resource;

import com.google.common.primitives.Ints;

import java.util.List;

import world.holla.lib.model.type.ConversationType;

public interface ConversationResource {

    /**
     * Serves only as a namespace for the response type of the get-conversations call.
     */
    interface GetConversations {

        /**
         * Holds one page of results: data holds the items, and hasNext is read through isHasNext,
         * the bean-style name for a boolean property.
         */
        class ResponseBody {
            private int count;
            private boolean hasNext;
            private List<Conversation> data;

            public int getCount() {
                return count;
            }

            public List<Conversation> getData() {
                return data;
            }

            public boolean isHasNext() {
                return hasNext;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setData(List<Conversation> data) {
                this.data = data;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            @Override
            public String toString() {
                return "ResponseBody{" +
                        "count=" + count +
                        ", hasNext=" + hasNext +
                        ", data=" + data +
                        '}';
            }
        }
    }

    class Conversation implements Comparable<Conversation> {

        private String conversationId;
        private ConversationType type;
        /**
         * lastReadAt, createdAt and updatedAt are stored as raw long values and unread as an int;
         * the class does no conversion.
         */
        private long lastReadAt;
        private int unread;
        /**
         * The latest message is held both as a MessageResource.Message object and as a separate
         * latestMessageId string, and toString prints only the id.
         */
        private MessageResource.Message latestMessage;
        private String latestMessageId;
        private List<String> users;
        private long createdAt;
        private long updatedAt;

        public String getConversationId() {
            return conversationId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getLastReadAt() {
            return lastReadAt;
        }

        public MessageResource.Message getLatestMessage() {
            return latestMessage;
        }

        public String getLatestMessageId() {
            return latestMessageId;
        }

        public ConversationType getType() {
            return type;
        }

        public int getUnread() {
            return unread;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public List<String> getUsers() {
            return users;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setLastReadAt(long lastReadAt) {
            this.lastReadAt = lastReadAt;
        }

        public void setLatestMessage(MessageResource.Message latestMessage) {
            this.latestMessage = latestMessage;
        }

        public void setLatestMessageId(String latestMessageId) {
            this.latestMessageId = latestMessageId;
        }

        public void setType(ConversationType type) {
            this.type = type;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUsers(List<String> users) {
            this.users = users;
        }

        @Override
        public String toString() {
            return "Conversation{" +
                    "conversationId='" + conversationId + '\'' +
                    ", type=" + type +
                    ", lastReadAt=" + lastReadAt +
                    ", unread=" + unread +
                    ", latestMessageId=" + latestMessageId +
                    ", users=" + users +
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    '}';
        }

        @Override
        public int compareTo(Conversation conversation) {
            // Subtracts this updatedAt from the other's, so larger updatedAt values sort first:
            // 1000 against 3000 gives 2000, which places this conversation after. saturatedCast
            // clamps differences outside the int range to Integer.MAX_VALUE or Integer.MIN_VALUE.
            return Ints.saturatedCast(conversation.updatedAt - this.updatedAt);
        }
    }
}
