/*
 * Holds four integer reward and cost values and serialises them by hand. write always emits all
 * four, in the order signup, invite, rewarded video and download cost. Each is a code from the
 * IntValueWriter followed by the boxed int, written by the adapter that AdapterResolver returns.
 * read maps each key to a code via the FieldIndexReader, fills the matching int and skips unknown
 * keys.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RewardConfig {

	@SerializedName(value= "signup_reward")
	private int signupReward;

	@SerializedName(value= "invite_friend_reward")
	public int inviteFriendReward;

	@SerializedName(value= "rewarded_video_reward")
	private int rewardedVideoReward;

	@SerializedName(value= "download_cost")
	public int downloadCost;

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
		jsonWriter.beginObject();

		intValueWriter.writeIntValue(jsonWriter, 605);
		Class<Integer> type;
		Integer value = this.signupReward;
		// Integer.TYPE names primitive int; the field is boxed into value so it fits the generic
		// resolver call.
		type = Integer.TYPE;
		AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);

		intValueWriter.writeIntValue(jsonWriter, 179);
		Class<Integer> type1;
		Integer value1 = this.inviteFriendReward;
		type1 = Integer.TYPE;
		AdapterResolver.resolve(gson, type1, value1).write(jsonWriter, value1);

		intValueWriter.writeIntValue(jsonWriter, 312);
		Class<Integer> type2;
		Integer value2 = this.rewardedVideoReward;
		type2 = Integer.TYPE;
		AdapterResolver.resolve(gson, type2, value2).write(jsonWriter, value2);

		intValueWriter.writeIntValue(jsonWriter, 423);
		Class<Integer> type3;
		Integer value3 = this.downloadCost;
		type3 = Integer.TYPE;
		AdapterResolver.resolve(gson, type3, value3).write(jsonWriter, value3);

		jsonWriter.endObject();
	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIndexReader.readNameCode(jsonReader);
			final boolean isFieldAbsent = jsonReader.peek() == JsonToken.NULL;

			switch (fieldIndex) {
				case 221: {
					// A JSON null only consumes the token, so downloadCost keeps its current value
					// (0 on a new instance), because an int cannot be null.
					if (isFieldAbsent) {
						jsonReader.nextNull();
					} else {
						// Gson's Integer adapter reads the number, and intValue unboxes it into
						// the field.
						this.downloadCost = gson.getAdapter(Integer.class).read(jsonReader).intValue();
					}
					break;
				}
				case 560: {
					if (isFieldAbsent) {
						jsonReader.nextNull();
					} else {
						this.inviteFriendReward = gson.getAdapter(Integer.class).read(jsonReader).intValue();
					}
					break;
				}
				// The signup reward is matched here as 592, while write emits it as 605.
				case 592: {
					if (isFieldAbsent) {
						jsonReader.nextNull();
					} else {
						this.signupReward = gson.getAdapter(Integer.class).read(jsonReader).intValue();
					}
					break;
				}
				case 616: {
					if (isFieldAbsent) {
						jsonReader.nextNull();
					} else {
						this.rewardedVideoReward = gson.getAdapter(Integer.class).read(jsonReader).intValue();
					}
					break;
				}
				default: {
					jsonReader.skipValue();
					break;
				}
			}
		}

		jsonReader.endObject();
	}
}
