/*
 * Gives every model a string id and makes all subclasses Java-serializable.
 */
package io.talvilia.client.model;

import java.io.Serializable;

/**
 * Common base of the server models. Models travel in Bundles, so the whole graph is Serializable.
 */
public class BaseModel implements Serializable {
    public String id;
}
