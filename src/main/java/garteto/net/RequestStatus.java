/*
 * Lifecycle states of a Request; isDone treats CANCELLED, COMPLETED and FAILED as terminal.
 */
package garteto.net;

public enum RequestStatus {
    CANCELLED,
    COMPLETED,
    ENQUEUED,
    EXECUTING,
    FAILED,
    IDLE
}
