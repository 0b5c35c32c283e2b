package app;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * Looks up the trusted certificate that issued a given certificate.
 */
public abstract class TrustedRootFinder {
    
    /**
     * Each character is XORed with a key picked by its index modulo 4, and every fourth one is
     * bit-inverted. The char cast means only the low 16 bits of each key take effect.
     */
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x3fda0));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x586257cb));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0x50b14bb9));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Returns the trusted certificate that issued {@code chain}, or null if none was found.
     */
    public abstract X509Certificate findRoot(X509Certificate chain);

    /**
     * Finds the root by calling checkMethod on trustManager through reflection. checkMethod must
     * accept one X509Certificate and return a TrustAnchor or null.
     */
    public static final class TrustManagerRootFinder extends TrustedRootFinder {
        public final Method checkMethod;
        public final X509TrustManager trustManager;

        public TrustManagerRootFinder(X509TrustManager trustManager, Method checkMethod) {
            this.checkMethod = checkMethod;
            this.trustManager = trustManager;
        }

        
        private static String decode(String val) {
            StringBuilder builder = new StringBuilder();
            char[] data = val.toCharArray();
            for(int index = 0; index < data.length; ++index) {
                char chr = data[index];
                switch(index % 4) {
                    case 0:
                        builder.append((char) (chr ^ 0x49896));
                        break;

                    case 1:
                        builder.append((char) (chr ^ 0x59c297c4));
                        break;

                    case 2:
                        builder.append((char) (chr ^ 0x4639f597));
                        break;

                    default:
                        builder.append((char) ~chr);
                        break;
                }
            }
            return builder.toString();
        }

        /** Returns a trust anchor for {@code chain}, or null if none found. */
        @Override
        public X509Certificate findRoot(X509Certificate chain) {
            try {
                // Any exception thrown inside checkMethod arrives wrapped in
                // InvocationTargetException and is reported as "no root found".
                TrustAnchor anchor = (TrustAnchor) checkMethod.invoke(
                        trustManager, chain);
                return anchor != null
                        ? anchor.getTrustedCert()
                        : null;
            } catch (IllegalAccessException e) {
                // An inaccessible checkMethod is treated as a programming error rather than as a
                // missing root.
                throw new AssertionError();
            } catch (InvocationTargetException e) {
                return null;
            }
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TrustManagerRootFinder)) {
                return false;
            }
            TrustManagerRootFinder that = (TrustManagerRootFinder) o;
            // Two finders are equal only when both the trust manager and the method match, so they
            // are interchangeable as map keys.
            return trustManager.equals(that.trustManager) && checkMethod.equals(that.checkMethod);
        }

        @Override public int hashCode() {
            return trustManager.hashCode() + 31 * checkMethod.hashCode();
        }
    }

    /**
     * Keys trust anchors by subject name so that a certificate's issuer name selects the
     * candidates before any signature is checked.
     */
    public static final class RootCertIndex extends TrustedRootFinder {
        public final Map<X500Principal, Set<X509Certificate>> rootsBySubject
                = new LinkedHashMap<X500Principal, Set<X509Certificate>>();
        
        private static String decode(String val) {
            StringBuilder builder = new StringBuilder();
            char[] data = val.toCharArray();
            for(int index = 0; index < data.length; ++index) {
                char chr = data[index];
                switch(index % 4) {
                    case 0:
                        builder.append((char) (chr ^ 0x34095));
                        break;

                    case 1:
                        builder.append((char) (chr ^ 0x581cbc1a));
                        break;

                    case 2:
                        builder.append((char) (chr ^ 0x1c265c9b));
                        break;

                    default:
                        builder.append((char) ~chr);
                        break;
                }
            }
            return builder.toString();
        }

        /**
         * Anchors with the same subject share one set, kept in insertion order, and a repeated
         * certificate is stored once. An empty argument list gives an empty index, so findRoot
         * then always returns null.
         */
        public RootCertIndex(X509Certificate... trustAnchors) {
            for (X509Certificate trustAnchor : trustAnchors) {
                X500Principal subject = trustAnchor.getSubjectX500Principal();
                Set<X509Certificate> subjectRoots = rootsBySubject.get(subject);
                if (subjectRoots == null) {
                    subjectRoots = new LinkedHashSet<X509Certificate>(1);
                    rootsBySubject.put(subject, subjectRoots);
                }
                subjectRoots.add(trustAnchor);
            }
        }

        /** Returns a trust anchor for {@code cert}, or null if none found. */
        @Override
        public X509Certificate findRoot( X509Certificate cert) {
            // A matching name is not enough, because several anchors can share a subject. Each
            // candidate's key is tried against the signature.
            X500Principal issuer = cert.getIssuerX500Principal();
            Set<X509Certificate> potentialIssuers = rootsBySubject.get(issuer);
            if (potentialIssuers == null) {
                return null;
            }
            for (X509Certificate potentialIssuer : potentialIssuers) {
                PublicKey publicKey = potentialIssuer.getPublicKey();
                try {
                    // verify throws when the signature does not check out with this key. Any
                    // exception moves on to the next candidate, so the first anchor in insertion
                    // order whose key verifies is returned.
                    cert.verify(publicKey);
                    return potentialIssuer;
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equality depends only on the contents of the subject index.
            return o instanceof RootCertIndex
                    && ((RootCertIndex) o).rootsBySubject.equals(this.rootsBySubject);
        }

        @Override public int hashCode() {
            return rootsBySubject.hashCode();
        }
    }
}
