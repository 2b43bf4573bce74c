/*
 * Turns local-store progress on the no-upload path into overall progress using progress / max ×
 * weight × 100. Example: weight 0.2 with 50 of 100 done gives 10.
 */
package zalsavel;

final class MRSourceProgressListener implements MangaDatabase.ProgressListener {
    final MRSourceSyncMapper mrSyncMapper;

    @Override
    public final void onProgress(int max, int progress) {
        Logger2.LOGGER.debug("INITIAL_SYNC_PROGRESS - FAVORITES: updated progress: " + ((progress * this.mrSyncMapper.syncMapper.weight) * 100.0d) / max, new Object[0]);
        this.mrSyncMapper.syncMapper.manager.syncHandler.addProgress((((double) progress) * this.mrSyncMapper.syncMapper.weight) * 100.0d / ((double) max));
    }

    MRSourceProgressListener(MRSourceSyncMapper mRSourceSyncMapper) {
        this.mrSyncMapper = mRSourceSyncMapper;
    }
}
