/*
 * Carries the message title in a public mutable field set by the constructor.
 */
package io.talvilia.client.event;

/**
 * Posted for a push message that arrives while the app is in the foreground.
 */
public class NewMessageEvent {
    public String title;

    public NewMessageEvent(String title) {
        this.title = title;
    }
}
