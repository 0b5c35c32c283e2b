/*
 * Holds three fixed cache policies, DATA, NONE and RESOURCE, as anonymous subclasses. Each one
 * answers four yes-or-no questions: whether encoded output may be cached, whether fetched source
 * data may be cached given its DataSource, whether decoded results may be cached, and whether a
 * transformed result may be cached. Callers pick a constant and query it. The policies keep no
 * state, so one shared instance per policy serves every caller.
 */
package app;

public abstract class DiskCacheStrategy {
    /**
     * Caches the source data and reports encoded output as cacheable. Decoded and transformed
     * results are never cached under this policy.
     */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {
        private static String decodeString(String in) {
            StringBuilder out = new StringBuilder();
            char[] chars = in.toCharArray();
            int key;
            for (int i=0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        key = 0x59ee6;
                        out.append((char)(chars[i]^key));
                        break;
                    case 1:
                        key = 0x5a1a57c1;
                        out.append((char)(chars[i]^key));
                        break;
                    case 2:
                        key = 0xd5aa3ee5;
                        out.append((char)(chars[i]^key));
                        break;
                    default:
                        out.append((char)(~chars[i]));
                }
            }
            return out.toString();
        }

        @Override
        public boolean isEncodedCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Data read back from the data disk cache or from memory is excluded. For example,
            // MEMORY_CACHE gives false, while REMOTE or LOCAL gives true.
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean isDecodedCacheable() {
            return false;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    /**
     * Every predicate returns false whatever its arguments, so nothing is cached under this
     * policy.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
        private static String decodeString(String in) {
            StringBuilder out = new StringBuilder();
            char[] chars = in.toCharArray();
            int key;
            for (int i=0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        key = 0x5c3af;
                        out.append((char)(chars[i]^key));
                        break;
                    case 1:
                        key = 0x5a280a22;
                        out.append((char)(chars[i]^key));
                        break;
                    case 2:
                        key = 0x8daaa25;
                        out.append((char)(chars[i]^key));
                        break;
                    default:
                        out.append((char)(~chars[i]));
                }
            }
            return out.toString();
        }

        @Override
        public boolean isEncodedCacheable() {
            return false;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isDecodedCacheable() {
            return false;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    /**
     * Caches decoded results and reports encoded output as cacheable. Source data qualifies only
     * when it comes from REMOTE.
     */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() {
        private static String decodeString(String in) {
            StringBuilder out = new StringBuilder();
            char[] chars = in.toCharArray();
            int key;
            for (int i=0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        key = 0x63405;
                        out.append((char)(chars[i]^key));
                        break;
                    case 1:
                        key = 0x5b79c1db;
                        out.append((char)(chars[i]^key));
                        break;
                    case 2:
                        key = 0x4571d87f;
                        out.append((char)(chars[i]^key));
                        break;
                    default:
                        out.append((char)(~chars[i]));
                }
            }
            return out.toString();
        }

        @Override
        public boolean isEncodedCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Only REMOTE qualifies. LOCAL, DATA_DISK_CACHE and MEMORY_CACHE all give false.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isDecodedCacheable() {
            return true;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // TRANSFORMED encoding is always required. With LOCAL, isFromAlternateCacheKey has no
            // effect. With DATA_DISK_CACHE, it must be true. REMOTE always gives false.
            return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL) && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }
    };

    /**
     * Decides per source. DATA accepts any source except the two cache sources, RESOURCE accepts
     * only REMOTE, and NONE rejects every source.
     */
    public abstract boolean isDataCacheable(DataSource dataSource);

    /**
     * Takes no argument, so the answer depends on the policy alone. Only RESOURCE returns true.
     */
    public abstract boolean isDecodedCacheable();

    /**
     * DATA and RESOURCE return true, and NONE returns false.
     */
    public abstract boolean isEncodedCacheable();

    /**
     * Only RESOURCE can return true, and it needs the TRANSFORMED encode strategy to do so. For
     * example, (false, LOCAL, TRANSFORMED) gives true.
     */
    public abstract boolean isTransformedCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    /**
     * Each char is XORed with a key chosen by index mod 4, or complemented at remainder 3. The
     * cast keeps 16 bits.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x4dfba;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x59d459e0;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0xa100d6b1;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

}
