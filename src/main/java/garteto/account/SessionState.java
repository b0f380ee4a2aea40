/*
 * Names the states a session can be in; no order or transitions are defined here.
 */
package garteto.account;

public enum SessionState {
    AUTHENTICATED, 
    AUTHENTICATING, 
    DEVICE_KNOWN, 
    DEVICE_UNKNOWN, 
    DEVICE_VERIFIED, 
    FAILED, 
    INITIAL, 
    READY;
}
