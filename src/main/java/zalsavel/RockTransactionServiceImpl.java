package zalsavel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Rock transactions (rocks earned and spent, the lucky wheel, wallpapers) through the cloud
 * functions of the Parse server, and the id of this installation that goes with them.
 */
public final class RockTransactionServiceImpl {
    private static RockTransactionServiceImpl instance;

    private RockTransactionServiceImpl() {
    }

    public static synchronized RockTransactionServiceImpl getInstance() {
        if (instance == null) {
            instance = new RockTransactionServiceImpl();
        }
        return instance;
    }

    /** This installation's id: made once, then kept in the preferences. */
    public synchronized String getInstanceId() {
        String id = PrefUtils.getString("rock-transaction-install-id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefUtils.putString("rock-transaction-install-id", id);
        }
        return id;
    }

    public Map<String, Object> createTransaction(Map<String, ?> transaction) throws ParseException {
        return ParseCloud.callFunction("createRockTransaction", transaction);
    }

    public List<RockTransaction> queryTransactions(Map<String, ?> query) throws ParseException {
        return ParseCloud.callFunction("queryRockTransactions", query);
    }

    public List<RockTransaction> getAllTransactions() throws ParseException {
        return ParseCloud.callFunction("getRockTransactions", null);
    }

    public Map<String, Object> spinWheel(Map<String, ?> params) throws ParseException {
        return ParseCloud.callFunction("spinWheel", params);
    }

    public Map<String, Object> confirmWheel(Map<String, ?> params) throws ParseException {
        return ParseCloud.callFunction("confirmWheel", params);
    }

    /** The function answers plain maps; they become wallpapers by the model's JSON names. */
    public List<Wallpaper> getWallpapers(Map<String, ?> params) throws ParseException {
        Gson gson = new Gson();
        Object result = ParseCloud.callFunction("getWallpapers", params);
        return gson.fromJson(gson.toJsonTree(result), new TypeToken<List<Wallpaper>>() { }.getType());
    }
}
