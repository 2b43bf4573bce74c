package zalsavel;

import org.eclipse.paho.client.mqttv3.MqttPersistable;

/**
 * Getters return the stored arrays themselves, not copies.
 */
public final class PersistableMessage implements MqttPersistable {
    private byte[] headerBytes = null;
    private int headerLength = 0;
    private int headerOffset = 0;
    private String key = null;
    private byte[] payloadBytes = null;
    private int payloadLength = 0;
    private int payloadOffset = 0;

    public PersistableMessage(String key, byte[] headerBytes, int headerOffset, int headerLength, byte[] payloadBytes, int payloadOffset, int payloadLength) {
        // The key, header and payload arrays, offsets and lengths are taken over as given.
        this.key = key;
        this.headerBytes = headerBytes;
        this.headerOffset = headerOffset;
        this.headerLength = headerLength;
        this.payloadBytes = payloadBytes;
        this.payloadOffset = payloadOffset;
        this.payloadLength = payloadLength;
    }

    @Override // zalsavel.Persistable
    public final byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    @Override // zalsavel.Persistable
    public final int getHeaderLength() {
        return this.headerLength;
    }

    @Override // zalsavel.Persistable
    public final int getHeaderOffset() {
        return this.headerOffset;
    }

    @Override // zalsavel.Persistable
    public final byte[] getPayloadBytes() {
        return this.payloadBytes;
    }

    @Override // zalsavel.Persistable
    public final int getPayloadLength() {
        // Reports 0 whenever payloadBytes is null. Otherwise the length given to the constructor
        // is returned.
        if (this.payloadBytes == null) {
            return 0;
        }
        return this.payloadLength;
    }

    @Override // zalsavel.Persistable
    public final int getPayloadOffset() {
        return this.payloadOffset;
    }
}
