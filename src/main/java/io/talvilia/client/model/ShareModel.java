package io.talvilia.client.model;

/**
 * Content shared from the reservation success screen.
 */
public class ShareModel {
}
