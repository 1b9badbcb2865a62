/*
 * Contract for objects whose ongoing work can be halted through stop().
 */
package app.download.utils;

public interface Stoppable {
    void stop();
}
