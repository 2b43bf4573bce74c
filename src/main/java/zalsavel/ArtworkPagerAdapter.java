/*
 * Supplies a view pager with one artwork viewer fragment for each string in the list, creating the
 * fragment for a page on demand from the string at that position.
 */
package zalsavel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

import java.util.List;

public final class ArtworkPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; getItem expects positions from 0 to size minus one, matching what
     * getCount reports.
     */
    private List<String> artworks;

    public ArtworkPagerAdapter(FragmentManager fm, List<String> artworks) {
        super(fm);
        this.artworks = artworks;
    }

    @Override
    public final Fragment getItem(int position) {
        return ArtworkViewerFragment.newInstance(this.artworks.get(position));
    }

    @Override
    public final int getCount() {
        return this.artworks.size();
    }
}
