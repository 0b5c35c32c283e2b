// Stand-in for the string-hiding library's pool of keys, which is not in the first commit: every
// key is empty.
package com.beingyi.encrypt;

public class StringPool {
    public static final String dateFormatPatternPool = "";
    public static final String decryptedString066 = "";
    public static final String decryptedString087 = "";
    public static final String decryptedString114 = "";
    public static final String decryptedString175 = "";
    public static final String decryptedString193 = "";
    public static final String decryptedString194 = "";
    public static final String defaultVersionNamePool = "";
    public static final String deviceInfoTagPool = "";
    public static final String expectedStorageStatePool = "";
    public static final String fieldErrorMessagePool = "";
    public static final String fieldLogSeparatorPool = "";
    public static final String fileNamePrefixPool = "";
    public static final String fileNameSeparatorPool = "";
    public static final String fileNameSuffixPool = "";
    public static final String infoKeyValueSeparatorPool = "";
    public static final String infoLineEndPool = "";
    public static final String logDirPathPool = "";
    public static final String packageInfoErrorMessagePool = "";
    public static final String saveErrorMessagePool = "";
    public static final String saveErrorTagPool = "";
    public static final String sleepErrorMessagePool = "";
    public static final String sleepErrorTagPool = "";
    public static final String toastMessagePool = "";
    public static final String versionCodeKeyPool = "";
    public static final String versionNameKeyPool = "";
}
