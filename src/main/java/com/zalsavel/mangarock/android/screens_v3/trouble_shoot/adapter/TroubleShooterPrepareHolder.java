/*
 * Shows the preparation state of one selection entry. bind sets the title, then picks one of three
 * looks. An entry with an error gets the warning icon and the failure text. Otherwise, a complete
 * entry gets the done icon, and an unfinished one gets a circular progress based on how many page
 * urls exist per page name. The error check runs first, so an entry that is both failed and
 * complete shows as failed.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.progress.CircularProgressView;

import zalsavel.BaseHolder;
import zalsavel.SelectionEntry;

public class TroubleShooterPrepareHolder extends BaseHolder {

    @Bind(R.id.prepare_img)
    ImageView imageView;
    @Bind(R.id.prepare_progress)
    CircularProgressView circularProgressView;
    @Bind(R.id.prepare_name)
    TextView prepareName;
    @Bind(R.id.prepare_fail)
    TextView prepareFail;

    public TroubleShooterPrepareHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(Object dataItem) {
        SelectionEntry item = (SelectionEntry) dataItem;
        prepareName.setText(item.title);

        // Both outer branches set prepareFail, and every inner case sets both the image and the
        // progress view, so a recycled row keeps no stale visibility.
        if (item.hasError()) {
            prepareFail.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            circularProgressView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.vector_ic_infor_warning_small);
        } else {
            prepareFail.setVisibility(View.GONE);

            if (item.isComplete()) {
                imageView.setVisibility(View.VISIBLE);
                circularProgressView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.vector_ic_done_circle_green_small);
            } else {
                imageView.setVisibility(View.GONE);
                circularProgressView.setVisibility(View.VISIBLE);
                // Integer math gives 100 * urls / names. Zero names gives 0 instead of dividing by
                // zero. For example, 3 urls and 8 names give 300 / 8 = 37. Multiplying before
                // dividing matters: 3 / 8 would be 0.
                int percent = item.pageNames.size() == 0 ? 0 : 100 * item.pageUrls.size() / item.pageNames.size();
                circularProgressView.setProgress(percent);
            }
        }
    }
}
