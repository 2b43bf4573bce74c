/*
 * Groups the sponsored-ad contract. Its TitleProvider supplies a title string.
 */
package zalsavel;

public interface SponsoredAdContract {

    interface TitleProvider {
        String getTitle();
    }

}
