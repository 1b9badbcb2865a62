/*
 * Callbacks fired for a bottom sheet's dismiss and primary actions.
 */
package app.fullscreendialog;

public interface BottomSheetListener {
    void onDismissAction();

    void onPrimaryAction();
}
