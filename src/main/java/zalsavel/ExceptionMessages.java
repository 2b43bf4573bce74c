/*
 * Looks up MQTT exception texts by numeric id in a resource bundle. When the bundle has no entry
 * for that id, it falls back to the fixed text "MqttException".
 */
package zalsavel;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.paho.client.mqttv3.internal.MessageCatalog;

public class ExceptionMessages extends MessageCatalog {
    private ResourceBundle messages = ResourceBundle.getBundle("org.eclipse.paho.client.mqttv3.internal.nls.messages");

    @Override // zalsavel.MessageLookup
    protected final String getLocalizedMessage(int id) {
        try {
            return this.messages.getString(Integer.toString(id));
        } catch (MissingResourceException e) {
            return "MqttException";
        }
    }
}
