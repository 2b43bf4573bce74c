package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.List;

/**
 * The device ids stored on the current Parse user (AccountRepositoryImpl.fetchDeviceIds).
 */
public final class TagsSource implements ObservableOnSubscribe<List<String>> {

    private TagsSource() {
    }

    public static TagsSource create() {
        return new TagsSource();
    }

    @Override
    public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
        AccountRepositoryImpl.fetchDeviceIds(emitter);
    }
}
