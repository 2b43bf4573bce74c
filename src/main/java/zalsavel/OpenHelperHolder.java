/*
 * Empty final subclass of ORMLite's OpenHelperManager that adds no members of its own.
 */
package zalsavel;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public final class OpenHelperHolder extends OpenHelperManager {

}
