/*
 * Fills a RecyclerView with character rows, capped at 15. Each bound CharacterViewHolder gets its
 * Character object, avatar image URL and name. The holder's click handler opens the stored
 * Character.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;

import java.util.List;

public final class CharacterAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The fully qualified model type is needed because the simple name Character would clash with
     * java.lang.Character.
     */
    private List<com.zalsavel.mangarock.android.common.lib.model.Character> characters;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharacterViewHolder characterVH = (CharacterViewHolder) holder;
        List<com.zalsavel.mangarock.android.common.lib.model.Character> list = characters;
        com.zalsavel.mangarock.android.common.lib.model.Character character = list.get(position);
        // Set on every bind so a recycled holder opens the character it now shows, not the
        // previous one.
        characterVH.character = character;
        Avatar avatar = characterVH.avatar;
        String thumbnail = character.getThumbnail();
        avatar.setImageUrl(thumbnail);
        TextView nameView = characterVH.nameView;
        String name = character.getName();
        nameView.setText(name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layout = R.layout.v3_item_manga_info_character_holder;
        View view = layoutInflater.inflate(layout, parent, false);
        return new CharacterViewHolder(view);
    }

    public CharacterAdapter(Context context, List<com.zalsavel.mangarock.android.common.lib.model.Character> characters) {
        this.context = context;
        this.characters = characters;
    }

    @Override
    public final int getItemCount() {
        List list = characters;
        int size = list.size();
        // Shows the smaller of the list size and 15: 40 characters give 15 rows, 3 give 3.
        if (size <= 15) {
            size = characters.size();
        } else {
            size = 15;
        }
        return size;
    }
}
