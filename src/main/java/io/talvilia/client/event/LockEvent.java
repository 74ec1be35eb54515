/*
 * Only a container; code uses its nested LockEvent.LockState values.
 */
package io.talvilia.client.event;

/**
 * Holds the lock states that ScanManager posts on EventBus.
 */
public class LockEvent {

    public enum LockState {
        Scanning, Opening, Success, ErrorFailedToOpen
    }
}
