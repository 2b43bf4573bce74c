package com.zalsavel.mangarock.android.lib.model;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A news item whose content arrives inside a "payload" field that is itself a JSON string.
 */
public class Announcement extends News {
	private Date mStartDate;
	private Date mEndDate;
	private boolean mIsNew;

	@Override
	public Announcement fromJson(JSONObject json) throws JSONException {
		// The payload value is a string holding JSON, so it is parsed a second time; toJson writes
		// it back the same way.
		JSONObject payload = new JSONObject(json.getString("payload"));
		setId(payload.getString("pid"));

		JSONObject data = payload.getJSONObject("data");
		setAction(data.getString("action"));
		setType(data.getString("type"));

		JSONObject alert = payload.getJSONObject("alert");
		setBody(alert.getString("body"));
		setTitle(alert.getString("title"));

		// Read state lives under "local"; when that key is absent, isRead keeps its current value.
		if (json.has("local")) {
			JSONObject localInfo = json.getJSONObject("local");
			setIsRead(localInfo.optBoolean("isRead"));
		}

		// startDate and endDate are required ISO-8601 strings; a missing key throws JSONException.
		String startDate = json.getString("startDate");
		setStartDate(new DateTime(startDate).toDate());

		String endDate = json.getString("endDate");
		setEndDate(new DateTime(endDate).toDate());

		// optBoolean gives false when "isFirstEdit" is missing.
		setIsNew(json.optBoolean("isFirstEdit"));
		return this;
	}

	@Override
	public String getAction() {
		return mAction;
	}

	@Override
	public String getBody() {
		return mBody;
	}

	public Date getEndDate() {
		return mEndDate;
	}

	@Override
	public String getId() {
		return mId;
	}

	public Date getStartDate() {
		return mStartDate;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

	@Override
	public String getType() {
		return mType;
	}

	public boolean isNew() {
		return mIsNew;
	}

	@Override
	public boolean isRead() {
		return mIsRead;
	}

	@Override
	public void setAction(String action) {
		mAction = action;
	}

	@Override
	public void setBody(String body) {
		mBody = body;
	}

	public void setEndDate(Date endDate) {
		mEndDate = endDate;
	}

	@Override
	public void setId(String id) {
		mId = id;
	}

	public void setIsNew(boolean isNew) {
		mIsNew = isNew;
	}

	@Override
	public void setIsRead(boolean isRead) {
		mIsRead = isRead;
	}

	public void setStartDate(Date startDate) {
		mStartDate = startDate;
	}

	@Override
	public void setTitle(String title) {
		mTitle = title;
	}

	@Override
	public void setType(String type) {
		mType = type;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("isFirstEdit", isNew());
		// Both dates must be set, or getTime() throws NullPointerException; they are written as
		// full ISO timestamps that fromJson can parse back.
		json.put("startDate", ISODateTimeFormat.dateTime().print(getStartDate().getTime()));
		json.put("endDate", ISODateTimeFormat.dateTime().print(getEndDate().getTime()));

		JSONObject payloadJson = new JSONObject();
		payloadJson.put("pid", getId());

		JSONObject dataJson = new JSONObject();
		dataJson.put("action", getAction());
		dataJson.put("type", getType());
		payloadJson.put("data", dataJson);

		JSONObject alertJson = new JSONObject();
		alertJson.put("body", getBody());
		alertJson.put("title", getTitle());
		payloadJson.put("alert", alertJson);

		// The payload is stored as a JSON string, as fromJson expects
		json.put("payload", payloadJson.toString());

		JSONObject localJson = new JSONObject();
		localJson.put("isRead", isRead());
		json.put("local", localJson);
		return json;
	}
}
