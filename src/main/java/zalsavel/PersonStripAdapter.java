/*
 * Adapter for a strip of person cards. Each bind fills an ArticleViewPerson with the avatar,
 * localised name, call-to-action and badge text, plus up to three thumbnails built from the first
 * ids in the person's item array. It then attaches a ForYouItemClick carrying the tracking
 * location and section.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewPerson;

import java.util.List;

public final class PersonStripAdapter extends RecyclerView.Adapter {
    private List<PersonItem> items;
    private String language;
    private String trackingLocation;
    private MangaSection2 section;

    /**
     * The list is stored as given rather than copied, so changes made by the caller appear on the
     * next count or bind.
     */
    public PersonStripAdapter(List<PersonItem> list, String language, String trackingLocation, MangaSection2 section) {
        this.items = list;
        this.language = language;
        this.trackingLocation = trackingLocation;
        this.section = section;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PersonViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.v3_item_strip_person, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        PersonItem personItem = this.items.get(position);
        String language = this.language;
        String trackingLocation = this.trackingLocation;
        MangaSection2 mangaSection2 = this.section;
        personViewHolder.person.setAvatarUrl(personItem.personAvatarUrl);
        personViewHolder.person.setTextTitle(personItem.getPersonName(language));
        String cta = personItem.getCta(language);
        // A null or empty call-to-action falls back to "Check it out", as in the card strip.
        if (cta == null || "".equals(cta)) {
            cta = "Check it out";
        }
        personViewHolder.person.setTextAction(cta);
        personViewHolder.person.setTextDescription(personItem.getBadge(language));
        // Thumbnail slots are filled from the first three ids only: ids {5, 9} fill slots one and
        // two and clear slot three, extra ids are ignored, and a null array clears all three.
        Integer[] numArr = personItem.items;
        if (numArr != null) {
            int length = numArr.length;
            if (length > 0) {
                ArticleViewPerson articleViewPerson = personViewHolder.person;
                Workspace instance = Workspace.getInstance();
                // Entries are Integer, so a null entry throws NullPointerException on unboxing.
                int intValue = numArr[0].intValue();
                // Each URL passes the constant 71 as the first argument of formatRange along with
                // the manga id, or is empty in restrict mode.
                articleViewPerson.setThumnail1Url(instance.isRestrictMode() ? "" : instance.prefs.formatRange(71, intValue));
            } else {
                // Setting null clears a slot left over from a recycled holder.
                personViewHolder.person.setThumnail1Url(null);
            }
            if (length > 1) {
                ArticleViewPerson articleViewPerson2 = personViewHolder.person;
                Workspace instance2 = Workspace.getInstance();
                int intValue2 = numArr[1].intValue();
                articleViewPerson2.setThumnail2Url(instance2.isRestrictMode() ? "" : instance2.prefs.formatRange(71, intValue2));
            } else {
                personViewHolder.person.setThumnail2Url(null);
            }
            if (length > 2) {
                ArticleViewPerson articleViewPerson3 = personViewHolder.person;
                Workspace instance3 = Workspace.getInstance();
                int intValue3 = numArr[2].intValue();
                articleViewPerson3.setThumnail3Url(instance3.isRestrictMode() ? "" : instance3.prefs.formatRange(71, intValue3));
            } else {
                personViewHolder.person.setThumnail3Url(null);
            }
        } else {
            // All three slots are cleared so a recycled holder shows no stale thumbnails.
            personViewHolder.person.setThumnail1Url(null);
            personViewHolder.person.setThumnail2Url(null);
            personViewHolder.person.setThumnail3Url(null);
        }
        personViewHolder.person.setOnClickListener(new ForYouItemClick(personViewHolder,
                trackingLocation, mangaSection2, personItem));
    }

    public static final class PersonViewHolder extends RecyclerView.ViewHolder {
        ArticleViewPerson person;

        public PersonViewHolder(View view) {
            super(view);
            // The layout must provide an ArticleViewPerson under item_strip_person, or this cast
            // fails.
            this.person = (ArticleViewPerson) ButterKnife.findById(view, R.id.item_strip_person);
        }
    }
}
