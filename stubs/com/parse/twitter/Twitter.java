// Stand-in for the Parse SDK Twitter utilities (com.parse.twitter.Twitter): the signed-in Twitter account; none here.
package com.parse.twitter;

public class Twitter {
    public String getScreenName() {
        return null;
    }
}
