/*
 * Shows the personalize settings screen, where each check row starts from a flag read from
 * DeviceInfo and the static setters write such flags back. onCreateView inflates the layout and
 * fills the spinner field through ButterKnife. It builds the shared dialog once, wires six check
 * rows and seven click rows, and fills the startup-screen spinner, whose chosen position is saved
 * with DeviceInfo.setStartupScreen. The dialog is created lazily in buildDialog and reused on
 * every later call.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.screens.BaseFragment;

import zalsavel.AutoStartListener;
import zalsavel.AutoUpdateListener;
import zalsavel.CheckRowClickListener;
import zalsavel.ClassLoaderHelper;
import zalsavel.DeviceInfo;
import zalsavel.PersonalizeDismissListener;
import zalsavel.DownloadOnWifiListener;
import zalsavel.KeepScreenOnListener;
import android.support.v7.app.AlertDialog;
import zalsavel.NotifyEnabledListener;
import zalsavel.SearchEnabledListener;
import zalsavel.SettingsRowClickListener;

public class SettingsPersonalizeFragment extends BaseFragment{
	/**
	 * Source bytes for decodeString; onCreateView also reads one entry directly to pick that
	 * method's arguments.
	 */
	private static final byte[] STRING_DATA = {88, 103, 81, -29, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 13};
	private static int stringSeed = 118;
