/*
 * Symmetric JSON Web Key of type "oct" that carries a secret key value alongside the common
 * members handled by JwkBase. parse builds an instance from a JsonObject, checks the key type and
 * reads optional members only when present. toJsonObject adds the secret back to the base JSON
 * under the same "k" name that parse reads.
 */
package zalsavel;

import java.net.URI;
import java.security.KeyStore;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class OctKeyJwk extends JwkBase {

  private static final long serialVersionUID = 0x1L;

  public final SecretKeyValue secretKey;

  private OctKeyJwk(SecretKeyValue secretKey, KeyUse use, Set<KeyOperation> keyOps,
                    JwkAlgorithm algorithm, String keyId, URI x5url, SecretKeyValue x5tThumbprint,
                    SecretKeyValue x5tS256Thumbprint, List<Base64Value> x5chain, KeyStore keyStore) {
    super(KeyType.OCT, use, keyOps, algorithm, keyId, x5url, x5tThumbprint, x5tS256Thumbprint,
        x5chain, null);

    this.secretKey = secretKey;
  }

  @Override
  public final boolean isSymmetric() {
    return true;
  }

  @Override
  public final JsonObject toJsonObject() {
    JsonObject json = super.toJsonObject();
    json.put("k", secretKey.toString());
    return json;
  }

  public static OctKeyJwk parse(JsonObject json) throws ParseException {
    SecretKeyValue k = new SecretKeyValue(JsonFields.getField(json, "k", String.class));
    KeyType kty = KeyType.fromValue(JsonFields.getField(json, "kty", String.class));
    // Any kty that does not resolve to OCT is rejected with a ParseException at offset 0.
    if (kty != KeyType.OCT) {
      throw new ParseException("The key type \"kty\" must be oct", 0);
    }
    // use, kid and x5u become null when absent. The other optional members are read through
    // JwkParams.
    return new OctKeyJwk(k, json.containsKey("use") ?
        KeyUse.fromValue(JsonFields.getField(json, "use", String.class)) : null,
        JwkParams.getKeyOperations(json), JwkParams.getAlgorithm(json),
        json.containsKey("kid") ? JsonFields.getField(json, "kid", String.class) : null,
        json.containsKey("x5u") ?
            JsonFields.getUri(json, "x5u") : null, JwkParams.getX5t(json),
        JwkParams.getX5tS256(json), JwkParams.getX5c(json), null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Equality requires the same type, equal base members and equal secrets. hashCode mixes the
    // base hash with the secret to stay consistent with this.
    if (!(o instanceof OctKeyJwk) || !super.equals(o)) return false;
    OctKeyJwk octKeyJwk = (OctKeyJwk) o;
    return Objects.equals(secretKey, octKeyJwk.secretKey);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(super.hashCode(), secretKey);
  }
}
