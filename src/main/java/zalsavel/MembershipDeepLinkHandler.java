package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity;

import java.io.Serializable;

public final class MembershipDeepLinkHandler implements LinkHandler {
	@Override
	public final boolean handle(Context context, String url, String referrerType, Serializable mangaAsSerializable) {
		boolean ok;
		if (UrlUtils2.isSameUrlPath("rofmr://becomeMembership", url)) {
			context.startActivity(createIntent(context, url, mangaAsSerializable));

			ok = true;
		} else ok = false;

		return ok;
	}

	@Override
	public final boolean canHandle(String url) {
		return UrlUtils2.isSameUrlPath("rofmr://becomeMembership", url);
	}

	@Override
	public final Intent createIntent(Context context, String link, Serializable mangaAsSerializable) {
		// The link and the serialized manga are ignored, so the intent carries no extras.
		return new Intent(context, SubscribeMembershipActivity.class);
	}
}