@Bind(R.id.spinner_startup) Spinner mSpinnerStartup;
	/**
	 * Null until the first buildDialog call, then kept and returned by every later call.
	 */
	private AlertDialog dialog;

	// Rebuilds an encoded string from STRING_DATA.
	private static String decodeString(short length, int offset, int base) {
		// Each output byte is the previous one minus the next table byte minus 8, starting from
		// 110 - 3*base and reading the table from index 3 - 3*offset + 1 onward; the result is
		// 2*length + 15 bytes long.
		int value = 110 - base * 3;
		byte[] data = STRING_DATA;
		int size = length * 2 + 15;
		int index = 0;
		int position = 3 - offset * 3;
		byte[] out = new byte[size];
		int last = size - 1;
		if (data == null) {
			value = position + -value - 8;
		}
		while (true) {
			out[index] = (byte) value;
			if (index == last) {
				// The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into
				// one char.
				return new String(out, 0);
			}
			index++;
			position++;
			value = value + -data[position] - 8;
		}
	}

	/**
	 * The click listener goes on the checkbox's parent, so tapping anywhere on the row reaches it;
	 * it is built from both the box and the change listener, and only then is the box set to the
	 * stored value.
	 */
	private static void bindCheckRow(View parent_view, int resId, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox checkBox = (CheckBox) parent_view.findViewById(resId);
        ((View) checkBox.getParent()).setOnClickListener(CheckRowClickListener.create(checkBox, listener));
        checkBox.setChecked(checked);
    }

	public static void dismissDialog(DialogInterface finalDialog) {
		finalDialog.dismiss();
	}
	
	/**
	 * Flips the box, then calls the listener with the new state itself; e.g. an unchecked box
	 * becomes checked and the listener receives true.
	 */
	public static void toggleCheckBox(CheckBox chkDownloadWifi, CompoundButton.OnCheckedChangeListener onCheckedChange) {
		chkDownloadWifi.setChecked(!chkDownloadWifi.isChecked());
		onCheckedChange.onCheckedChanged(chkDownloadWifi, chkDownloadWifi.isChecked());
	}
	
	/**
	 * Each static setter here writes one flag to DeviceInfo, the same store the rows read their
	 * starting state from in onCreateView.
	 */
	public static void setDownloadOnWifi(boolean enable) {
		DeviceInfo.setDownloadOnWifi(enable);
	}
	
    public static void setNotifyEnabled(boolean enable) {
        DeviceInfo.setNotifyEnabled(enable);
    }

    public static void setKeepScreenOn(boolean checked) {
    	DeviceInfo.setKeepScreenOn(checked);
    }

    public static void setSearchEnabled(boolean checked) {
        DeviceInfo.setSearchEnabled(checked);
    }
    
    public static void setAutoUpdate(boolean checked) {
        DeviceInfo.setAutoUpdate(checked);
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the caller adds the returned view to the container.
		final View parentView = inflater.inflate(R.layout.fragment_settings_personalize, container, false);
		// Must run before mSpinnerStartup is used below, since the generated binder is what fills
		// that field.
		ButterKnife.bind(this, parentView);
		// Builds the dialog now so that later calls reuse the same instance; it needs getContext,
		// which onCreateView can supply.
		buildDialog();
		
		// Each check row pairs a DeviceInfo getter for its starting state with the listener for a
		// tap; the keep-screen-on listener is also given this fragment.
		bindCheckRow(parentView, R.id.settings_personalize_fragment_id, DeviceInfo.isDownloadOnWifi(), DownloadOnWifiListener.create());
		
		// Loads a class by its encoded name and calls its static method; the result is not used.
		try {
			// One table entry serves as the length, offset and base passed to decodeString.
			byte index = STRING_DATA[12];
			((Boolean) ClassLoaderHelper.loadClass(decodeString(index, index, index)).getMethod("\u02ca", null).invoke(null, null)).booleanValue();
		} catch (Throwable e) {
			// The cause of the reflective failure is thrown unchecked through rethrow, so whatever
			// the invoked method threw leaves onCreateView.
			throw rethrow(e.getCause());
		}
		if (1 == 0) {
			View searchEnabledSlots = parentView.findViewById(R.id.settings_personalize_fragment_id_2);
			searchEnabledSlots.setEnabled(false);
			((View)searchEnabledSlots.getParent()).setEnabled(false);
		}
		
        bindCheckRow(parentView, R.id.settings_personalize_fragment_id_2, DeviceInfo.isSearchEnabled(), SearchEnabledListener.create());

        bindCheckRow(parentView, R.id.settings_personalize_fragment_id_3, DeviceInfo.isNotifyEnabled(), NotifyEnabledListener.create());

        bindCheckRow(parentView, R.id.settings_personalize_fragment_id_4, DeviceInfo.isAutoUpdate(), AutoUpdateListener.create());

        bindCheckRow(parentView, R.id.settings_personalize_fragment_id_5, DeviceInfo.isKeepScreenOn(), KeepScreenOnListener.create(this));

        bindCheckRow(parentView, R.id.settings_personalize_fragment_id_6, DeviceInfo.isAutoStart(), AutoStartListener.create());

		// Each of the seven plain rows gets its own SettingsRowClickListener built with this
		// fragment.
		parentView.findViewById(R.id.settings_personalize_fragment_id_7).setOnClickListener(SettingsRowClickListener.create(this));

		parentView.findViewById(R.id.settings_personalize_fragment_id_8).setOnClickListener(SettingsRowClickListener.create(this));

		parentView.findViewById(R.id.settings_personalize_fragment_id_9).setOnClickListener(SettingsRowClickListener.create(this));

		parentView.findViewById(R.id.settings_personalize_fragment_id_10).setOnClickListener(SettingsRowClickListener.create(this));

        parentView.findViewById(R.id.settings_personalize_fragment_id_11).setOnClickListener(SettingsRowClickListener.create(this));

		parentView.findViewById(R.id.settings_personalize_fragment_id_12).setOnClickListener(SettingsRowClickListener.create(this));

		parentView.findViewById(R.id.settings_personalize_fragment_id_13).setOnClickListener(SettingsRowClickListener.create(this));

        // The order of these labels defines the startup-screen values: spinner position i is
        // stored as startup screen i.
        final String[] ss = new String[]{
        		getString(R.string.settings_personalize_fragment_string),
        		getString(R.string.settings_personalize_fragment_string_2),
        		getString(R.string.settings_personalize_fragment_string_3),
        		getString(R.string.settings_personalize_fragment_string_4),
        		getResources().getString(R.string.settings_personalize_fragment_string_5),
        		getString(R.string.settings_personalize_fragment_string_6),
        };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, ss);
		mSpinnerStartup.setAdapter(adapter);
		// The saved value is used directly as a position, so it is expected to index into ss.
		mSpinnerStartup.setSelection(DeviceInfo.getStartupScreen());
		
		mSpinnerStartup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only positions 0 to ss.length - 1 are saved; any other position is ignored.
				if (position < 0 || position >= ss.length) {
					return;
				}
				DeviceInfo.setStartupScreen(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		return parentView;
	}
	public AlertDialog buildDialog() {
		// The negative button's listener comes from PersonalizeDismissListener, and the title and
		// message start out empty.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).setNegativeButton(R.string.settings_personalize_fragment_string_7, PersonalizeDismissListener.create()).setCancelable(true).setTitle("").setMessage("").create();
		}
		return dialog;
	}

	// Throws any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable leaves without a checked-exception
		// declaration; the RuntimeException return type only lets callers write throw
		// rethrow(...).
		throw (T) thrown;
	}
}
