// Stand-in for storage-chooser 2.0.x: the dialog listing the device's storage volumes; the
// picked volume's root path goes to StorageChooserDialog.selectCallback, a cancel to its
// cancelCallback.
package com.codekidlabs.storagechooser.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zalsavel.StorageChooserDialog;

public class ChooserDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> roots = storageRoots();
        return new AlertDialog.Builder(getActivity())
                .setItems(roots.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StorageChooserDialog.selectCallback != null) {
                            StorageChooserDialog.selectCallback.onPathSelected(roots.get(which));
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (StorageChooserDialog.cancelCallback != null) {
            StorageChooserDialog.cancelCallback.onCancel();
        }
    }

    /** The primary storage root, then the root of each further mounted volume. */
    private List<String> storageRoots() {
        List<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] appDirs = getActivity().getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File dir : appDirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int android = path.indexOf("/Android/");
                String root = android > 0 ? path.substring(0, android) : path;
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }
}
