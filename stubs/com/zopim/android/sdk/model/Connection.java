// Stand-in for Zopim chat (com.zopim.android.sdk.model.Connection): a chat model type; no chat data arrives here.
package com.zopim.android.sdk.model;

public class Connection {
}
