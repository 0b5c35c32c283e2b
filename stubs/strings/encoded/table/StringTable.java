// Stand-in for the app's table of hidden strings, whose encoded entries are not in the first commit:
// every entry is empty.
package strings.encoded.table;

public class StringTable {
    public static String encodedDateFormatPattern() {
        return "";
    }

    public static String encodedDefaultVersionName() {
        return "";
    }

    public static String encodedDeviceInfoTag() {
        return "";
    }

    public static String encodedExpectedStorageState() {
        return "";
    }

    public static String encodedFieldErrorMessage() {
        return "";
    }

    public static String encodedFieldLogSeparator() {
        return "";
    }

    public static String encodedFileNamePrefix() {
        return "";
    }

    public static String encodedFileNameSeparator() {
        return "";
    }

    public static String encodedFileNameSuffix() {
        return "";
    }

    public static String encodedInfoKeyValueSeparator() {
        return "";
    }

    public static String encodedInfoLineEnd() {
        return "";
    }

    public static String encodedLogDirPath() {
        return "";
    }

    public static String encodedPackageInfoErrorMessage() {
        return "";
    }

    public static String encodedSaveErrorMessage() {
        return "";
    }

    public static String encodedSaveErrorTag() {
        return "";
    }

    public static String encodedSleepErrorMessage() {
        return "";
    }

    public static String encodedSleepErrorTag() {
        return "";
    }

    public static String encodedToastMessage() {
        return "";
    }

    public static String encodedVersionCodeKey() {
        return "";
    }

    public static String encodedVersionNameKey() {
        return "";
    }
}
