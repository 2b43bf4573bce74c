package zalsavel;

/**
 * Response envelope: JSON "code" maps to statusCode, and "data" to a payload of any shape.
 */
public final class BetaResponse {
	@JsonKey(value = "code")
	public int statusCode;
	@JsonKey(value = "data")
	public Object payload;
}
