package com.zalsavel.mangarock.android.screens_v3.custom_web;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;

import java.util.Arrays;
import java.util.List;

import zalsavel.UrlUtils2;

public class CustomWebSupportActivity extends BaseCustomWebActivity {

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, CustomWebSupportActivity.class);
        intent.putExtra("arg_url_custom", url);

        return intent;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.v3_activity_custom_web_view;
    }

    @Override
    protected final List<String> getInjectedScripts() {
        // Each script is a self-invoking function that checks its element exists before changing
        // it, then returns true. In order they add the from-app class to body, empty the first
        // featured section, rename the first topic title in the second section, empty the first
        // admin footer and the first footer, and rewrite the support link.
        return Arrays.asList(
                "(function(){ var body = document.body; if (body) {  body.className += ' from-app'; } return true;})();",
                "(function(){ var sections = document.getElementsByClassName('featured-section'); if (sections && sections.length > 0) {  sections[0].innerHTML=''; } return true;})();",
                "(function(){ var sections = document.getElementsByClassName('featured-section'); if (sections && sections.length > 1) {  var topics = sections[1].getElementsByClassName('topic-title'); if (topics && topics.length > 0) {  topics[0].innerHTML='Known Issues'; }} return true;})();",
                "(function(){ var footers = document.getElementsByClassName('sites-adminfooter'); if (footers && footers.length > 0) {  footers[0].innerHTML=''; } return true;})();",
                "(function(){ var footers = document.getElementsByTagName('footer'); if (footers && footers.length > 0) {  footers[0].innerHTML = ''; } return true;})();",
                "(function(){ var support = document.getElementById('support-email-link'); if (support) {  support.href = 'rofmr://contactSupport'; } return true;})();"
        );
    }

    @Override
    protected final boolean isFinishUrl(String url) {
        // contactSupport keeps the screen open after it is handled, while any other rofmr URL
        // finishes it. The match uses UrlUtils2.isSameUrlPath rather than exact equality.
        boolean isContact = UrlUtils2.isSameUrlPath(url, "rofmr://contactSupport");
        return !isContact;
    }

    @Override
    protected final boolean allowsBackNavigation() {
        return true;
    }

    @Override
    protected final String getUserAgent() {
        // Null keeps the WebView's default user agent.
        return null;
    }

    @Override
    protected final String getUrl() {
        // Falls back to a fixed address when the intent has no extra.
        String res = getIntent().getStringExtra("arg_url_custom");
        return res != null ? res : "https://support.example/";
    }
}
