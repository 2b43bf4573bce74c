// Stand-in for the Facebook SDK (CallbackManagerImpl): no Facebook log-in screen is started here, so no
// activity result is ever its own.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
