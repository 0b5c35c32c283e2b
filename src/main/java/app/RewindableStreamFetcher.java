package app;

import java.io.InputStream;

/**
 * Wraps the stream and marks its start at construction, so every rewindAndGet() call can rewind
 * to the beginning.
 */
public final class RewindableStreamFetcher implements DataRewinder<InputStream> {

    /**
     * Read limit passed to {@code mark}: 5 MiB.
     */
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    public final RecyclableBufferedInputStream stream;

    public RewindableStreamFetcher(InputStream is, ArrayPool byteArrayPool) {
        stream = new RecyclableBufferedInputStream(is, byteArrayPool);
        // Under the InputStream mark contract, reset may fail once more than MARK_LIMIT bytes, 5
        // MiB, have been read past this mark.
        stream.mark(MARK_LIMIT);
    }
    
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x3d412));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x5853d7ea));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0x1c07a0d3));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }
    /**
     * Each call rewinds to the mark and returns the same wrapper, so all callers share one read
     * position. The stream must stay open so it can be reused.
     */
    @Override
    public InputStream rewindAndGet() {
        // Do not close the stream here.
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() {
        stream.release();
    }

    /**
     * Creates a {@link RewindableStreamFetcher} for each input stream.
     */
    public static final class Factory implements DataRewinder.Factory
             {
        public final ArrayPool byteArrayPool;
        
        private static String decode(String val) {
            StringBuilder builder = new StringBuilder();
            char[] data = val.toCharArray();
            for(int index = 0; index < data.length; ++index) {
                char chr = data[index];
                switch(index % 4) {
                    case 0:
                        builder.append((char) (chr ^ 0x397a9));
                        break;

                    case 1:
                        builder.append((char) (chr ^ 0x5839df00));
                        break;

                    case 2:
                        builder.append((char) (chr ^ 0xdb2e8c65));
                        break;

                    default:
                        builder.append((char) ~chr);
                        break;
                }
            }
            return builder.toString();
        }

        /**
         * Every fetcher created here shares this one byte array pool.
         */
        public Factory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public DataRewinder build(Object data) {
            // data must be an InputStream. Any other type throws ClassCastException.
            InputStream is = (InputStream) data;
            return new RewindableStreamFetcher(is, byteArrayPool);
        }
        
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
