package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.repository.RepositoryManager;

/**
 * What follows a finished sign-in on the old account screens: the account's favourites are pulled in
 * (the old favourites sync), in the background.
 */
public final class LoginHelper {
    private static final Logger2 log = Logger2.builder().tag("ACCOUNT").build();

    private LoginHelper() {
    }

    public static void onLoginSucceeded(Activity activity) {
        Rx.applyBackgroundSchedulers().call(RepositoryManager.getInstance().getSearchRepository().getFavorites())
                .subscribe(result -> log.debug("Favorites synced: " + result), error -> log.error(error, "Failed to sync favorites"));
    }
}
