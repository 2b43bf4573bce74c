package zalsavel;

import com.fyber.inneractive.sdk.config.enums.Track;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * Captures Set<Track> for MonitorConfig's tracks.
 */
public final class TrackSetToken extends TypeToken<Set<Track>> {
}
