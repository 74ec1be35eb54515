/*
 * Holds a chat account id and its token; the class is serializable on its own.
 */
package io.talvilia.client.model;

import java.io.Serializable;

/**
 * Chat (NetEase NIM) account of a user.
 */
public class YunXinModel implements Serializable {
    public String accid;
    public String token;
}
