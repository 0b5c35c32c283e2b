package app;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream whose buffer is borrowed from a pool and given back by release().
 */
public final class RecyclableBufferedInputStream extends BufferedInputStream {
    public final ArrayPool pool;

    public RecyclableBufferedInputStream(InputStream in, ArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        buf = pool.get(64 * 1024);
    }

    /** Goes back to the mark; reading more than the mark limit past it loses the mark. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }

    /** Gives the buffer back to the pool; the stream can't be read after. */
    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}
