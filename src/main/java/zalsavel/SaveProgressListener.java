/*
 * Reports progress while the merged list is saved locally, as progress / max × the cache weight,
 * which is already scaled by 100. Example: weight 40 with 50 of 100 saved gives 20.
 */
package zalsavel;

final class SaveProgressListener implements MangaDatabase.ProgressListener {
    final SaveToCacheMapper saveMapper;

    @Override
    public final void onProgress(int max, int progress) {
        this.saveMapper.zipMapper.syncMapper.manager.syncHandler.addProgress((((double) progress) * this.saveMapper.toCacheWeight.element) / ((double) max));
    }

    SaveProgressListener(SaveToCacheMapper saveToCacheMapper) {
        this.saveMapper = saveToCacheMapper;
    }
}
