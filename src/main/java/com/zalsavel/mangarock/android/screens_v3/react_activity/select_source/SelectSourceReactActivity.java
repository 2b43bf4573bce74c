/*
 * Source-picker screen whose Intent carries only a sender. The fragment picks its React root and
 * its firstTimeOpen prop from the int "manga-source" preference. A value of 0 means the
 * no-code-push picker with firstTimeOpen true, and any other value means "SourcePicker" with
 * firstTimeOpen false. The preference is read separately in both methods, so they agree only while
 * the value stays the same between the calls.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.select_source;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import zalsavel.CategoryFilterManager;
import zalsavel.ThemeStyles;

public class SelectSourceReactActivity extends BaseReactActivity {

    public static Intent createIntent(Context context,String sender) {
        Intent intent = new Intent(context, SelectSourceReactActivity.class);
        intent.putExtra("sender",sender);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));
    }

    @Override
    public final ReactFragment createReactFragment() {
        SelectSourceReactFragment fragment = new SelectSourceReactFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sender",getIntent().getStringExtra("sender"));
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class SelectSourceReactFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            // For example, a stored 0 mounts "SourcePickerNoCodePush", and 3 mounts
            // "SourcePicker".
            return CategoryFilterManager.getInstance().prefs.getInt("manga-source") == 0 ?
                    "SourcePickerNoCodePush" :
                    "SourcePicker";
        }

        @Override
        public final Bundle getExtraProps() {
            Bundle bundle = new Bundle();
            // This uses the same test as getRootNativeId, so a 0 pairs firstTimeOpen true with the
            // no-code-push root.
            if (CategoryFilterManager.getInstance().prefs.getInt("manga-source") == 0) {
                bundle.putBoolean("firstTimeOpen", true);
            } else {
                bundle.putBoolean("firstTimeOpen", false);
            }
            String sender = getArguments().getString("sender");
            // A null or empty sender is left out of the props.
            if (sender != null && sender.length() > 0) {
                bundle.putString("sender", sender);
            }
            return bundle;
        }
    }
}
