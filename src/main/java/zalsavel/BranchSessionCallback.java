package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;

import java.util.Map;

// Forwards the received map to NativeBranchSDKBridge with the bound bridge and tag
public final class BranchSessionCallback implements FriendInvitation.InvitationCallback {
    private final NativeBranchSDKBridge bridge;
    private final String tag;

    public BranchSessionCallback(NativeBranchSDKBridge bridge, String tag) {
        this.bridge = bridge;
        this.tag = tag;
    }

    @Override
    public final void onLinksLoaded(Map links) {
        // The map arrives untyped, and its keys and values are not checked before they reach the
        // bridge.
        this.bridge.dispatchShareSheet(this.tag, links);
    }
}
