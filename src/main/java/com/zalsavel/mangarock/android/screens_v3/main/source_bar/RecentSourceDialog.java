package com.zalsavel.mangarock.android.screens_v3.main.source_bar;

import zalsavel.RecentSourceClickListener;
import zalsavel.RecentSourceErrorConsumer;
import zalsavel.RecentSourceListConsumer;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.List;

import android.support.v7.app.AlertDialog;
import zalsavel.DialogHelper;
import zalsavel.Workspace;
import io.reactivex.internal.functions.Functions;
import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import zalsavel.NabSourceHolder;
import io.reactivex.Observable;
import zalsavel.RxTransformers;
import zalsavel.CategoryFilterManager;
import zalsavel.MangaSourceStore;

/**
 * Lists manga sources as radio buttons. Picking a source other than the active one notifies
 * sourceListener and closes the dialog.
 */
public class RecentSourceDialog extends BaseDialogFragment
{
    private static final Logger log = Logger.createLogger().tag("RECENT_SOURCE_DIALOG")
            .reset();

    MangaSourceStore sourceService;
    private RadioGroup sourceGroup;
    public Runnable onCloseAction;
    public RecentSourceDialog.OnSourceSelectedListener sourceListener;

    public RecentSourceDialog()
    {
        this.sourceService = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.animateWindow = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        TextView titleView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.layout_title_text_view, null);
        titleView.setText(R.string.manga_filter_section_Sources);
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getContext());
        // Close only dismisses. "All sources" runs onCloseAction, if set, before dismissing.
        builder.setCustomTitle(titleView).setPositiveButton(R.string.common_Close, null)
                .setNeutralButton(R.string.actionbar_title_All_sources, (dialog, which) ->
                {
                    if(onCloseAction != null)
                    {
                        onCloseAction.run();
                    }
                    dismiss();
                });

        AlertDialog dialog = builder.create();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.v3_dialog_recent_source, null);
        sourceGroup = (RadioGroup)ButterKnife.findById(rootView, R.id.recent_radio_group);
        dialog.setView(rootView);

        // Sources load for the configured app country and are bound when they arrive. The stream
        // is tied to the dialog lifecycle. Errors are only logged, which leaves the group empty.
        Observable<List<MangaSource>> sourceObservable = sourceService.loadSourcesByLanguage(
                Workspace.getInstance().config.getString("app-country"));
        sourceObservable
                .compose(this.<List<MangaSource>>bindToLifecycle())
                .compose(RxTransformers.<List<MangaSource>>getComputationTransformer())
                .subscribe(new RecentSourceListConsumer(this),
                        RecentSourceErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        return dialog;
    }

    public static void onSourcesError(Throwable e) {
        log.info(e.getMessage());
    }

    public static void bindSources(RecentSourceDialog dialog, List<MangaSource> sources) {
        dialog.bindSources(sources);
    }

    public void bindSources(final List<MangaSource> sources)
    {
        // This server-side flag decides whether source 71 is listed.
        boolean allowNab = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class).nabSource.enabled;

        Context context = sourceGroup.getContext();
        // Order matters: states and colors pair by index, so unchecked uses the secondary color
        // and checked uses the primary color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        // Each TypedArray is recycled right after reading. The resource colors are used when the
        // style attribute is unset.
        TypedArray secondaryArray = context.obtainStyledAttributes(R.styleable.MRStyle);
        int secondaryColor = secondaryArray.getColor(35, ContextCompat.getColor(context, R.color.text_secondary_light));
        secondaryArray.recycle();
        TypedArray primaryArray = context.obtainStyledAttributes(R.styleable.MRStyle);
        int primaryColor = primaryArray.getColor(30, ContextCompat.getColor(context, R.color.primary_light_mr));
        primaryArray.recycle();
        int[] colors = new int[]{secondaryColor, primaryColor};
        ColorStateList colorList = new ColorStateList(states, colors);

        for(int i = 0, size = sources.size(); i < size; i++)
        {
            MangaSource source = sources.get(i);
            // source 71 is only listed when the server config allows it
            if(allowNab || source.getId() != 71)
            {
                Context cx = sourceGroup.getContext();
                ContextThemeWrapper ctw = new ContextThemeWrapper(cx, R.style.RadioButton);
                final int pDim = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
                AppCompatRadioButton radioButton = new AppCompatRadioButton(ctw, null, 0);
                radioButton.setPadding(pDim, 0, 0, 0);
                radioButton.setText(source.getSourceName());
                radioButton.setOnClickListener(new RecentSourceClickListener(this, source));
                // The current source starts checked, so the active choice is visible when the
                // dialog opens.
                if(source.getId() == CategoryFilterManager.getInstance().prefs.getInt("manga-source"))
                {
                    radioButton.setChecked(true);
                }
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Buttons get a 16dp start padding and a 16dp bottom margin between rows.
                params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.common_16dp));
                radioButton.setSupportButtonTintList(colorList);
                sourceGroup.addView(radioButton, params);
            }
        }
    }

    /**
     * Receives the newly chosen source. It is called only when the choice differs from the stored
     * one.
     */
    public interface OnSourceSelectedListener
    {
        void onSourceSelected(MangaSource source);
    }

    public static void onSourceClicked(RecentSourceDialog dialog, MangaSource source, View v) {
                    // Tapping the already active source does nothing and keeps the dialog open.
                    if(source.getId() != CategoryFilterManager.getInstance().prefs.getInt("manga-source"))
                    {
                        if(dialog.sourceListener != null)
                        {
                            dialog.sourceListener.onSourceSelected(source);
                        }
                        dialog.dismiss();
                    }
    }

    public static void onDismissClick(RecentSourceDialog dialog, android.content.DialogInterface dialogInterface, int which) {
        if (dialog.onCloseAction != null) {
            dialog.onCloseAction.run();
        }
        dialog.dismiss();
    }
}
