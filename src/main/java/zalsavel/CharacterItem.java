/*
 * Holds one character's display data, copied field by field from a Character model when built from
 * one.
 */
package zalsavel;

public final class CharacterItem implements Identifiable2 {
    public String oid;
    public String name;
    public String thumbnail;
    private String initial;

    public CharacterItem() {}

    public CharacterItem(com.zalsavel.mangarock.android.common.lib.model.Character character) {
        oid = character.getOid();
        thumbnail = character.getThumbnail();
        name = character.getName();
        // The name must be non-null. An empty name leaves initial null; otherwise initial is the
        // upper-cased first character.
        if (name.length() > 0) {
            initial = name.substring(0, 1).toUpperCase();
        }
    }

    @Override
    public final int getId() {
        return 0;
    }
}
