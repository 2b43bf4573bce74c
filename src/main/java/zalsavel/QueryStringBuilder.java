package zalsavel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class QueryStringBuilder {

    /**
     * Build query string from a list of key value pair
     *
     * @param params query params
     * @param charset used when encoding
     * @return the query string
     */
    public static String buildQuery(List<NameValuePair> params, String charset) {
        StringBuilder urlBuilder = new StringBuilder();

        int totalParamsCount = params.size();

        for (int index = 0; index < totalParamsCount; index++) {
            NameValuePair pair = params.get(index);

            String encodedKey = "";

            try {
                // An unsupported charset leaves the name unencoded; any other failure leaves it
                // empty.
                encodedKey = URLEncoder.encode(pair.name, charset);
            } catch (UnsupportedEncodingException exception) {
                // cannot encode this encoding
                // fall back into default value
                encodedKey = pair.name;
            } catch (Exception exception) {
                // ignore this error
            }

            String encodedValue = "";

            try {
                // Same fallback as the key: raw value on an unsupported charset, otherwise empty.
                encodedValue = URLEncoder.encode(pair.value, charset);
            } catch (UnsupportedEncodingException exception) {
                // cannot encode this encoding
                // fall back into default value
                encodedValue = pair.value;
            } catch (Exception exception) {
                // ignore this error
            }

            // append this encoded value
            urlBuilder.append(encodedKey).append("=").append(encodedValue);

            // store a seperator if this is not the last element
            if (index < (totalParamsCount - 1)) {
                urlBuilder.append("&");
            }
        }

        return urlBuilder.toString();
    }
}
