/*
 * Immutable image cache key built from a URI string plus optional dimensions, encoded image,
 * decode options, parent key and suffix. The constructor computes the combined hash once, and
 * equals compares that hash before any part, so hashCode and equals agree for use as a map key.
 * The caller context and creation time are stored but take no part in equality, hashing or
 * toString.
 */
package zalsavel;

import android.net.Uri;

import com.facebook.common.time.RealtimeSinceBootClock;

public final class CacheKey3 implements CacheKeySource {
	private final String uriString;
	private final long createdAtMillis;
	private final int hash;
	private final Object callerContext;

	private final Dimensions dimensions;
	private final EncodedImage2 encodedImage;
	private final DecodeOptions decodeOptions;
	private final CacheKeySource parentKey;
	private final String suffix;

	public CacheKey3(
			String uri,
			Dimensions dimensions,
			EncodedImage2 encodedImage,
			DecodeOptions decodeOptions,
			CacheKeySource parentKey,
			String suffix,
			Object callerContext) {
		if (uri == null) {
			throw new NullPointerException();
		}
		this.uriString = uri;
		this.dimensions = dimensions;
		this.encodedImage = encodedImage;
		this.decodeOptions = decodeOptions;
		this.parentKey = parentKey;
		this.suffix = suffix;
		// Null optional parts contribute 0, while encodedImage is hashed directly, so callers must
		// pass a non-null one.
		int uriHash = uri.hashCode();
		int dimensionsHash = dimensions != null ? dimensions.hashCode() : 0;
		int encodedImageHash = encodedImage.hashCode();
		int decodeOptionsHash = this.decodeOptions == null ? 0 : this.decodeOptions.hashCode();
		int parentKeyHash = this.parentKey == null ? 0 : this.parentKey.hashCode();
		int suffixHash = suffix == null ? 0 : suffix.hashCode();
		// 31-based combination of all key parts
		this.hash =
				(((((31 + uriHash) * 31 + dimensionsHash) * 31 + encodedImageHash) * 31 +
						decodeOptionsHash) * 31 + parentKeyHash) * 31 + suffixHash;
		this.callerContext = callerContext;
		this.createdAtMillis = RealtimeSinceBootClock.get().now();
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof CacheKey3)) {
			return false;
		}
		CacheKey3 other = (CacheKey3) that;
		// Cheapest checks first: a hash mismatch rejects at once, before any string or part
		// comparison.
		if (((this.hash != other.hash) ||
				(!this.uriString.equals(other.uriString))) ||
				!(this.dimensions == other.dimensions ||
						(this.dimensions != null && this.dimensions.equals(other.dimensions)))) {
			return false;
		}
		// Each part matches when both sides are the same reference, which covers both being null,
		// or when equals agrees.
		boolean fieldsEqual =
				(this.encodedImage == other.encodedImage ||
						(this.encodedImage != null && this.encodedImage.equals(other.encodedImage))) &&
				(this.decodeOptions == other.decodeOptions ||
						(this.decodeOptions != null && this.decodeOptions.equals(other.decodeOptions))) &&
				(this.parentKey == other.parentKey ||
						(this.parentKey != null && this.parentKey.equals(other.parentKey))) &&
				(this.suffix == other.suffix ||
						(this.suffix != null && this.suffix.equals(other.suffix)));
		if (!fieldsEqual) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		return this.hash;
	}

	@Override
	public boolean matchesUri(Uri uri) {
		// A substring test rather than equality: a key for "img.jpg?size=2" matches a query URI
		// whose text is "img.jpg".
		return this.uriString.contains(uri.toString());
	}

	@Override
	public String getUriString() {
		return uriString;
	}

	@Override
	public String toString() {
		Object[] formatArgs = new Object[7];
		formatArgs[0] = this.uriString;
		formatArgs[1] = this.dimensions;
		formatArgs[2] = this.encodedImage;
		formatArgs[3] = this.decodeOptions;
		formatArgs[4] = this.parentKey;
		formatArgs[5] = this.suffix;
		formatArgs[6] = Integer.valueOf(this.hash);
		// A null locale applies no localization; the hash is appended last as a signed decimal.
		return String.format(null, "%s_%s_%s_%s_%s_%s_%d", formatArgs);
	}
}
