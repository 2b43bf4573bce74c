/*
 * Shared base for the two recent-manga tabs. It builds the RecentMangaAdapter, answers whether
 * recent entries can be edited, and reloads after certain activity results. The edit answer and
 * two of the adapter's arguments come from reflection: getString rebuilds a class name from the
 * byte table, and a no-argument static method on that class is invoked. Failures inside the
 * invoked method are unwrapped to their cause and rethrown unchecked through rethrow. Subclasses
 * supply the cursor query, the layout and the item menu, and reloadList loads with the current
 * filter unless a subclass overrides it.
 */
package com.zalsavel.mangarock.android.screens.main.recent;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;

import java.util.List;

import zalsavel.ClassLookup;
import zalsavel.Logger2;
import zalsavel.MangaListAdapter;
import zalsavel.RecentMangaAdapter;

public abstract class RecentListFragment extends BaseMangaListFragment {
	private static final byte[] bytes = new byte[]{126, -86, -122, 121, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 17};
	private static int bytesOffset = 227;
	/**
	 * Shared with subclasses; RecentOtherDeviceFragment logs its fetch failures through it.
	 */
	protected static final Logger2 logger = Logger2.builder().tag("RECENT").build();

	// Builds a string from the bytes table
	private static String getString(byte seed, int lengthKey, int valueKey) {
		int value = 110 - valueKey * 3;
		int length = lengthKey * 2 + 15;
		int index = 3 - seed * 4;
		int position = 0;
		byte[] source = bytes;
		byte[] result = new byte[length];
		int last = length - 1;
		if (source == null) {
			value = index + -last - 8;
		}

		// The first byte is the start value; each later byte is the previous one minus the next
		// table entry minus 8, until length bytes are filled.
		while (true) {
			index++;
			result[position] = (byte) value;
			if (position++ == last) {
				// With a high byte of 0, each byte becomes one char in the range 0 to 255.
				return new String(result, 0);
			}
			value = value + -source[index] - 8;
		}
	}

	@Override
	public final boolean canEditRecent() {
		try {
			try {
				// The same table entry serves as the seed and as both keys, and all three
				// reflective lookups use these arguments, so they rebuild the same class name.
				byte seed = (byte) bytes[12];
				byte key = (byte) seed;
				// Null parameter types and null arguments select and call a static method that
				// takes no arguments; its Boolean result is unboxed.
				return (Boolean) ClassLookup.forName(getString(seed, key, (byte) key)).getMethod("\u02cd", null).invoke(null, null);
			} catch (Throwable cause) {
				// Method.invoke wraps exceptions thrown by the target in
				// InvocationTargetException, so the cause is what gets rethrown.
				throw cause.getCause();
			}
		} catch (Throwable throwable) {
			// rethrow lets the checked Throwable leave a method that declares no exceptions.
			throw rethrow(throwable);
		}
	}

	@Override
	protected final MangaListAdapter createAdapter() {
		try {
			Context context = getContext();
			boolean booleanValue;
			try {
				byte seed = (byte) bytes[12];
				byte key = (byte) seed;
				booleanValue = (Boolean) ClassLookup.forName(getString(seed, key, (byte) key)).getMethod("\u02cd", null).invoke(null, null);
			} catch (Throwable cause) {
				throw cause.getCause();
			}
			List list;
			try {
				byte seed = (byte) bytes[12];
				byte key = (byte) seed;
				list = (List) ClassLookup.forName(getString(seed, key, (byte) key)).getMethod("\u02cb\u02cb", null).invoke(null, null);
			} catch (Throwable cause) {
				throw cause.getCause();
			}
			// A new adapter is built on each call, using the reflected flag and list fetched just
			// above.
			return new RecentMangaAdapter(context, null, null, false, booleanValue, list);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	protected void reloadList() {
		loadItems(getFilter());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 9002 reloads only for result codes 100 or 101, while request 1005 reloads for
		// any result.
		if (requestCode == 9002) {
			if (resultCode == 101 || resultCode == 100) {
				reload();
			}
		} else if (requestCode == 1005) {
			reload();
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because of erasure, the cast to T is unchecked and the original throwable is thrown
		// unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}
