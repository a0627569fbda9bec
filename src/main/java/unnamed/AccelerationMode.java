/*
 * Enumerates three acceleration modes: automatic, hardware or software.
 */
package unnamed;

public enum AccelerationMode {
        AUTOMATIC,
        HARDWARE,
        SOFTWARE;
    }
