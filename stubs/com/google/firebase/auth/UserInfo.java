// Stand-in for Firebase Authentication (UserInfo): one provider's view of a signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getEmail();

    boolean isEmailVerified();
}
