/*
 * Builds a data source from a producer, request and producer context through a static factory,
 * adding nothing beyond its superclass.
 */
package zalsavel;

public final class FetchDataSource<T> extends AbstractProducerDataSource<T> {

	public static <T> com.facebook.datasource.DataSource<T> create(
			Producer<T> producer,
			ImageRequest2 imageRequest,
			ProducerContext producerContext) {
		return new FetchDataSource<T>(producer, imageRequest, producerContext);
	}

	/**
	 * Private, so create is the only way to obtain an instance.
	 */
	private FetchDataSource(
			Producer<T> producer, ImageRequest2 imageRequest2, ProducerContext producerContext) {
		super(producer, imageRequest2, producerContext);
	}
}
