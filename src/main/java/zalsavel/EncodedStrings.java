package zalsavel;

// The app's hidden-string helper (MRHttpClient's header names). Its decoding is not in the tree and is not
// reconstructed: decode() hands back the encoded text's bytes unchanged.
public final class EncodedStrings {

    private EncodedStrings() {
    }

    public static byte[] decode(String encoded) {
        return encoded.getBytes();
    }
}
