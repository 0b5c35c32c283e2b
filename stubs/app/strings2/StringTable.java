// Stand-in for the app's table of hidden strings, whose encoded entries are not in the first commit:
// every entry is empty.
package app.strings2;

public class StringTable {
    public static String getActivityMethodKey() {
        return "";
    }

    public static String getDecryptTransformationKey() {
        return "";
    }

    public static String getEncryptTransformationKey() {
        return "";
    }

    public static String getLookupString13() {
        return "";
    }

    public static String getLookupString14() {
        return "";
    }

    public static String getLookupString17() {
        return "";
    }
}
