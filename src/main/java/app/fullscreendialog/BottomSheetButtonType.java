/*
 * Two roles a bottom-sheet button can take, dismiss or primary.
 */
package app.fullscreendialog;

public enum BottomSheetButtonType {
    Dismiss,
    Primary
}
