/*
 * A positioned reader over a byte source. Implementations return fixed-size values, strings, byte
 * arrays and variable-length longs from a current offset. position, skip and seek move that
 * offset, while hasRemaining and size bound it.
 */
package app;

import java.io.EOFException;
import java.io.InputStream;

public interface DataReader extends ByteSource {
    byte readByte();
    short readShort();
    int readInt();
    short peekShort();
    String readString();
    byte[] readBytes(long length);
    int position();
    void skip(long count);
    boolean hasRemaining();
    InputStream openStream();
    long size();
    /**
     * seek declares the checked EOFException, so every caller must catch it or declare it in turn.
     */
    void seek(long offset) throws EOFException;
    long readVarLong(byte b);
    Frame getCurrentFrame();
    Record readEntry(long offset);
    /**
     * Builds the result one char at a time and picks one of four transforms by index mod 4, so the
     * pattern repeats every four characters. Each XOR result is cast to char, which keeps only its
     * low 16 bits.
     */
    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x257ee)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x56a05100)); break;
                case 2: buffer.append((char) (chars[i] ^ 0x456ef496)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
