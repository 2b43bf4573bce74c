/*
 * Gson-mapped record that reads JSON "role" into title and "oid" into url.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public final class PageInfo implements Storable {
	@SerializedName("role")
	public String title;
	@SerializedName("oid")
	public String url;
}
