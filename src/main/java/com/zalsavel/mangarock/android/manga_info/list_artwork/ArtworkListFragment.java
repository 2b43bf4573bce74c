package com.zalsavel.mangarock.android.manga_info.list_artwork;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;

import zalsavel.ArtworkFragmentSelectionListener;
import zalsavel.ArtworkListAdapter;

/**
 * Shows the artwork urls from its arguments as a thumbnail grid.
 */
public class ArtworkListFragment extends BaseFragment
{
    public static ArtworkListFragment newInstance(ArrayList<String> items, String oid, String name, String action, String sender)
    {
        ArtworkListFragment fragment = new ArtworkListFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_artworks", items);
        bundle.putString("oid", oid);
        bundle.putString("name", name);
        bundle.putString("action", action);
        bundle.putString("sender", sender);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.frag_recycler_view, container, false);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new ArtworkListAdapter(getContext(), getArguments().getStringArrayList("list_artworks"),
                new ArtworkFragmentSelectionListener(this)));
        return layout;
    }

    /**
     * Opens the viewer on the whole list, starting at the tapped position.
     */
    public static void openArtworkViewer(ArtworkListFragment fragment, int position)
    {
        Bundle args = fragment.getArguments();
        fragment.startActivity(ArtworkViewerActivity.createIntent(fragment.getContext(), position,
                args.getStringArrayList("list_artworks"), args.getString("oid"), args.getString("name"),
                args.getString("action"), args.getString("sender")));
    }
}
