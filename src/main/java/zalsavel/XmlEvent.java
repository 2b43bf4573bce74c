package zalsavel;

import org.xml.sax.Locator;

/**
 * A recorded SAX event (BodyEvent) with the position it was read at; written from that caller, with
 * only the constructor and the field it uses. The names it is given are not read.
 */
public class XmlEvent {
    public final Locator locator;

    XmlEvent(String namespaceURI, String localName, String qName, Locator locator) {
        this.locator = locator;
    }
}
