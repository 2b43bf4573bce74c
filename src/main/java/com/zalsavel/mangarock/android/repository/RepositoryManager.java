/*
 * Process-wide holder that lazily creates each repository on first request and returns the same
 * object afterwards. The manager itself is a double-checked singleton on a volatile field. Every
 * getter uses the same lock, so creating one repository blocks creation of any other until it
 * finishes. Most repositories are built from the application Context captured in the constructor.
 * Downloads use a base component, and the manga database is taken from another manager supplied by
 * the app injector.
 */
package com.zalsavel.mangarock.android.repository;

import android.content.Context;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.CategoryRepository;
import zalsavel.CategoryRepositoryImpl;
import zalsavel.DownloadRepository;
import zalsavel.DownloadRepositoryImpl;
import zalsavel.HistoryRepository;
import zalsavel.HistoryRepositoryImpl;
import zalsavel.LibraryRepository;
import zalsavel.LibraryRepositoryImpl;
import zalsavel.MangaDatabase;
import zalsavel.ReaderRepository;
import zalsavel.ReaderRepositoryImpl;
import zalsavel.RewardRepository;
import zalsavel.RewardRepositoryImpl;
import zalsavel.SearchRepository;
import zalsavel.SearchRepositoryImpl;

public class RepositoryManager {
    private static final Object lock = new Object();
    /**
     * volatile makes a fully constructed manager visible to threads that take the fast path and
     * skip the synchronized block.
     */
    private static volatile RepositoryManager instance;
    AccountRepository accountRepository;
    DownloadRepository downloadRepository;
    CategoryRepository categoryRepository;
    SearchRepository searchRepository;
    LibraryRepository libraryRepository;
    HistoryRepository historyRepository;
    RewardRepository rewardRepository;
    ReaderRepository readerRepository;
    MangaDatabase mangaRepository;
    /**
     * Filled directly in the constructor from the app component; each Context-based repository
     * receives this value.
     */
    @Inject
    public Context mContext;

    private RepositoryManager() {
        mContext = AppComponentHolder2.instance.appComponent.getContext();
    }

    /**
     * Drops the singleton, so the next getInstance builds a new manager with empty repository
     * fields. Callers that kept the old manager or its repositories still hold those objects.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * The first null check avoids locking once the instance is set. The second check, under the
     * lock, stops two threads that both saw null from creating two managers.
     */
    public static RepositoryManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RepositoryManager();
                }
            }
        }
        return instance;
    }

    public final MangaDatabase getMangaRepository() {
        if (this.mangaRepository == null) {
            synchronized (lock) {
                if (this.mangaRepository == null) {
                    // Copies the mangaRepository field of the manager returned by
                    // appInjector.getAppRepositoryManager(), so the value is whatever that object
                    // holds at the first call. If it is null there, the copy is retried on the
                    // next call.
                    this.mangaRepository = AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaRepository;
                }
            }
        }
        return this.mangaRepository;
    }

    public final DownloadRepository getDownloadRepository() {
        if (this.downloadRepository == null) {
            synchronized (lock) {
                if (this.downloadRepository == null) {
                    // Uses the factory DownloadRepositoryImpl.getInstance with the base component
                    // in place of this manager's Context.
                    this.downloadRepository = DownloadRepositoryImpl.getInstance(AppComponentHolder2.instance.appInjector.getBaseComponent());
                }
            }
        }
        return this.downloadRepository;
    }

    public final AccountRepository getAccountRepository() {
        if (this.accountRepository == null) {
            synchronized (lock) {
                if (this.accountRepository == null) {
                    // Created at most once per manager, and the first non-null result stays
                    // cached; the getters below follow the same pattern.
                    this.accountRepository = new AccountRepositoryImpl(this.mContext);
                }
            }
        }
        return this.accountRepository;
    }

    public final HistoryRepository getHistoryRepository() {
        if (this.historyRepository == null) {
            synchronized (lock) {
                if (this.historyRepository == null) {
                    this.historyRepository = new HistoryRepositoryImpl(this.mContext);
                }
            }
        }
        return this.historyRepository;
    }

    public final ReaderRepository getReaderRepository() {
        if (this.readerRepository == null) {
            synchronized (lock) {
                if (this.readerRepository == null) {
                    this.readerRepository = new ReaderRepositoryImpl(this.mContext);
                }
            }
        }
        return this.readerRepository;
    }

    public final RewardRepository getRewardRepository() {
        if (this.rewardRepository == null) {
            synchronized (lock) {
                if (this.rewardRepository == null) {
                    this.rewardRepository = new RewardRepositoryImpl(this.mContext);
                }
            }
        }
        return this.rewardRepository;
    }

    public final LibraryRepository getLibraryRepository() {
        if (this.libraryRepository == null) {
            synchronized (lock) {
                if (this.libraryRepository == null) {
                    this.libraryRepository = new LibraryRepositoryImpl(this.mContext);
                }
            }
        }
        return this.libraryRepository;
    }

    public final SearchRepository getSearchRepository() {
        if (this.searchRepository == null) {
            synchronized (lock) {
                if (this.searchRepository == null) {
                    this.searchRepository = new SearchRepositoryImpl(this.mContext);
                }
            }
        }
        return this.searchRepository;
    }

    public final CategoryRepository getCategoryRepository() {
        if (this.categoryRepository == null) {
            synchronized (lock) {
                if (this.categoryRepository == null) {
                    this.categoryRepository = new CategoryRepositoryImpl(this.mContext);
                }
            }
        }
        return this.categoryRepository;
    }
}
