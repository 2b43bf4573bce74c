package zalsavel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens.earn_rocks.BaseRockTransactionListActivity;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A tap on a transaction about a manga (its extra carries "mid") loads that manga and opens its
 * info page; a failed load is logged (BaseRockTransactionListActivity.logMangaInfoError).
 */
public final class TransactionClickListener implements RecyclerItemListener.ItemClickListener {
    private final BaseRockTransactionListActivity activity;

    public TransactionClickListener(BaseRockTransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        JSONObject extra = activity.adapter.items.get(position).getJSONObject("extra");
        if (extra == null || !extra.has("mid")) {
            return;
        }
        AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaById(extra.optInt("mid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(manga -> activity.startActivity(new Intent(activity, MangaInfoActivity.class).putExtra("manga_id", manga.getId())),
                        BaseRockTransactionListActivity::logMangaInfoError);
    }
}
