/*
 * Dagger members injector for ChapterManager. Each injectMembers call takes a fresh
 * ChapterRepository from the provider and writes it into the instance's chapterRepo field through
 * setChapterRepo.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChapterManagerInjector implements MembersInjector {

    @Override
    public final void injectMembers(Object o) {
        // The argument must be a ChapterManager, or the cast throws ClassCastException.
        ChapterRepository chapterRepo = this.chapterRepoProvider.get();
        ChapterManagerInjector.setChapterRepo((ChapterManager) o, chapterRepo);
    }

    public static void setChapterRepo(ChapterManager instance, ChapterRepository chapterRepo) {
        instance.chapterRepo = chapterRepo;
    }

    private Provider<ChapterRepository> chapterRepoProvider;

    public ChapterManagerInjector(Provider<ChapterRepository> chapterRepoProvider) {
        this.chapterRepoProvider = chapterRepoProvider;
    }
}
