package app.programinfo.model;

/**
 * Names the two play next operations.
 */
public enum PlayNextAction {
  /** Add to play next action. */
  Add,
  /** Remove from play next action. */
  Remove;
}
