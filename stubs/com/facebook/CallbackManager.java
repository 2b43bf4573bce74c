// Stand-in for the Facebook SDK (com.facebook.CallbackManager): takes activity results for Facebook log-ins.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
