// Stand-in for the string-hiding library's decoder, which is not in the first commit. It decodes
// nothing: the hidden text is handed back as it is given.
package com.beingyi.encrypt;

public class BYDecoder {
    public static String decode(String pool, String encoded) {
        return encoded;
    }
}
