/*
 * Holds one chat conversation's state as a plain object. The greenDAO table mapper stores it,
 * Android components pass it around as a Parcelable, and callers query it for pending upgrade
 * requests. Identity rests on the convId string alone: equals and hashCode ignore every other
 * field, so two objects with different local row ids but the same convId count as one. The two
 * request lists hold user ids; the has*Request methods check whether the other participant or the
 * current user is in them, and the update* methods add ids without duplicates. Parcel writing and
 * reading must follow one identical field order.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Conversation implements Parcelable {

  /**
   * Prefix joined to convId to form a session path; isNewConversationSession tests any session
   * string against it, so a session built by getConversationSession always matches.
   */
  private static final String SESSION_PREFIX = "/conversations/impl/";

  /**
   * Local database row key, boxed so it can be null until the row is inserted; the DAO copies the
   * assigned row id back in after insert.
   */
  private Long id;
  private int cid;
  private String convId;
  private boolean isWritable;
  private boolean isCreator;
  private boolean isNotificationMuted;
  private long lastDeletedAt;
  private long currentUserId;
  private long conversationUserId;
  private long paidUserId;
  private String conversationType;
  private boolean isMatchPlus;
  private boolean isVoicePlus;
  private String origin;
  /**
   * User ids held for match-plus requests; may be null, and every has*Request method treats null
   * as holding no one.
   */
  private List<Long> matchRequestList;
  private List<Long> voiceRequestList;
  private OldConversationMessage latestMessage;
  private String imConvId;
  private RelationUser user;


  /**
   * Rebuilds instances through the protected Parcel constructor, which reads fields back in
   * writeToParcel's order.
   */
  public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {
    @Override
    public Conversation createFromParcel(Parcel source) {
      return new Conversation(source);
    }

    @Override
    public Conversation[] newArray(int size) {
      return new Conversation[size];
    }
  };

  /**
   * The session must be non-null, or startsWith throws NullPointerException. Example: convId abc
   * gives the session /conversations/impl/abc, for which this returns true.
   */
  public static boolean isNewConversationSession(String session) {
    return session.startsWith(SESSION_PREFIX);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Conversation)) {
      return false;
    }
    Conversation that = (Conversation) o;
    // Equality matches the table's UNIQUE CONV_ID column; two conversations that both have a null
    // convId are equal and share one hash code.
    return Objects.equals(convId, that.convId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(convId);
  }

  public long getPaidUserId() {
    return paidUserId;
  }

  public int getCid() {
    return cid;
  }

  public String getConvId() {
    return convId;
  }

  public String getConversationSession() {
    // A null convId yields the prefix followed by the text null, because string concatenation
    // renders null that way.
    return SESSION_PREFIX + this.convId;
  }

  public String getConversationType() {
    return this.conversationType;
  }

  public long getConversationUserId() {
    return conversationUserId;
  }

  public long getCurrentUserId() {
    return currentUserId;
  }

  public Long getId() {
    return id;
  }

  public String getImConvId() {
    return imConvId;
  }

  public boolean getIsCreator() {
    return this.isCreator;
  }

  public boolean getIsMatchPlus() {
    return isMatchPlus;
  }

  public boolean getIsNotificationMuted() {
    return isNotificationMuted;
  }

  public boolean getIsVoicePlus() {
    return isVoicePlus;
  }

  public boolean getIsWritable() {
    return this.isWritable;
  }

  public long getLastDeletedAt() {
    return lastDeletedAt;
  }

  public OldConversationMessage getLatestMessage() {
    return latestMessage;
  }

  public List<Long> getMatchRequestList() {
    return matchRequestList;
  }

  public String getOrigin() {
    return origin;
  }

  public RelationUser getUser() {
    return user;
  }

  public List<Long> getVoiceRequestList() {
    return voiceRequestList;
  }

  public boolean hasReceiveMatchPlusRequest() {
    // True when the other participant's uid is in the match-plus list; user must be set, since
    // getUser() is dereferenced once the list is non-null.
    return matchRequestList != null && matchRequestList.contains(this.getUser().getUid());
  }

  public boolean hasReceiveVoicePlusRequest() {
    return voiceRequestList != null && voiceRequestList.contains(this.getUser().getUid());
  }

  public boolean hasRequestMatchPlusRequest() {
    // Same test as hasReceiveMatchPlusRequest but for currentUserId, so it reports whether the
    // current user's own id is in the list; no user object is needed here.
    return matchRequestList != null && matchRequestList.contains(this.getCurrentUserId());
  }

  public boolean hasRequestVoicePlusRequest() {
    return voiceRequestList != null && voiceRequestList.contains(this.getCurrentUserId());
  }

  public boolean isGreetingConversation() {
    // conversationType must be non-null, because equals is called on the field itself; a null type
    // throws NullPointerException instead of returning false.
    return this.conversationType.equals("GREETING");
  }

  public boolean isMatchPlus() {
    return this.isMatchPlus;
  }

  public void setCid(int cid) {
    this.cid = cid;
  }

  public void setConvId(String convId) {
    this.convId = convId;
  }

  public void setConversationType(String conversationType) {
    this.conversationType = conversationType;
  }

  public void setConversationUserId(long conversationUserId) {
    this.conversationUserId = conversationUserId;
  }

  public void setCurrentUserId(long currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImConvId(String imConvId) {
    this.imConvId = imConvId;
  }

  public void setIsCreator(boolean creator) {
    this.isCreator = creator;
  }

  public void setIsMatchPlus(boolean matchPlus) {
    this.isMatchPlus = matchPlus;
  }

  public void setIsNotificationMuted(boolean muted) {
    this.isNotificationMuted = muted;
  }

  public void setIsVoicePlus(boolean voicePlus) {
    this.isVoicePlus = voicePlus;
  }

  public void setIsWritable(boolean writable) {
    this.isWritable = writable;
  }

  public void setLastDeletedAt(long lastDeletedAt) {
    this.lastDeletedAt = lastDeletedAt;
  }

  public void setLatestMessage(OldConversationMessage latestMessage) {
    this.latestMessage = latestMessage;
  }

  /**
   * Writes the same field as setIsMatchPlus, so either setter can be used.
   */
  public void setMatchPlus(boolean matchPlus) {
    isMatchPlus = matchPlus;
  }

  public void setMatchRequestList(List<Long> matchRequestList) {
    this.matchRequestList = matchRequestList;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setPaidUserId(long paidUserId) {
    this.paidUserId = paidUserId;
  }

  public void setUser(RelationUser user) {
    this.user = user;
  }

  public void setVoiceRequestList(List<Long> voiceRequestList) {
    this.voiceRequestList = voiceRequestList;
  }

  @Override
  public String toString() {
    return "Conversation{" +
        "id=" + id +
        ", cid=" + cid +
        ", convId='" + convId + '\'' +
        ", isWritable=" + isWritable +
        ", isCreator=" + isCreator +
        ", isNotificationMuted=" + isNotificationMuted +
        ", lastDeletedAt=" + lastDeletedAt +
        ", currentUserId=" + currentUserId +
        ", conversationUserId=" + conversationUserId +
        ", conversationType='" + conversationType + '\'' +
        ", isMatchPlus=" + isMatchPlus +
        ", matchRequestList=" + matchRequestList +
        ", latestMessage=" + latestMessage +
        ", imConvId=" + imConvId +
        '}';
  }

  /**
   * Creates the list on first use and appends uid only if absent, so repeated calls never
   * duplicate an id. Example: list [5] with uid 5 stays [5]; with uid 7 it becomes [5, 7].
   */
  public void updateMatchRequestList(Long uid) {
    if (matchRequestList == null) {
      matchRequestList = new ArrayList<>();
    }
    if (!matchRequestList.contains(uid)) {
      matchRequestList.add(uid);
    }
  }

  /**
   * Same add-if-absent logic as updateMatchRequestList, applied to the voice-plus list.
   */
  public void updateVoiceRequestList(Long uid) {
    if (voiceRequestList == null) {
      voiceRequestList = new ArrayList<>();
    }
    if (!voiceRequestList.contains(uid)) {
      voiceRequestList.add(uid);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of writes here is the parcel layout; the Parcel constructor reads in exactly this
    // order, so a new field must go at the same position in both. The id goes through writeValue
    // so that a null id survives the round trip.
    dest.writeValue(this.id);
    dest.writeInt(this.cid);
    dest.writeString(this.convId);
    // Each boolean becomes one byte, 1 or 0; the reader turns any non-zero byte back into true.
    dest.writeByte(this.isWritable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isCreator ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isNotificationMuted ? (byte) 1 : (byte) 0);
    dest.writeLong(this.lastDeletedAt);
    dest.writeLong(this.currentUserId);
    dest.writeLong(this.conversationUserId);
    dest.writeString(this.conversationType);
    dest.writeByte(this.isMatchPlus ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isVoicePlus ? (byte) 1 : (byte) 0);
    dest.writeString(this.origin);
    dest.writeLong(this.paidUserId);
    dest.writeList(this.matchRequestList);
    dest.writeList(this.voiceRequestList);
    // The nested Parcelables come after both lists and before imConvId, matching the read order.
    dest.writeParcelable(this.user, flags);
    dest.writeParcelable(this.latestMessage, flags);
    dest.writeString(this.imConvId);
  }

  public Conversation() {
  }

  /**
   * Full constructor used by the DAO's readEntity; it leaves user and latestMessage unset, so
   * conversations loaded from the table carry neither.
   */
  public Conversation(Long id, int cid, String convId, boolean isWritable, boolean isCreator,
                      boolean isNotificationMuted, long lastDeletedAt,
                      long currentUserId, long conversationUserId, String conversationType,
                      boolean isMatchPlus, boolean isVoicePlus, String origin, long paidUserId,
                      String imConvId,
                      List<Long> matchRequestList, List<Long> voiceRequestList) {
    this.id = id;
    this.cid = cid;
    this.convId = convId;
    this.isWritable = isWritable;
    this.isCreator = isCreator;
    this.isNotificationMuted = isNotificationMuted;
    this.lastDeletedAt = lastDeletedAt;
    this.currentUserId = currentUserId;
    this.conversationUserId = conversationUserId;
    this.conversationType = conversationType;
    this.isMatchPlus = isMatchPlus;
    this.isVoicePlus = isVoicePlus;
    this.origin = origin;
    this.paidUserId = paidUserId;
    this.imConvId = imConvId;
    this.matchRequestList = matchRequestList;
    this.voiceRequestList = voiceRequestList;
  }

  protected Conversation(Parcel in) {
    // readValue pairs with writeValue above and returns null when a null id was written.
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.cid = in.readInt();
    this.convId = in.readString();
    this.isWritable = in.readByte() != 0;
    this.isCreator = in.readByte() != 0;
    this.isNotificationMuted = in.readByte() != 0;
    this.lastDeletedAt = in.readLong();
    this.currentUserId = in.readLong();
    this.conversationUserId = in.readLong();
    this.conversationType = in.readString();
    this.isMatchPlus = in.readByte() != 0;
    this.isVoicePlus = in.readByte() != 0;
    this.origin = in.readString();
    this.paidUserId = in.readLong();
    // Each list is allocated before it is filled, so after unparcelling both lists are non-null,
    // at worst empty.
    this.matchRequestList = new ArrayList<Long>();
    in.readList(this.matchRequestList, Integer.class.getClassLoader());
    this.voiceRequestList = new ArrayList<Long>();
    in.readList(this.voiceRequestList, Integer.class.getClassLoader());
    // user and latestMessage are read last but one, in the same order writeToParcel wrote them.
    this.user = in.readParcelable(RelationUser.class.getClassLoader());
    this.latestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
    this.imConvId = in.readString();
  }
}
