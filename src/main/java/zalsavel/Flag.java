/*
 * Deprecated typed setting identified by an id, a key and a default value. Each instance adds
 * itself to the FlagRegistry's shared flag list when constructed, and subclasses read the current
 * value from a FlagService.
 */
package zalsavel;

import android.os.RemoteException;

@Deprecated
public abstract class Flag<T> {
	private final int id;
	private final String key;
	private final T defaultValue;

	private Flag(int id, String key, T defaultValue) {
		this.id = id;
		this.key = key;
		this.defaultValue = defaultValue;
		FlagRegistry.getInstance().shareableSettings.flags.add(this);
	}

	public final String getKey() {
		return this.key;
	}

	public final T getDefaultValue() {
		return this.defaultValue;
	}

	@Deprecated
	public final int getId() {
		return this.id;
	}

	protected abstract T readFlag(FlagService service);

	@Deprecated
	public static final class BooleanFlag extends Flag<Boolean> {
		public BooleanFlag(int id, String key, Boolean defaultValue) {
			super(id, key, defaultValue);
		}

		/**
		 * Falls back to the default value when the service call fails with RemoteException, so a
		 * read never throws that exception.
		 */
		private final Boolean readBoolean(FlagService service) {
			Boolean value;
			try {
				value = Boolean.valueOf(service.getBooleanFlagValue(this.getKey(),
						this.getDefaultValue(), this.getId()));
			} catch (RemoteException e) {
				value = this.getDefaultValue();
			}

			return value;
		}

		@Override
		public final Boolean readFlag(FlagService service) {
			return this.readBoolean(service);
		}
	}
}
