package io.talvilia.client.event;

/**
 * Posted after a location is picked in the meeting-room branch switcher.
 */
public class LocationSelectedEvent {
}
