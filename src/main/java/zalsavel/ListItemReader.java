/*
 * Reads each element of the history list as an object, handing the field-by-field parsing to a new
 * ItemReader created for that element.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseReader;

final class ListItemReader implements ResponseReader.ListReader {
    final RecentMangaRecord.ReadingHistoryData.ReadingHistoryDataMapper itemReader;

    ListItemReader(RecentMangaRecord.ReadingHistoryData.ReadingHistoryDataMapper dataMapper) {
        itemReader = dataMapper;
    }

    @Override
    public RecentMangaRecord.HistoryItem read(ResponseReader.ListItemReader item) {
        return (RecentMangaRecord.HistoryItem) item.readObject(new ItemReader(this));
    }
}
