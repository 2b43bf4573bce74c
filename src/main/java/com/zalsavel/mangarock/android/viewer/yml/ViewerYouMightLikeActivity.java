package com.zalsavel.mangarock.android.viewer.yml;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import zalsavel.AppComponentHolder;
import zalsavel.MangaInfo2;
import zalsavel.RxTransformers;

/**
 * The full "you might like" list the viewer's reading break opens: the manga similar to the
 * manga in extra_id (source extra_source_id). A tap opens that manga's info page.
 */
public final class ViewerYouMightLikeActivity extends AppCompatActivity {
    private final List<MangaInfo2> items = new ArrayList<>();
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SimilarAdapter());
        setContentView(list);

        int mangaId = getIntent().getIntExtra("extra_id", -1);
        int sourceId = getIntent().getIntExtra("extra_source_id", -1);
        request = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository
                .getMangaPages(mangaId, sourceId)
                .compose(RxTransformers.<List<MangaInfo2>>getComputationTransformer())
                .subscribe(new Consumer<List<MangaInfo2>>() {
                    @Override
                    public void accept(List<MangaInfo2> result) {
                        items.clear();
                        items.addAll(result);
                        list.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failed load leaves the list empty.
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    private final class SimilarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MangaInfo2 manga = items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(manga.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewerYouMightLikeActivity.this, MangaInfoActivity.class);
                    intent.putExtra("manga_id", manga.mid);
                    intent.putExtra("location-tracking", "viewer_similar");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
