/*
 * Gson maps the JSON values "0" to "3" onto the four like states. The static checks compare a
 * value against the constants with the constant first, so a null argument returns false instead of
 * throwing.
 */
package com.renmeto.videochat.app.data.enums;

import com.google.gson.annotations.SerializedName;

public enum LikeStatus {
  @SerializedName("0")
  empty,
  @SerializedName("1")
  liked,
  @SerializedName("2")
  isLiked,
  @SerializedName("3")
  multiLike;

  public static boolean isBeLiked(LikeStatus likeStatus) {
    return isLiked.equals(likeStatus);
  }

  public static boolean isEmpty(LikeStatus likeStatus) {
    return empty.equals(likeStatus);
  }

  public static boolean isLiked(LikeStatus likeStatus) {
    // Counts both liked and multiLike as liked, so a multiLike value passes this check and
    // isMultiLike too.
    return liked.equals(likeStatus) || multiLike.equals(likeStatus);
  }

  public static boolean isMultiLike(LikeStatus likeStatus) {
    return multiLike.equals(likeStatus);
  }

  public static boolean liked(LikeStatus likeStatus) {
    return liked.equals(likeStatus);
  }
}
