// Stand-in for the Umeng push SDK (com.umeng.message): the push service can't be had here.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/** One push message as the handlers receive it. */
public class UMessage {
    public String title;
    public String text;
    public String activity;
    public String url;
    public Map<String, String> extra = new HashMap<>();
}
