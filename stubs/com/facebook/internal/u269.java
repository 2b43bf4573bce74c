// Stand-in for the Facebook SDK (com.facebook.internal.u269, a name kept from the shrunk SDK): the callback
// manager under the name some of the app's code uses.
package com.facebook.internal;

public class u269 extends CallbackManagerImpl {
}
