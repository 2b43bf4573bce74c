/*
 * Adapts HistoryItemMapper.fromReader to Apollo's ObjectReader, turning one object of the history
 * list into a HistoryItem.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseReader;

final class ItemReader implements ResponseReader.ObjectReader {
    final ListItemReader listReader;

    ItemReader(ListItemReader listItemReader) {
        listReader = listItemReader;
    }

    @Override
    public RecentMangaRecord.HistoryItem read(ResponseReader reader) {
        return RecentMangaRecord.HistoryItem.HistoryItemMapper.fromReader(reader);
    }
}
