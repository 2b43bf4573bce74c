/*
 * Maps an alert notification to and from a two-level JSON shape. The outer object holds the two
 * dates, the first-edit flag, an optional "local" read status and a "payload" string. That string
 * is itself serialized JSON carrying pid, psid, a "data" object and an "alert" object. parseFields
 * fills this instance in place, and toJson writes the same keys back, serializing the payload to a
 * string again so parseFields can read the result.
 */
package zalsavel;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlertMessage extends NotificationPayload {
    public Date startDate;
    public Date endDate;
    private boolean firstEdit;

    @Override
    public final NotificationPayload fromJson(JSONObject jsonObject) throws JSONException {
        return parseFields(jsonObject);
    }

    /**
     * Keys are read in order, so a missing required key throws JSONException but leaves every
     * field set before it in place.
     */
    public final AlertMessage parseFields(JSONObject jsonObject) throws JSONException {
        //Get message's payload
        String rawPayload = jsonObject.getString("payload");
        // The payload is a string holding JSON, so it needs a parse of its own.
        JSONObject payloadJsonObject = new JSONObject(rawPayload);
        setPid(payloadJsonObject.getString("pid"));
        // psid and oid are optional and become empty strings when absent.
        setPsid(payloadJsonObject.optString("psid"));
        //Data
        JSONObject dataJsonObject = payloadJsonObject.getJSONObject("data");
        setAction(dataJsonObject.getString("action"));
        setType(dataJsonObject.getString("type"));
        setOid(dataJsonObject.optString("oid"));
        //Alert
        JSONObject alertJsonObject = payloadJsonObject.getJSONObject("alert");
        setBody(alertJsonObject.getString("body"));
        setTitle(alertJsonObject.getString("title"));
        //Local
        if (jsonObject.has("local")) {
            //Read status
            JSONObject localJsonObject = jsonObject.getJSONObject("local");
            // Without a "local" object the read state keeps its previous value.
            setRead(localJsonObject.optBoolean("isRead"));
        }
        //Start date
        String tmpString = jsonObject.getString("startDate");
        // Joda's string constructor expects ISO-8601 text and throws IllegalArgumentException on
        // anything else.
        DateTime startDateTime = new DateTime(tmpString);
        startDate = startDateTime.toDate();
        //End date
        tmpString = jsonObject.getString("endDate");
        DateTime endDateTime = new DateTime(tmpString);
        endDate = endDateTime.toDate();
        firstEdit = jsonObject.optBoolean("isFirstEdit");

        return this;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        //First edit, start date and end date
        jsonObject.put("isFirstEdit", firstEdit);
        // startDate and endDate must be non-null here; the printed ISO form, with milliseconds and
        // offset, parses back in parseFields.
        jsonObject.put("startDate", ISODateTimeFormat.dateTime().print(startDate.getTime()));
        jsonObject.put("endDate", ISODateTimeFormat.dateTime().print(endDate.getTime()));

        //Payload
        JSONObject payloadJsonObject = new JSONObject();
        payloadJsonObject.put("pid", getPid());
        payloadJsonObject.put("psid", getPsid());
        //Data
        JSONObject dataJsonObject = new JSONObject();
        dataJsonObject.put("action", getAction());
        dataJsonObject.put("type", getType());
        dataJsonObject.put("oid", getOid());
        payloadJsonObject.put("data", dataJsonObject);
        //Alert
        JSONObject alertJsonObject = new JSONObject();
        alertJsonObject.put("body", getBody());
        alertJsonObject.put("title", getTitle());
        payloadJsonObject.put("alert", alertJsonObject);
        jsonObject.put("payload", payloadJsonObject.toString());

        //Local
        JSONObject localJsonObject = new JSONObject();
        localJsonObject.put("isRead", isRead());
        jsonObject.put("local", localJsonObject);

        return jsonObject;
    }
}
