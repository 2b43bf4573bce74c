package com.zalsavel.mangarock.android.lib.model;

import java.util.List;

/**
 * Plain holder for one sync response: the synced manga, the server-side timestamp and whether
 * their source is unavailable. Nothing is filled in by default: mangas is null, timestamp 0 and
 * the flag false until set.
 */
public class MangaSyncResult {

    /**
     * Is the source for this manga blacklisted
     */
    private boolean isSourceNotAvailable;

    /**
     * Timestamp when these manga have been synced at server side.
     */
    private long timestamp;

    /**
     * List of manga that has been synced.
     */
    private List<Manga> mangas;

    /**
     * Get all synced manga
     *
     * @return {List<Manga>} synced data
     */
    public List<Manga> getMangas() {
        // Null until setMangas is called.
        return mangas;
    }

    /**
     * Get timestamp when these mangas have been synced at server side.
     *
     * @return {long}
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Is this manga's source being blacklisted or not
     *
     * @return {boolean} true if it is and otherwise
     */
    public boolean isSourceNotAvailable() {
        return isSourceNotAvailable;
    }

    /**
     * Update synced mangas.
     *
     * @param {List<Manga>} synced mangas
     */
    public void setMangas(final List<Manga> mangas) {
        this.mangas = mangas;
    }

    /**
     * Is the source of this manga is blacklisted or not.
     *
     * @param {boolean} black listed status of the source
     */
    public void setSourceNotAvailable(final boolean unavailable) {
        isSourceNotAvailable = unavailable;
    }

    /**
     * Update synced timestamp for this manga.
     *
     * @param {long} timestamp
     */
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
}
