/*
 * Hosts a RecyclerView, inflated from a layout resource, as a vertical linear list and builds its
 * adapter from a data source and a renderer. The renderer is read only when setDataSource creates
 * the adapter, so setRenderer must be called first. A later setRenderer does not reach the
 * existing adapter.
 */
package com.zalsavel.mangarock.android.views.mr_collection_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.app.R;
import zalsavel.MRCollectionAdapter;
import zalsavel.DataSource;
import zalsavel.Renderer;

public class MRCollectionView extends FrameLayout {
    DataSource dataSource;
    Renderer renderer;

    MRCollectionAdapter adapter;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    public MRCollectionView(Context context) {
        super(context);

        init(context);
    }

    public MRCollectionView(Context context, AttributeSet attrs ) {
        super(context, attrs);

        init( context );
    }

    public MRCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }


    /**
     * Every constructor calls this, so the recycler view and its layout manager exist before any
     * setter runs.
     */
    private void init( Context context ){
        // layout resource containing the recycler view
        View root = inflate( context, R.layout.view_mrcollection, this );
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager( context );
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setDataSource(DataSource dataSource) {
        // Passing the same data source again keeps the current adapter; any other value, including
        // null, replaces the adapter.
        if ( this.dataSource != dataSource ) {
            this.dataSource = dataSource;

            adapter = new MRCollectionAdapter(this.dataSource, renderer);
            recyclerView.setAdapter(adapter);
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

}
