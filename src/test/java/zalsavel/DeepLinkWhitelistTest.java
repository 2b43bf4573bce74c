package zalsavel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Links that BootstrapActivity takes in are opened only when the whitelist lets them through. */
public class DeepLinkWhitelistTest {

    @Test
    public void appLinksPassOnTheirPathWhateverTheQuery() {
        assertTrue(DeepLinkWhitelist.isWhitelisted("rofmr://mangaInfo?oid=mrs-serie-100"));
        assertTrue(DeepLinkWhitelist.isWhitelisted("rofmrdef://mangaInfoOrViewer"));
        assertTrue(DeepLinkWhitelist.isWhitelisted("https://example.org/page"));
    }

    @Test
    public void unknownOrEmptyLinksAreRefused() {
        assertFalse(DeepLinkWhitelist.isWhitelisted("rofmr://deleteEverything?now=1"));
        assertFalse(DeepLinkWhitelist.isWhitelisted("intent://mangaInfo"));
        assertFalse(DeepLinkWhitelist.isWhitelisted(""));
        assertFalse(DeepLinkWhitelist.isWhitelisted(null));
    }
}
