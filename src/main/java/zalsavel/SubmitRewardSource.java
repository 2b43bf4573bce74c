package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;
import java.util.Map;

/**
 * Submits a reward claim with its attachment for the current Parse user (Parse cloud function
 * submitReward) and emits the reward the server grants.
 */
public final class SubmitRewardSource implements ObservableOnSubscribe<AccountRepository.RewardObject> {
    private final AccountRepositoryImpl repository;
    private final String remark;
    private final byte[] image;
    private final String type;
    private final String deviceInfo;
    private final String vip;

    public SubmitRewardSource(AccountRepositoryImpl repository, String remark, byte[] image, String type, String deviceInfo, String vip) {
        this.repository = repository;
        this.remark = remark;
        this.image = image;
        this.type = type;
        this.deviceInfo = deviceInfo;
        this.vip = vip;
    }

    @Override
    public void subscribe(ObservableEmitter<AccountRepository.RewardObject> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("deviceInfo", deviceInfo);
        params.put("vip", vip);
        params.put("remark", remark);
        params.put("image", image);
        Map result = ParseCloud.callFunction("submitReward", params);
        AccountRepository.RewardObject reward = new AccountRepository.RewardObject();
        reward.rewardId = ((Number) result.get("id")).intValue();
        reward.rewardAmount = ((Number) result.get("amount")).intValue();
        reward.rewardMessage = (String) result.get("message");
        emitter.onNext(reward);
        emitter.onComplete();
    }
}
