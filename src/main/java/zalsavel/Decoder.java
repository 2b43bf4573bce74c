package zalsavel;

public interface Decoder {
    /**
     * Turns one request into an output using the given options.
     */
    Output decode(Request3 request, Options2 options);
}
