package zalsavel;

import android.content.Context;

/**
 * RewardRepository over the current generation's repositories.
 */
public final class RewardRepositoryImpl implements RewardRepository {
    private final Context context;

    public RewardRepositoryImpl(Context context) {
        this.context = context;
    }
}
