/*
 * Lets the outer response mapper read the nested mutation result object as an Apollo ObjectReader.
 */
package zalsavel;

import com.apollographql.apollo.api.ResponseReader;
import zalsavel.UpdateOtherSourceUserReadingHistoryReadChaptersMutation.Data;
import zalsavel.UpdateOtherSourceUserReadingHistoryReadChaptersMutation.MutationData;

final class DataFieldsMapper implements ResponseReader.ObjectReader {
    final MutationData.DataMapperFactory factory;

    DataFieldsMapper(MutationData.DataMapperFactory dataMapperFactory) {
        this.factory = dataMapperFactory;
    }

    @Override
    public final Object read(ResponseReader responseReader) {
        // The Data is built by the static mapper, so the stored factory has no effect on the
        // result.
        return Data.DataMapper.fromResponse(responseReader);
    }
}
