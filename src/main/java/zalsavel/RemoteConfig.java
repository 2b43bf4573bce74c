/*
 * Parses a JSON configuration object into fields that start with built-in defaults. The
 * constructor treats enableSDK, enableAcceleration and epochTime as required keys. Most other keys
 * are optional and fall back to the field's current value, so an absent key leaves the default in
 * place. A JSONException that escapes any step stops parsing and is reported through MobileSdk;
 * configLoaded stays false, and fields already set keep their new values. The inner
 * ThirdPartySettings class parses the third-party proxy settings, and filter and probe modes are
 * plain int constants from FilterMode and ProbeRunMode.
 */
package zalsavel;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig implements Serializable {
    public static final String SIMPLE_NAME = RemoteConfig.class.getSimpleName();

    /**
     * -1 means no refresh frequency; only a positive configRefreshFrequency replaces it.
     */
    int refreshFrequency = -1;
    /**
     * Becomes true only as the constructor's last step, so false means parsing stopped on an
     * exception.
     */
    public boolean configLoaded = false;

    public boolean enableSDK = false;
    public boolean enableAcceleration = false;
    public boolean enableKeepAlive = true;
    public boolean enableDNSCaching = true;
    public boolean enableClientProxyMetrics = true;
    public boolean enableNP2StreamFastConnect = true;
    boolean enableHibernation = false;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, one day counted in milliseconds.
     */
    long hibernationDuration = 24 * 60 * 60 * 1000;
    public int metricSendFrequency = 10 * 1000;
    public int metricBatchSize = 100;
    int healthCheckFrequency = 3000;
    int apiResponseCacheTTL = -1;
    long epochTime = -1;
    public int tlsMaxSpareConnections = -1;
    /**
     * Stays empty unless a non-empty proxyList array is present.
     */
    String[] proxyList = new String[0];
    /**
     * Stays NONE unless a non-empty whitelist or blacklist is found.
     */
    public int filterMode = FilterMode.NONE;
    /**
     * Maps each filter key to its list of strings from the object form, or to an empty list from
     * the array form.
     */
    public Map<String, List<String>> filterEntries = new HashMap<String, List<String>>();
    List<String> blacklistMobileNumbers = new ArrayList<String>();
    List<String> blacklistWifiNetworks = new ArrayList<String>();
    /**
     * Holds only rules that parsed and were active.
     */
    public List<Rule> rules = new ArrayList<Rule>();
    public Map<String, String> customRequestHeaders = new HashMap<String, String>();
    boolean enableDefaultFlag = false;
    public boolean appendRequestHeaders = true;
    public int acceleratedConfigGeneration = -1;
    public boolean enableTLSWarmUp = false;
    public String clientIP = "";
    public String secureHTTPHosts = "";
    String[] tlsProxyList = new String[0];
    public String[] tlsHosts = new String[0];
    public int tlsConfigGeneration = 1;
    public long kpiMetricsMaxPerHour = 0;
    boolean enableExceptionReporting = true;
    boolean enableInitFailureReporting = true;
    boolean metricsOnlyMode = true;
    private boolean enableJSMetrics = true;

    public int viewNameSize = 40;
    private boolean enableAndroidWebViewProxy = true;

    // CPX settings
    public boolean cpxAddNPInfoHeader = false;
    public String cpxRemoteCipherSuites = "";
    public int cpxMaxRequestHeaderSize = -1;
    public int cpxDNSLookupTimeout = -1;
    public int cpxRequestTimeout = -1;
    public int cpxConnectTimeout = -1;
    public int cpxHttpRecvTimeout = -1;
    public int cpxHttpSendTimeout = -1;
    public int cpxKeepAliveTimeout = -1;
    public int cpxTunnelTimeout = -1;
    public int np2ChannelKeepAliveTimeout = -1;
    public int np2ChannelRetryKeepAlive = -1;
    public int np2StreamConnectTimeout = -1;
    public int np2StreamKeepAliveTimeout = -1;
    public int np2StreamRetryFastConnect = -1;

    public long probeDelayBetweenRequests = 0;
    public ArrayList<String> probeList = new ArrayList<>();
    public int probeRepeatCount = 3;
    public long probeRepeatWaitDuration = 5000;
    public long probeRepeatTimeout = 60000;
    long probeInitDelay = 5000;
    /**
     * Same 86,400,000 as the hibernation default.
     */
    public long probeMaxFrequency = 86400000;
    public int probeRunMode = ProbeRunMode.SEQUENTIAL;

    /**
     * Null when the JSON has no thirdPartyRequestSettings object.
     */
    public ThirdPartySettings thirdPartyRequestSettings;
    public String cpxPaperTrailLoggingEndpoint;
    public String probeClientKey;

    public RemoteConfig(JSONObject jsonObject) {
        try {
            // getBoolean and getLong throw JSONException when the key is missing or has the wrong
            // type, so these three keys are required, and a failure skips everything below.
            this.enableSDK = jsonObject.getBoolean("enableSDK");
            this.enableAcceleration = jsonObject.getBoolean("enableAcceleration");
            this.epochTime = jsonObject.getLong("epochTime");
            // optInt yields 0 for a missing or non-numeric key, so only a positive value replaces
            // -1; 0 or -5 keep it.
            this.refreshFrequency = jsonObject.optInt("configRefreshFrequency") > 0 ? jsonObject.getInt("configRefreshFrequency") : this.refreshFrequency;

            // Each opt call falls back to the field's own value, so an absent key changes nothing.
            this.enableKeepAlive = jsonObject.optBoolean("enableKeepAlive", this.enableKeepAlive);
            this.enableDNSCaching = jsonObject.optBoolean("enableDNSCaching", this.enableDNSCaching);
            this.enableClientProxyMetrics = jsonObject.optBoolean("enableClientProxyMetrics", this.enableClientProxyMetrics);
            this.enableNP2StreamFastConnect = jsonObject.optBoolean("enableNP2StreamFastConnect", this.enableNP2StreamFastConnect);
            this.enableAndroidWebViewProxy = jsonObject.optBoolean("enableAndroidWebViewProxy", this.enableAndroidWebViewProxy);
            this.enableJSMetrics = jsonObject.optBoolean("enableJSMetrics", this.enableJSMetrics);

            this.clientIP = jsonObject.optString("clientIP", this.clientIP);
            this.viewNameSize = jsonObject.optInt("viewNameSize", this.viewNameSize);
            this.metricSendFrequency = jsonObject.optInt("metricSendFrequency", this.metricSendFrequency);
            this.metricsOnlyMode = jsonObject.optBoolean("metricsOnlyMode", this.metricsOnlyMode);
            this.metricBatchSize = jsonObject.optInt("metricBatchSize", this.metricBatchSize);
            this.healthCheckFrequency = jsonObject.optInt("healthCheckFrequency", this.healthCheckFrequency);

            this.enableHibernation = jsonObject.optBoolean("enableHibernation", this.enableHibernation);
            this.hibernationDuration = jsonObject.optLong("hibernationDuration",
                    this.hibernationDuration);
            this.enableTLSWarmUp = jsonObject.optBoolean("enableTLSWarmUp", this.enableTLSWarmUp);
            this.tlsMaxSpareConnections = jsonObject.optInt("tlsMaxSpareConnections",
                    this.tlsMaxSpareConnections);

            // When the object exists, ThirdPartySettings throws on its required keys, which aborts
            // the whole parse and not just this setting.
            JSONObject tpObj = jsonObject.optJSONObject("thirdPartyRequestSettings");
            this.thirdPartyRequestSettings = tpObj != null ? new ThirdPartySettings(tpObj) : null;
            // optString without a fallback yields an empty string when the key is absent.
            this.cpxPaperTrailLoggingEndpoint = jsonObject.optString("cpxPaperTrailLoggingEndpoint");

            this.cpxMaxRequestHeaderSize = jsonObject.optInt("cpxMaxRequestHeaderSize", this.cpxMaxRequestHeaderSize);
            this.cpxRemoteCipherSuites = jsonObject.optString("cpxRemoteCipherSuites", this.cpxRemoteCipherSuites);
            this.cpxAddNPInfoHeader = jsonObject.optBoolean("cpxAddNPInfoHeader", false);
            this.cpxDNSLookupTimeout = jsonObject.optInt("cpxDNSLookupTimeout", this.cpxDNSLookupTimeout);
            this.cpxRequestTimeout = jsonObject.optInt("cpxRequestTimeout", this.cpxRequestTimeout);
            this.cpxConnectTimeout = jsonObject.optInt("cpxConnectTimeout", this.cpxConnectTimeout);
            this.cpxHttpRecvTimeout = jsonObject.optInt("cpxHttpRecvTimeout", this.cpxHttpRecvTimeout);
            this.cpxHttpSendTimeout = jsonObject.optInt("cpxHttpSendTimeout", this.cpxHttpSendTimeout);
            this.cpxKeepAliveTimeout = jsonObject.optInt("cpxKeepAliveTimeout", this.cpxKeepAliveTimeout);
            this.cpxTunnelTimeout = jsonObject.optInt("cpxTunnelTimeout", this.cpxTunnelTimeout);
            this.np2ChannelKeepAliveTimeout = jsonObject.optInt("np2ChannelKeepAliveTimeout", this.np2ChannelKeepAliveTimeout);
            this.np2ChannelRetryKeepAlive = jsonObject.optInt("np2ChannelRetryKeepAlive", this.np2ChannelRetryKeepAlive);
            this.np2StreamConnectTimeout = jsonObject.optInt("np2StreamConnectTimeout", this.np2StreamConnectTimeout);
            this.np2StreamKeepAliveTimeout = jsonObject.optInt("np2StreamKeepAliveTimeout", this.np2StreamKeepAliveTimeout);
            this.np2StreamRetryFastConnect = jsonObject.optInt("np2StreamRetryFastConnect", this.np2StreamRetryFastConnect);

            // probeSettings block
            {
                // This block runs only when probeSettings exists; inside it, probeList is
                // required, and an empty list leaves every probe default untouched.
                JSONObject probeSettings = jsonObject.optJSONObject("probeSettings");
                if (probeSettings != null) {
                    JSONArray probeListArray = probeSettings.getJSONArray("probeList");
                    if (probeListArray != null && probeListArray.length() > 0) {
                        // The default list is cleared before refilling, so it holds exactly the
                        // url of each entry; an entry without a url aborts the parse.
                        this.probeList.clear();
                        for (int i = 0; i < probeListArray.length(); i++) {
                            this.probeList.add(probeListArray.getJSONObject(i).getString("url"));
                        }
                        // Once the list is non-empty, every remaining probe key is required.
                        this.probeClientKey = probeSettings.getString("probeClientKey");
                        this.probeDelayBetweenRequests = probeSettings.getLong("probeDelayBetweenRequests");
                        this.probeRepeatCount = probeSettings.getInt("probeRepeatCount");
                        this.probeRepeatWaitDuration = probeSettings.getLong("probeRepeatWaitDuration");
                        this.probeRepeatTimeout = probeSettings.getLong("probeRepeatTimeout");
                        this.probeInitDelay = probeSettings.getLong("probeInitDelay");
                        this.probeMaxFrequency = probeSettings.getLong("probeMaxFrequency");
                        this.probeRunMode = ProbeRunMode.fromValue(probeSettings.getInt("probeRunMode"));
                    }
                }
            }

            // Each rule is parsed in its own try, so one bad rule is dropped while the rest load;
            // rules whose active flag is false are left out too.
            JSONArray rs = jsonObject.optJSONArray("rules");
            if (rs != null && rs.length() > 0) {
                for (int i = 0; i < rs.length(); i++) {
                    try {
                        Rule rule = new Rule(rs.getJSONObject(i));
                        if (rule.active) {
                            this.rules.add(rule);
                        }
                    } catch (JSONException e) {
                        // an invalid rule is skipped
                    }
                }
            }

            // The map is cleared so only the JSON's headers remain; names() returns null for an
            // empty object, hence the second check.
            this.customRequestHeaders.clear();
            JSONObject customRequestHeaders = jsonObject.optJSONObject("customRequestHeaders");
            if (customRequestHeaders != null && customRequestHeaders.names() != null) {
                for (int i = 0; i < customRequestHeaders.names().length(); i++) {
                    String key = customRequestHeaders.names().getString(i);
                    String value = customRequestHeaders.getString(key);
                    this.customRequestHeaders.put(key, value);
                }
            }

            // Replaced only when the array has elements; the array's length sets the size of the
            // new field array.
            JSONArray pl = jsonObject.optJSONArray("proxyList");
            if (pl != null && pl.length() > 0) {
                this.proxyList = new String[pl.length()];
                for (int i = 0; i < pl.length(); i++) {
                    this.proxyList[i] = pl.getString(i);
                }
            }

            this.appendRequestHeaders = jsonObject.optBoolean("appendRequestHeaders", this.appendRequestHeaders);
            this.enableExceptionReporting = jsonObject.optBoolean("enableExceptionReporting", this.enableExceptionReporting);
            this.enableInitFailureReporting = jsonObject.optBoolean("enableInitFailureReporting", this.enableInitFailureReporting);
            // Same non-empty rule as proxyList, applied to tlsProxyList and then to tlsHosts.
            JSONArray tlspl = jsonObject.optJSONArray("tlsProxyList");
            if (tlspl != null && tlspl.length() > 0) {
                this.tlsProxyList = new String[tlspl.length()];
                for (int i = 0; i < tlspl.length(); i++) {
                    this.tlsProxyList[i] = tlspl.getString(i);
                }
            }

            JSONArray tlsh = jsonObject.optJSONArray("tlsHosts");
            if (tlsh != null && tlsh.length() > 0) {
                this.tlsHosts = new String[tlsh.length()];
                for (int i = 0; i < tlsh.length(); i++) {
                    this.tlsHosts[i] = tlsh.getString(i);
                }
            }

            this.tlsConfigGeneration = jsonObject.optInt("tlsConfigGeneration", this.tlsConfigGeneration);
            this.acceleratedConfigGeneration = jsonObject.optInt("acceleratedConfigGeneration", this.acceleratedConfigGeneration);
            this.apiResponseCacheTTL = jsonObject.optInt("apiResponseCacheTTL", this.apiResponseCacheTTL);

            JSONArray wlJsonArray = null;
            JSONObject wlJsonObject = null;

            // Precedence runs whitelist array, then blacklist array, then whitelist object, then
            // blacklist object, and the first non-empty one wins. A config with both a whitelist
            // and a blacklist array filters by whitelist only. optJSONArray returns null for an
            // object value, which lets the object forms reach the later branches.
            if (jsonObject.optJSONArray("whitelist") != null && jsonObject.getJSONArray("whitelist").length() > 0) {
                wlJsonArray = jsonObject.getJSONArray("whitelist");
                this.filterMode = FilterMode.WHITELIST;
            } else if (jsonObject.optJSONArray("blacklist") != null && jsonObject.getJSONArray("blacklist").length() > 0) {
                wlJsonArray = jsonObject.getJSONArray("blacklist");
                this.filterMode = FilterMode.BLACKLIST;
            } else if (jsonObject.optJSONObject("whitelist") != null && jsonObject.getJSONObject("whitelist").length() > 0) {
                wlJsonObject = jsonObject.getJSONObject("whitelist");
                this.filterMode = FilterMode.WHITELIST;
            } else if (jsonObject.optJSONObject("blacklist") != null && jsonObject.getJSONObject("blacklist").length() > 0) {
                wlJsonObject = jsonObject.getJSONObject("blacklist");
                this.filterMode = FilterMode.BLACKLIST;
            }

            if (wlJsonArray != null) {
                for (int i = 0; i < wlJsonArray.length(); i++) {
                    // Array form: each string becomes a key with an empty list, and a repeated
                    // string overwrites its entry.
                    this.filterEntries.put(wlJsonArray.getString(i), new ArrayList<String>());
                }
            } else if (wlJsonObject != null) {
                for (int i = 0; i < wlJsonObject.names().length(); i++) {
                    String key = wlJsonObject.names().getString(i);
                    List<String> filterHeaders = new ArrayList<String>();

                    // A key whose value isn't an array still gets an entry, with an empty list.
                    JSONArray filterSubset = wlJsonObject.optJSONArray(key);
                    if (filterSubset != null) {
                        for (int j = 0; j < filterSubset.length(); j++) {
                            filterHeaders.add(filterSubset.getString(j));
                        }
                    }
                    this.filterEntries.put(key, filterHeaders);
                }
            }

            // accepted either as a JSON array or as a comma-separated string
            JSONArray blacklistedMobileNos = jsonObject.optJSONArray("blacklistMobile");
            String[] blacklistedMobileNosArray;
            if (blacklistedMobileNos == null) {
                // Example: " 123, ,456" splits into " 123", " " and "456". An absent key gives "",
                // which splits into one empty element.
                blacklistedMobileNosArray = jsonObject.optString("blacklistMobile", "").split(",");
            } else {
                List<String> numbers = new ArrayList<String>();
                for (int i = 0; i < blacklistedMobileNos.length(); i++) {
                    numbers.add(blacklistedMobileNos.getString(i));
                }
                blacklistedMobileNosArray = numbers.toArray(new String[numbers.size()]);
            }

            // Trimming and the blank check apply to both forms, so empty entries never reach the
            // list; the example above yields 123 and 456.
            for (String num : blacklistedMobileNosArray) {
                num = num.trim();
                if (!num.isEmpty()) {
                    this.blacklistMobileNumbers.add(num);
                }
            }

            JSONArray blacklistedWifi = jsonObject.optJSONArray("blacklistWifi");
            String[] blacklistedWifiArray;
            if (blacklistedWifi == null) {
                blacklistedWifiArray = jsonObject.optString("blacklistWifi", "").split(",");
            } else {
                List<String> networks = new ArrayList<String>();
                for (int i = 0; i < blacklistedWifi.length(); i++) {
                    networks.add(blacklistedWifi.getString(i));
                }
                blacklistedWifiArray = networks.toArray(new String[networks.size()]);
            }

            // Same trimming and blank filtering as the mobile numbers.
            for (String ssid : blacklistedWifiArray) {
                ssid = ssid.trim();
                if (!ssid.isEmpty()) {
                    this.blacklistWifiNetworks.add(ssid);
                }
            }

            // An empty or absent value keeps the empty default.
            String secureHTTPHosts = jsonObject.optString("secureHTTPHosts", "");
            if (secureHTTPHosts.length() > 0) {
                this.secureHTTPHosts = secureHTTPHosts;
            }

            // A literal 0 fallback, matching the field default.
            this.kpiMetricsMaxPerHour = jsonObject.optLong("kpiMetricsMaxPerHour", 0);

            // Reached only when every step above succeeded.
            this.configLoaded = true;
        } catch (JSONException e) {
            // The exception is reported, then an init-failure record with the
            // invalid-configuration code goes to the result reporter when one is set. Nothing is
            // rethrown, so the caller gets an object with configLoaded false.
            MobileSdk.getInstance().reportError(this.getClass(), e);
            MobileSdk sdk = MobileSdk.getInstance();
            String message = "Invalid configuration: " + e.getMessage();
            InitFailureMetrics.FailureReason reason = InitFailureMetrics.FailureReason.INVALID_CONFIGURATION;
            if (sdk.resultReporter != null) {
                sdk.resultReporter.report(new InitFailureMetrics.ExceptionInfo(message, reason.code));
            }
        }
    }

    /**
     * An inner, non-static class: each instance keeps a reference to the RemoteConfig that created
     * it, and only that class can call the private constructor.
     */
    public final class ThirdPartySettings implements Serializable {
        public final Set<String> thirdPartyHosts = new HashSet<String>();
        public final String edgeProxyDomain;
        public final String edgeProxyHost;

        private ThirdPartySettings(JSONObject thirdPartyObject) throws JSONException {
            // thirdPartyHosts and edgeProxyDomain are both required; a missing key throws and
            // aborts the enclosing parse.
            JSONArray tpa = thirdPartyObject.getJSONArray("thirdPartyHosts");

            if (tpa != null && tpa.length() > 0) {
                for (int i = 0; i < tpa.length(); i++) {
                    // Hosts are lowercased before insertion, so entries that differ only in case
                    // collapse into one.
                    this.thirdPartyHosts.add(tpa.getString(i).toLowerCase());
                }
            }

            this.edgeProxyDomain = thirdPartyObject.getString("edgeProxyDomain").toLowerCase();

            try {
                // Prefixing a scheme lets URI parse the domain as an authority, so getHost drops
                // any port or path; for example, edge.example.com:8443/x gives edge.example.com.
                URI epDomain = new URI("https://" + this.edgeProxyDomain);
                this.edgeProxyHost = epDomain.getHost();
            } catch (URISyntaxException e) {
                // A syntax error is reported, then rethrown as JSONException so the enclosing
                // constructor's catch handles it like any other bad key.
                MobileSdk.getInstance().reportError(RemoteConfig.class, e);
                throw new JSONException("Bad host");
            }
        }
    }

    /**
     * Int constants instead of an enum; values() returns a copy, so callers can't change the
     * shared array.
     */
    public static final class FilterMode {
        public static final int NONE = 1;
        public static final int WHITELIST = 2;
        public static final int BLACKLIST = 3;
        private static final int[] VALUES = {NONE, WHITELIST, BLACKLIST};

        public static int[] values() {
            return VALUES.clone();
        }

        protected FilterMode() {
        }
    }

    /**
     * Run-mode constants in the same style as FilterMode.
     */
    public static final class ProbeRunMode {
        public static final int SEQUENTIAL = 1;
        public static final int PARALLEL = 2;
        private static final int[] VALUES = {SEQUENTIAL, PARALLEL};

        // A remote value of 0 selects SEQUENTIAL, anything else PARALLEL.
        static int fromValue(int value) {
            return (value == 0) ? SEQUENTIAL : PARALLEL;
        }

        public static int[] values() {
            return VALUES.clone();
        }

        protected ProbeRunMode() {
        }
    }
}
