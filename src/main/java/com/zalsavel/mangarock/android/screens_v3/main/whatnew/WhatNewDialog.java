/*
 * Shows a cancelable dialog with release notes for the running build. It builds the dialog and its
 * content view, starts in the loading state, then subscribes to an Observable whose value or error
 * moves the view to the complete or error state. setState is the single place that switches among
 * the three panels, and it relies on the view fields that onCreateDialog fills in, so it must not
 * run before them. The static helpers read the notes cache, choose between a cached string and a
 * repository request, and apply a loaded or failed result to the dialog and its button.
 */
package com.zalsavel.mangarock.android.screens_v3.main.whatnew;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;
import zalsavel.BetaUpdateStore;
import zalsavel.DialogHelper;
import zalsavel.WhatNewDialogClickListener;
import zalsavel.WhatNewTitleConsumer;
import zalsavel.WhatNewApplyFunction;
import zalsavel.WhatNewCallable;
import zalsavel.WhatNewErrorHandler;
import zalsavel.Logger;

public class WhatNewDialog
        extends BaseDialogFragment
{
    private static final Logger LOG = Logger.createNamed( "WhatNewDialog" ).reset();

    /**
     * The three mutually exclusive panels the dialog can show; setState makes exactly one of them
     * visible.
     */
    enum State
    {
        LOADING, COMPLETE, ERROR
    }

    /**
     * These panel views are looked up in onCreateDialog and stay unset until then, so setState
     * only works after it.
     */
    private View loadingView;

    private View loadOkView;

    private View errorView;

    /**
     * Receives the notes rendered as HTML when the state is COMPLETE.
     */
    private TextView releaseNotesView;

    @Override
    @SuppressLint("CheckResult")
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        // The title is inflated with a null parent because the builder takes it as a custom title
        // rather than attaching it to a layout here.
        TextView title = ( TextView ) LayoutInflater.from( getContext() ).inflate( R.layout.layout_title_text_view, null );
        title.setText( R.string.drawer_beta_what_new );
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder( getContext() );
        builder.setCustomTitle(title);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();

        View view = LayoutInflater.from( getContext() ).inflate( R.layout.v3_dialog_what_new, null );

        loadingView = view.findViewById( R.id.loadingId );
        loadOkView = view.findViewById( R.id.loadOkId );
        errorView = view.findViewById( R.id.errorId );
        releaseNotesView = ( TextView ) view.findViewById( R.id.releaseNotesId );

        Button button = ( Button ) view.findViewById( R.id.buttonId );
        button.setOnClickListener( new WhatNewDialogClickListener( this ) );


        // Keeps the part before the first underscore, so "3.9.12_definitive" becomes "3.9.12", and
        // puts it after the app name and a space.
        String version = getString( R.string.app_name_mr ) + " " + "3.9.12_definitive".substring( 0, "3.9.12_definitive".indexOf( "_" ) );
        // Must come after the findViewById calls above, since setState touches those fields.
        setState( State.LOADING, null );

        // Attach the content view without extra view spacing
        // A zero layout id leaves mView as the content, with no layout inflated in its place.
        dialog.setView(view);
        // fromCallable emits one value, so flatMap runs a single inner Observable built by
        // WhatNewApplyFunction from that value and the version; errors are not delayed.
        Observable observable2 = Observable.fromCallable( WhatNewCallable.INSTANCE )
                                             .flatMap( new WhatNewApplyFunction( version ), false, Integer.MAX_VALUE, Observable.bufferSize() );
        Observable lifecycleBound = observable2.compose( bindToLifecycle() );
        // Both handlers get this dialog and the button so they can update the panels and the
        // button; the completion and subscription callbacks do nothing.
        lifecycleBound.compose( RxTransformers.getComputationTransformer() )
                   .subscribe( new WhatNewTitleConsumer( WhatNewDialog.this, button ),
                               new WhatNewErrorHandler( WhatNewDialog.this, button ),
                               Functions.EMPTY_ACTION, Functions.emptyConsumer() );

        return dialog;
    }

    private void setState( State state, String text )
    {

        // Every panel is hidden first so that only the one chosen below ends up visible, whatever
        // the previous state was.
        loadingView.setVisibility( View.GONE );
        loadOkView.setVisibility( View.GONE );
        errorView.setVisibility( View.GONE );

        switch ( state )
        {
            case LOADING:
                loadingView.setVisibility( View.VISIBLE );
                break;
            case COMPLETE:
                loadOkView.setVisibility( View.VISIBLE );
                // Only COMPLETE reads text; callers pass null for the other states.
                releaseNotesView.setText( Html.fromHtml( text ) );
                break;
            case ERROR:
                errorView.setVisibility( View.VISIBLE );
                break;
        }
    }

    @Override
    public void show( FragmentManager manager, String tag )
    {
        // FragmentManager throws IllegalStateException when committing after state is saved, so on
        // that failure the fragment is added again through a transaction that tolerates state
        // loss.
        try
        {
            super.show( manager, tag );
        } catch ( IllegalStateException ignored )
        {
            try
            {
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add( this, tag );
                fragmentTransaction.commitAllowingStateLoss();
            } catch ( Exception ignored2 )
            {
                // A second failure is only logged, and the dialog is then not shown.
                WhatNewDialog.LOG.wtf( "Error when show dialog fragment" );
            }
        }
    }

    /**
     * The view argument is not read; only the dialog is dismissed.
     */
    public static void dismissDialog( WhatNewDialog dialog, View view )
    {
        dialog.dismiss();
    }

    public static String getCachedNotes()
    {
        // A null cache reads as an empty string, which buildRequest treats the same as no notes.
        String cachedText = BetaUpdateStore.getBetaCache();
        if ( cachedText == null )
        {
            cachedText = "";
        }
        return cachedText;
    }

    public static Observable buildRequest( String version, String text )
    {
        Observable request;

        // Null or empty text asks the wallpaper repository for notes with the version; any other
        // text is emitted as is, so "<b>Fixes</b>" yields just that string with no request.
        if ( text == null || "".equals( text ) )
        {
            request = AppComponentHolder.instance.appInjector.getAppRepositoryManager().wallpaperRepository.getSubstring( version, 402, 1 );
        }
        else
        {
            request = Observable.just( text );
        }
        return request;
    }

    public static void onNotesLoaded( WhatNewDialog dialog, Button button, String responseText )
    {
        // The response is cached before it is shown, then the button gets its label and becomes
        // visible.
        BetaUpdateStore.setBetaCache( responseText );
        dialog.setState( WhatNewDialog.State.COMPLETE, responseText );
        button.setText( R.string.beta_version_expired_button );
        button.setVisibility( View.VISIBLE );
    }

    public static void onNotesError( WhatNewDialog dialog, Button button, Throwable error )
    {
        // The throwable is not read; the error panel is shown and the button is relabeled with the
        // common OK string.
        dialog.setState( WhatNewDialog.State.ERROR, null );
        button.setText( dialog.getString( R.string.common_Ok ) );
        button.setVisibility( View.VISIBLE );
    }


}
