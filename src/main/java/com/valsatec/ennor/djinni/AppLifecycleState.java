package com.valsatec.ennor.djinni;

/**
 * States representing the applications life cycle
 */
public enum AppLifecycleState {
    /** On launching or resuming an OTT app */
    LAUNCH,
    /** Loading a stream from OTT app or when Frictionless player initialized */
    RESUME,
    /** When a stream is stopped / unloaded from Frictionless player */
    PAUSE,
    /** On exit OTT app or destroyed Frictionless player */
    EXIT,
    /** On resign OTT app or paused Frictionless player */
    RESIGN,
    /** On user interaction the app returns to this state */
    ACTIVE,
    /** Lifecycle state will be NONE when events are not tracked */
    NONE,
}
