// Stand-in for Tapjoy: no ads or offers are served here; every content request ends in no-fill.
package com.tapjoy;

public interface TJConnectListener {
  void onConnectSuccess();

  void onConnectFailure();
}
