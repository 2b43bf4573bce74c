/*
 * Used by CharacterListModel when its characters list is null or empty. It is stateless, so the
 * single INSTANCE is shared.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class EmptyCharacterListCallable implements Callable {
    public static final EmptyCharacterListCallable INSTANCE = new EmptyCharacterListCallable();

    @Override
    public final Object call() {
        return new ChapterListResponse((SlotCollection) null);
    }
}
