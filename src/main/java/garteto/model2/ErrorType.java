package garteto.model2;

/**
 * Why the previous session attempt of a device failed; reported with the device data.
 */
public enum ErrorType {
    UNKNOWN
}
