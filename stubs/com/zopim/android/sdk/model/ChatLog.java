// Stand-in for Zopim chat (com.zopim.android.sdk.model.ChatLog): a chat log entry type, with its kind and
// its options; no chat data arrives here.
package com.zopim.android.sdk.model;

public class ChatLog {
    public enum Type {
        UNKNOWN
    }

    public static class Option {
    }
}
