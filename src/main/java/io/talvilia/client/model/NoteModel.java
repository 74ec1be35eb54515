/*
 * Holds the text content of a note next to its inherited id.
 */
package io.talvilia.client.model;

public class NoteModel extends BaseModel {
    public String content;
}
