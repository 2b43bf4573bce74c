/*
 * Lets code obtain an Android Context, PackageManager, SharedPreferences and a FileRef through one
 * provider object.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public interface ContextProvider {
	Context getContext();
	
	PackageManager getPackageManager();
	FileRef getFileRef();
	SharedPreferences getSharedPreferences();
}
