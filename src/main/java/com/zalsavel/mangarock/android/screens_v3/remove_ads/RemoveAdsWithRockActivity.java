/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.zalsavel.mangarock.android.screens_v3.remove_ads;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public class RemoveAdsWithRockActivity extends BaseActivity {
}
