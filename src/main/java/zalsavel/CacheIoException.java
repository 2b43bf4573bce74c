/*
 * IOException that wraps another IOException as its cause; without a message, the cause's toString
 * becomes the message.
 */
package zalsavel;

import java.io.IOException;

public class CacheIoException extends IOException
{
    private static final long serialVersionUID = 1L;
    
    public CacheIoException(final String message, final IOException ex) {
        super(message, ex);
    }
    
    public CacheIoException(final IOException ex) {
        super(ex);
    }
}
