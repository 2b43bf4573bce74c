/*
 * A java.net.ProxySelector that decides for each URI whether a connection uses the proxies in
 * cpxProxies or goes straight out with NO_PROXY. select goes direct for a null URI, an SDK that is
 * not initialized or whose native proxy is stopped, a disabled selector, an empty proxy list or a
 * host in the fixed domains, and otherwise defers to shouldUseProxy. shouldUseProxy checks the
 * bypass patterns, the include or exclude list for the network type, the whitelisted third-party
 * hosts and the per-host path rules, then applies the filter mode. toPattern compiles wildcard
 * rules once. updateConfig and applyHostRule build new collections and then swap them into the
 * fields, leaving the old lists unchanged.
 */
package zalsavel;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class CpxProxySelector extends ProxySelector {
    private final static String TAG = CpxProxySelector.class.getSimpleName();
    /**
     * Read by shouldUseProxy for whitelisted hosts and edited by applyHostRule; while it is null
     * the third-party whitelist check is skipped.
     */
    public RemoteConfig.ThirdPartySettings activeConfig = null;
    /**
     * Starts false, so select returns direct until setEnabled(true) is called.
     */
    private volatile boolean enabled = false;
    /**
     * Holds a RemoteConfig.FilterMode value. With NONE the host rules are ignored and hosts that
     * pass the earlier checks are proxied. With BLACKLIST, matching hosts go direct. With
     * WHITELIST, only matching hosts are proxied.
     */
    private int mode;
    /**
     * The key is a host pattern and the value holds its path patterns; an empty value list means
     * every path of a matching host counts.
     */
    private Map<Pattern, List<Pattern>> hostRules = new HashMap();
    private List<Pattern> includePatterns = new ArrayList();
    private List<Pattern> excludePatterns = new ArrayList();
    private List<Pattern> bypassPatterns = new ArrayList();
    /**
     * Records every host passed to applyHostRule.
     */
    public HashSet<String> hosts = new HashSet();
    public List<Proxy> cpxProxies = new ArrayList();
    /**
     * Holds only Proxy.NO_PROXY; select returns this same list object for every direct decision.
     */
    private List<Proxy> directProxies = new ArrayList();
    private MobileSdk config;
    private RemoteRequester network;

    /**
     * A null map or list is treated as empty. Host rules are compiled only when mode is not NONE,
     * while include and exclude rules are always compiled.
     */
    public CpxProxySelector(MobileSdk config, RemoteRequester network, int mode, Map<String, List<String>> hostRules, List<String> includeRules, List<String> excludeRules) {
        if (hostRules == null) {
            hostRules = new HashMap();
        }

        if (includeRules == null) {
            includeRules = new ArrayList();
        }

        if (excludeRules == null) {
            excludeRules = new ArrayList();
        }

        this.config = config;
        this.network = network;
        this.mode = mode;
        if (this.mode != RemoteConfig.FilterMode.NONE) {
            for (Map.Entry<String, List<String>> rule : hostRules.entrySet()) {
                String host = rule.getKey();
                List<String> rules = rule.getValue();
                List<Pattern> rulePatterns = new ArrayList();

                for (int i = 0; i < rules.size(); ++i) {
                    rulePatterns.add(toPattern(rules.get(i)));
                }

                this.hostRules.put(toPattern(host), rulePatterns);
            }
        }

        for (String rule : includeRules) {
            this.includePatterns.add(toPattern(rule));
        }

        for (String rule : excludeRules) {
            this.excludePatterns.add(toPattern(rule));
        }

        this.directProxies.add(Proxy.NO_PROXY);
    }

    /**
     * Does nothing unless the process-wide default ProxySelector is an instance of this class; the
     * rule then goes to that instance's applyHostRule.
     */
    public static void addHostToCpx(String host, int ruleType) {
        ProxySelector defaultProxySelector = ProxySelector.getDefault();
        if (defaultProxySelector != null && defaultProxySelector instanceof CpxProxySelector) {
            CpxProxySelector proxySelector = (CpxProxySelector) defaultProxySelector;
            proxySelector.applyHostRule(host, ruleType);
        }

    }

    /**
     * Case-insensitive substring check against two fixed domain fragments; select makes the same
     * check inline. A null host throws.
     */
    public static boolean isCloudflareHost(String host) {
        return host.toLowerCase().contains("cloudflarebolt.com") || host.toLowerCase().contains("cloudflarebolt.net");
    }

    /**
     * Turns a lower-cased wildcard rule into an anchored regex; '*' matches any run of host or path characters.
     */
    private static Pattern toPattern(String host) {
        // Example: "*.local" becomes ^[a-zA-Z0-9-_\.\/]+\.local$, so "a.b.local" matches but
        // "local" does not, because the wildcard needs at least one character.
        StringBuilder sb = new StringBuilder();
        sb.append("^");
        for (char c : host.toLowerCase().toCharArray()) {
            if (c == '*') {
                sb.append("[a-zA-Z0-9-_\\.\\/]+");
            } else if (c == '.') {
                sb.append("\\.");
            } else if (c == '/') {
                sb.append("\\/");
            } else {
                sb.append(c);
            }
        }
        sb.append( "$");
        return Pattern.compile(sb.toString());

    }

    /**
     * Keys are compared by pattern text because Pattern does not override equals. With add, the
     * value goes in with an empty path list only when no equal key exists. Without add, an
     * existing equal key is removed. Any other case leaves the map unchanged.
     */
    private static void updatePatternMap(Map<Pattern, List<Pattern>> map, Pattern value, boolean add) {
        Pattern remove = null;
        String pStr = value.toString();

        for (Pattern p : map.keySet()) {
            if (p.toString().equals(pStr)) {
                remove = p;
                break;
            }
        }

        if (remove == null) {
            if (add) {
                map.put(value, new ArrayList());
            }

        } else {
            if (!add) {
                map.remove(remove);
            }

        }
    }

    /**
     * Duplicates are detected by pattern text, for the same reason as in updatePatternMap.
     */
    private static void addPatternIfAbsent(List<Pattern> patterns, Pattern pattern) {

        String patternStr = pattern.toString();
        boolean found = false;

        for (Pattern p : patterns) {
            if (p.toString().equals(patternStr)) {
                found = true;
                break;
            }
        }

        if (!found) {
            patterns.add(pattern);
        }

    }

    @Override
    public List<Proxy> select(URI uri) {
        String host;
        String path;
        String uriStr;
        try {
            if (uri == null) {
                return directProxies;
            }

            // Each early check that fails returns the shared direct list.
            if (!config.initialized) {
                return directProxies;
            }

            // initialized is already true here, so this line sends traffic direct when SSL is
            // enabled but the native proxy is not running.
            if (!(config.initialized && config.proxyJni.running) && config.sslEnabled) {
                return directProxies;
            }
            uriStr = uri.toString();
            // getHost returns null for a URI without a host; the toLowerCase call below then
            // throws, and the catch falls back to direct.
            host = uri.getHost();
            path = uri.getPath();


            if (uriStr == null) {
                return directProxies;
            }

            if (!enabled) {
                return directProxies;
            }

            if (cpxProxies.size() <= 0) {
                return directProxies;
            }

            if (host.toLowerCase().contains("cloudflarebolt.com") || host.toLowerCase().contains("cloudflarebolt.net")) {
                return directProxies;
            }

            uriStr.contains("_neumob_/_keepalive_");

            // Reached only when the selector is enabled and has at least one CPX proxy; the list
            // returned is cpxProxies itself.
            if (shouldUseProxy(host, path)) {
                new StringBuilder("Returning CPX port: ").append(cpxProxies.get(0)).append(" for request: ").append(uriStr);
                return cpxProxies;
            } else {
                return directProxies;
            }
        } catch (Exception e) {
            Logger5.error(TAG, "Error routing request", e);
            MobileSdk.getInstance().reportError(this.getClass(), e);
            return directProxies;
        }
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * NO_PROXY has type DIRECT, so every direct result from select gives false; true needs the
     * first selected proxy to be an HTTP proxy. A URL that cannot become a URI also gives false.
     */
    public final boolean isProxyRequired(URL url) {
        boolean result = false;
        try {
            List<Proxy>  proxies = select(url.toURI());
            if (proxies.size() > 0 && proxies.get(0).type() == Proxy.Type.HTTP) {
                result = true;
            }
        } catch (URISyntaxException e) {
            result =  false;
        }
        return result;
    }

    /**
     * Unlike the constructor, this does not replace nulls: inclusions and exclusions must be
     * non-null, and so must rawMap unless mode is NONE. All three collections are built before any
     * field is assigned, so a rule that fails to compile leaves the previous configuration in
     * place.
     */
    public final synchronized void updateConfig(int mode, Map<String, List<String>> rawMap, List<String> inclusions, List<String> exclusions) {
        Map<Pattern, List<Pattern>> newHostRules = new HashMap();
        ArrayList<Pattern> newInclusions = new ArrayList();
        ArrayList<Pattern> newExclusions = new ArrayList();
        if (mode != RemoteConfig.FilterMode.NONE) {
            for (Map.Entry<String, List<String>> entry : rawMap.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                List<Pattern> rules = new ArrayList();

                for (int i = 0; i < value.size(); ++i) {
                    String regex = value.get(i);
                    rules.add(toPattern(regex));
                }

                newHostRules.put(toPattern(key), rules);
            }
        }

        for (String inclusion : inclusions) {
            newInclusions.add(toPattern(inclusion));
        }

        for (String exclusion : exclusions) {
            newExclusions.add(toPattern(exclusion));
        }

        this.mode = mode;
        this.hostRules = newHostRules;
        this.includePatterns = newInclusions;
        this.excludePatterns = newExclusions;
    }

    /**
     * Records the host and drops it from the active third-party whitelist. It then applies one
     * rule kind to a copy of the matching collection and stores the copy. An unknown ruleType
     * makes only the first two changes.
     */
    private synchronized void applyHostRule(String host, int ruleType) {
        this.hosts.add(host);
        if (this.activeConfig != null && this.activeConfig.thirdPartyHosts.contains(host)) {
            this.activeConfig.thirdPartyHosts.remove(host);
        }

        Pattern hostPattern = toPattern(host);
        switch(ruleType) {
            // Each mode branch moves this host toward going direct. NONE switches to BLACKLIST
            // with this host listed, WHITELIST removes the host's exact pattern, and BLACKLIST
            // adds it. In WHITELIST, another pattern that matches the same host still keeps it
            // proxied.
            case RuleType.HOST_RULE:
                Map<Pattern, List<Pattern>> newHostRules = new HashMap(this.hostRules);
                if (this.mode == RemoteConfig.FilterMode.NONE) {
                    updatePatternMap(newHostRules, hostPattern, true);
                    this.mode = RemoteConfig.FilterMode.BLACKLIST;
                } else if (this.mode == RemoteConfig.FilterMode.WHITELIST) {
                    updatePatternMap(newHostRules, hostPattern, false);
                } else if (this.mode == RemoteConfig.FilterMode.BLACKLIST) {
                    updatePatternMap(newHostRules, hostPattern, true);
                }
                this.hostRules = newHostRules;
                break;
            // Include and exclude patterns send matching hosts direct in shouldUseProxy: include
            // patterns on networks other than WiFi, exclude patterns on WiFi.
            case RuleType.INCLUDE:
                List<Pattern> newInclusions = new ArrayList(this.includePatterns);
                addPatternIfAbsent(newInclusions, hostPattern);
                this.includePatterns = newInclusions;
                break;
            case RuleType.EXCLUDE:
                List<Pattern> newExclusions = new ArrayList(this.excludePatterns);
                addPatternIfAbsent(newExclusions, hostPattern);
                this.excludePatterns = newExclusions;
        }

    }

    /**
     * A repeated rule string is compiled once and order of first appearance is kept; the result
     * replaces the previous list entirely.
     */
    public final void setBypassPatterns(List<String> bypassRules) {
        List<Pattern> newBypassPatterns = new ArrayList();
        Set<String> set = new HashSet();

        for (String rule : bypassRules) {
            if (!set.contains(rule)) {
                newBypassPatterns.add(toPattern(rule));
                set.add(rule);
            }
        }
        this.bypassPatterns = newBypassPatterns;

    }

    /**
     * Returns true to proxy. The first decisive check wins, in this order: bypass match, network
     * list, third-party whitelist, host rules, then the mode.
     */
    public final boolean shouldUseProxy(String host, String path) {
        boolean result = true;

        // A host matching one of these patterns always goes through the proxy.
        for (Pattern ip : bypassPatterns) {
            if (ip.matcher(host.toLowerCase()).matches()) {
                return true;
            }
        }

        List<Pattern> networkPatterns;

        // On WiFi the exclude patterns apply and on any other network type the include patterns; a
        // match in the chosen list sends the host direct.
        if (network.networkType == NetworkUtils2.NetworkClass.WIFI) {
            networkPatterns = excludePatterns;
        } else {
            networkPatterns = includePatterns;
        }

        for (Pattern rulePattern : networkPatterns) {
            if (rulePattern.matcher(host.toLowerCase()).matches()) {
                return false;
            }
        }

        boolean include = false;
        // In WHITELIST mode a third-party host or the edge proxy host counts as included, which
        // skips the host-rule scan below.
        if (this.mode == RemoteConfig.FilterMode.WHITELIST && this.activeConfig != null && (this.activeConfig.thirdPartyHosts.contains(host) || this.activeConfig.edgeProxyHost.equalsIgnoreCase(host))) {
            include = true;
            // A whitelisted third-party host still goes direct when the SDK's native proxy is
            // running and the SSL accelerator does not allow that host.
            if (this.activeConfig.thirdPartyHosts.contains(host) && MobileSdk.getInstance().initialized && MobileSdk.getInstance().proxyJni.running && !MobileSdk.getInstance().sslAccelerator.isAllowed(host)) {
                return false;
            }
        }

        // Only the first matching host key is examined, and HashMap iteration order is not
        // defined, so it is unspecified which of several overlapping host patterns applies. Hosts
        // are lower-cased before matching, but paths are matched as given.
        if (!include && this.mode != RemoteConfig.FilterMode.NONE) {
            for (Pattern pattern : this.hostRules.keySet()) {
                if (pattern.matcher(host.toLowerCase()).matches()) {
                    if (this.hostRules.get(pattern).size() > 0) {
                        for (Pattern rulePattern : this.hostRules.get(pattern)) {
                            if (rulePattern.matcher(path).matches()) {
                                include = true;
                                break;
                            }
                        }
                    } else {
                        include = true;
                    }
                    break;
                }
            }
        }

        // Example: in WHITELIST with a key for "*.local" and no paths, "a.b.local" is included and
        // proxied, while "other.host" is not included and goes direct. BLACKLIST reverses both
        // results, and NONE always ends true here.
        if (this.mode == RemoteConfig.FilterMode.BLACKLIST && include) {
            result = false;
        } else if (this.mode == RemoteConfig.FilterMode.WHITELIST && !include) {
            result = false;
        }

        return result;
    }

    /**
     * Kinds of rule that {@link #addHostToCpx(String, int)} can apply.
     */
    public static final class RuleType {
        public static final int HOST_RULE = 1;
        public static final int INCLUDE = 2;
        public static final int EXCLUDE = 3;
        private static final int[] VALUES = {HOST_RULE, INCLUDE, EXCLUDE};

        /**
         * Returns a copy, so changes a caller makes never reach VALUES.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected RuleType() {
        }
    }
}
