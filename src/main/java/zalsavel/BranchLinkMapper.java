package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import io.reactivex.functions.Function;

// Maps the incoming string through NativeBranchSDKBridge together with the bound prefix
public final class BranchLinkMapper implements Function {
    private final String prefix;

    public BranchLinkMapper(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Object apply(Object name) throws Exception {
        // The cast throws ClassCastException unless the incoming value is a String; null passes
        // through.
        return NativeBranchSDKBridge.buildInvitationShortUrl(this.prefix, (String) name);
    }
}
