/*
 * Preference store that seeds JSON defaults for server-driven config sections from bundled raw
 * JSON resources. It logs every JSON or object read and write. initialize loads nine resources in
 * a fixed order and stores each one under its own key. The putJson, getObject and putObject
 * overrides only add debug logging around the inherited behaviour.
 */
package zalsavel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfigPreferences extends CachedPreferences implements AdConfigSource {

    /**
     * Shared by all instances, and every message carries the PrefServerConfig tag.
     */
    private static final Logger logger = Logger.createLogger()
                                               .tag("PrefServerConfig")
                                               .reset();

    /**
     * Passes the name, plus a second string made of the package name, a dot and the name; for a
     * name of server, that is the package name followed by .server.
     */
    public ServerConfigPreferences(String name) {
        super(name, AppUtils.getPackageName() + "." + name);
    }

    @Override
    public final void putJson(String key, JSONObject json) {
        logger.debug("setDefault for key: %s", key);
        super.putJson(key, json);
    }

    @Override
    protected final void initialize() {
        logger.debug("setupDefaults");
        // One catch covers all nine loads, so a JSONException from any resource stops the sequence
        // there: keys already stored keep their defaults, and the later ones get none.
        try {
            Context context = AppComponentHolder2.instance.appComponent.getContext();

            JSONObject adsJson = RawJsonReader.readRawJson(context, "config_defaults_ads");
            logger.debug("setDefault for key: %s", "server-ads-config");
            // Calls super.putJson directly, bypassing this class's override, so each key is logged
            // once by the line above rather than twice.
            super.putJson("server-ads-config", adsJson);

            JSONObject appJson = RawJsonReader.readRawJson(context, "config_defaults_app");
            logger.debug("setDefault for key: %s", "server-app-config");
            super.putJson("server-app-config", appJson);

            JSONObject frJson = RawJsonReader.readRawJson(context, "config_defaults_friend_referral");
            logger.debug("setDefault for key: %s", "server-friend-referral-config");
            super.putJson("server-friend-referral-config", frJson);

            JSONObject giftJson = RawJsonReader.readRawJson(context, "config_defaults_gift");
            logger.debug("setDefault for key: %s", "server-gift-config");
            super.putJson("server-gift-config", giftJson);

            JSONObject wheelJson = RawJsonReader.readRawJson(context, "config_defaults_wheel");
            logger.debug("setDefault for key: %s", "server-wheel-config");
            super.putJson("server-wheel-config", wheelJson);

            JSONObject wpJson = RawJsonReader.readRawJson(context, "config_defaults_wallpaper");
            logger.debug("setDefault for key: %s", "server-wallpaper-config");
            super.putJson("server-wallpaper-config", wpJson);

            JSONObject nsJson = RawJsonReader.readRawJson(context, "config_defaults_nab_source");
            logger.debug("setDefault for key: %s", "server-nab-source-config");
            super.putJson("server-nab-source-config", nsJson);

            // config_defaults_addons_misc
            JSONObject amJson = RawJsonReader.readRawJson(context, "config_defaults_addons_misc");
            logger.debug("setDefault for key: %s", "server-addons-misc");
            super.putJson("server-addons-misc", amJson);

            // config_defaults_blacklist
            JSONObject blJson = RawJsonReader.readRawJson(context, "config_defaults_blacklist");
            logger.debug("setDefault for key: %s", "server-black-list-config");
            super.putJson("server-black-list-config", blJson);

        } catch (JSONException e) {
            logger.error(e, "setupDefaults fails");
        }
    }

    @Override
    public final <T> T getObject(String key, Class<T> clazz) {
        // Logs the result even when the inherited lookup returns null.
        T obj = super.getObject(key, clazz);
        logger.debug("key: %s: result = %s", key, obj);
        return obj;
    }

    @Override
    public final void putObject(String key, Object obj) {
        logger.debug("putGsonObject: %s : %s", key, obj);
        super.putObject(key, obj);
    }
}
