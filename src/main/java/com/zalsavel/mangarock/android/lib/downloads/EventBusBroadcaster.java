package com.zalsavel.mangarock.android.lib.downloads;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.Broadcaster;
import zalsavel.IntBox;
import zalsavel.IntHolder;
import zalsavel.IntegerList;
import zalsavel.IntegerListBox;

/**
 * Posts download changes on the app's EventBus, as the events the download screens subscribe to:
 * deleted mangas IntegerListBox, deleted chapters of a manga IntHolder, paused mangas IntegerList,
 * a resumed manga IntBox.
 */
public class EventBusBroadcaster implements Broadcaster {
    @Inject
    public EventBus mEventBus;

    public EventBusBroadcaster() {
        AppComponentHolder2.instance.appInjector.inject(this);
    }

    @Override
    public void notifyMangasDeleted(List<Integer> mangaIds) {
        mEventBus.post(new IntegerListBox(mangaIds));
    }

    @Override
    public void notifyChaptersDeleted(int mangaId) {
        mEventBus.post(new IntHolder(mangaId));
    }

    @Override
    public void notifyMangasPaused(List<Integer> mangaIds) {
        mEventBus.post(new IntegerList(mangaIds));
    }

    @Override
    public void notifyMangaResumed(int mangaId) {
        mEventBus.post(new IntBox(mangaId));
    }
}
