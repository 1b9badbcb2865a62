/*
 * A callback that receives a PIN string through onPinChanged.
 */
package app.ui.pin;

public interface PinListener {
    void onPinChanged(String pin);
}
