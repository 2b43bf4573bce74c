/*
 * Event carrying a text body and its source position; toString prints the trimmed body, then the
 * locator's line and column.
 */
package zalsavel;

import org.xml.sax.Locator;

public final class BodyEvent extends XmlEvent {

	BodyEvent(String body, Locator locator) {
		super(null, null, null, locator);
		this.body = body;
	}

	public String body;

	@Override
	public final String toString() {
		return "BodyEvent(" + (body != null ? body.trim() : body) + ")" + locator.getLineNumber() + "," + locator.getColumnNumber();
	}


	
}
