package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/*
 * TypeToken for List<MangaSection>
 */
public final class SectionListTypeToken extends TypeToken<List<MangaSection>> {
}
