/*
 * Gson-mapped reply envelope: a numeric code plus an untyped data payload.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public final class BetaResponse {
	@SerializedName(value = "code")
	public int statusCode;
	@SerializedName(value = "data")
	public Object payload;
}
