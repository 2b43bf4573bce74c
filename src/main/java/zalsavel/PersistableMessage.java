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
        // Only the key, header bytes and header length are taken over; the header starts at 0 and no payload is kept.
        this.key = key;
        this.headerBytes = headerBytes;
        this.headerOffset = 0;
        this.headerLength = headerLength;
        this.payloadBytes = null;
        this.payloadOffset = 0;
        this.payloadLength = 0;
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
        // Reports 0 whenever payloadBytes is null. The constructor always sets it to null, so this
        // always returns 0 here.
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
