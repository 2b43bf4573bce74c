/*
 * Wires a TroubleShooterFindingHolder to its row views. bind looks up four required views by id in
 * source, casts each into the holder's matching field, and hangs click listeners on the remove and
 * locate buttons that call back into the holder. unbind clears the same four fields. The quoted
 * strings only name the field or method a lookup serves.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class TroubleShooterFindingHolder$$ViewBinder<T extends TroubleShooterFindingHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails when the id is absent from source, so the row layout must
        // contain img, chapter_name, remove and locate.
        view = (View) finder.findRequiredView(source, R.id.img, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.img, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.chapter_name, "field 'chapterName'");
        target.chapterName = (TextView) finder.castView(view, R.id.chapter_name, "field 'chapterName'");
        view = (View) finder.findRequiredView(source, R.id.remove, "field 'remove' and method 'onRemoveClick'");
        target.remove = (Button) finder.castView(view, R.id.remove, "field 'remove'");
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap on remove calls onRemoveClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onRemoveClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.locate, "field 'locate' and method 'onGetLinkClick'");
        target.locate = (Button) finder.castView(view, R.id.locate, "field 'locate'");
        // The locate button is routed to onGetLinkClick, which is not named after the view, so
        // renaming either side means updating this binder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onGetLinkClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.chapterName = null;
        target.remove = null;
        target.locate = null;
    }
}
