/*
 * Immutable value holder for a play next request. Its six public final fields are set once in the
 * constructor, and equals, hashCode and toString each cover all six.
 */
package app.programinfo.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class PlayNextRequestParam. This class encapsulates parameters needed for the play next api.
 */
public final class PlayNextRequestParam {
  public final String playNextId;
  public final String id;
  public final String idType;
  public final String contentType;
  public final String action;
  /**
   * Unlike idType, which is a plain String, this field is typed as IdType.
   */
  public final IdType triggerType;

  public PlayNextRequestParam(String playNextId, String id, String idType, String contentType, String action, IdType triggerType) {
    this.playNextId = playNextId;
    this.id = id;
    this.idType = idType;
    this.contentType = contentType;
    this.action = action;
    this.triggerType = triggerType;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlayNextRequestParam)) {
      return false;
    }
    PlayNextRequestParam param = (PlayNextRequestParam) other;
    // Intrinsics.areEqual treats two nulls as equal, so params with the same fields, nulls
    // included, compare equal; a null in any field is allowed.
    return Intrinsics.areEqual(this.playNextId, param.playNextId) && Intrinsics.areEqual(this.id, param.id) && Intrinsics.areEqual(this.idType, param.idType) && Intrinsics.areEqual(this.contentType, param.contentType) && Intrinsics.areEqual(this.action, param.action) && Intrinsics.areEqual(this.triggerType, param.triggerType);
  }

  @Override
  public int hashCode() {
    // Folds the six fields in declaration order with multiplier 31, with a null field counting as
    // 0 and overflow wrapping. For example, with only action set to "A" (hash 65) the result is
    // 65*31 = 2015. Equal params therefore hash equally, as equals requires.
    int result = (this.playNextId != null ? this.playNextId.hashCode() : 0) * 31;
    result = (result + (this.id != null ? this.id.hashCode() : 0)) * 31;
    result = (result + (this.idType != null ? this.idType.hashCode() : 0)) * 31;
    result = (result + (this.contentType != null ? this.contentType.hashCode() : 0)) * 31;
    result = (result + (this.action != null ? this.action.hashCode() : 0)) * 31;
    return result + (this.triggerType != null ? this.triggerType.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PlayNextRequestParam(playNextId=");
    sb.append(this.playNextId);
    sb.append(", id=");
    sb.append(this.id);
    sb.append(", idType=");
    sb.append(this.idType);
    sb.append(", contentType=");
    sb.append(this.contentType);
    sb.append(", action=");
    sb.append(this.action);
    sb.append(", triggerType=");
    // Appends the enum constant's name, such as Explicit, not its one-letter value.
    sb.append(this.triggerType);
    sb.append(")");
    return sb.toString();
  }
}
