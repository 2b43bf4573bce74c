// Stand-in for the Parse SDK (com.parse.ParseCloud). A function that delivers the app's own content
// (getWallpapers) runs on the local server replacement (DevServer) at the app's Parse endpoint setting,
// as the Parse REST call POST <endpoint>functions/<name>, and answers its "result" as plain maps and
// lists. The rock ledger (part of billing) answers as for a user who owns nothing: no transactions, and
// createRockTransaction goes to the local server, which refuses every transaction that would spend or
// earn rocks (Parse's error 141 with the server's message) and records only a free wallpaper's.
// setAndroidPremium12 (the device's premium flag, set from its purchase token) answers as for a user who
// has not paid: the flag stays off.
// Every other function needs the Parse server, which is not here, and fails.
package com.parse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zalsavel.AppComponentHolder;

public final class ParseCloud {
    private static final List<String> CONTENT = Arrays.asList("getWallpapers", "createRockTransaction");
    private static final List<String> LEDGER_QUERIES = Arrays.asList("getRockTransactions", "queryRockTransactions");

    private ParseCloud() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
        if (LEDGER_QUERIES.contains(name)) {
            return (T) new ArrayList<>();
        }
        if (name.equals("setAndroidPremium12")) {
            return (T) Boolean.FALSE;
        }
        if (!CONTENT.contains(name)) {
            throw ParseException.noServer();
        }
        String endpoint = AppComponentHolder.instance.appInjector.getEndpointConfig().getString("rofmr_parse_server_endpoint");
        try {
            Gson gson = new Gson();
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "functions/" + name).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                String message = "function " + name + " failed: HTTP " + connection.getResponseCode();
                if (connection.getErrorStream() != null) {
                    try (InputStreamReader in = new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8)) {
                        JsonObject error = gson.fromJson(in, JsonObject.class);
                        if (error != null && error.has("error")) message = error.get("error").getAsString();
                    }
                }
                throw new ParseException(141, message);
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return (T) gson.fromJson(gson.fromJson(in, JsonObject.class).get("result"), Object.class);
            }
        } catch (IOException e) {
            throw ParseException.noServer();
        }
    }
}
