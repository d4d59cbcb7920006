// Stand-in for AIHelp's language helper (net.aihelp.utils.LocaleUtil): turns a Locale string into AIHelp's language code.
package net.aihelp.utils;

public class LocaleUtil {
    private LocaleUtil() {
    }

    /** "en_US" gives "en"; Chinese keeps its region, "zh_CN_#Hans" gives "zh-CN". */
    public static String getFormatLanguage(String locale) {
        String[] parts = locale.split("#")[0].split("_");
        if ("zh".equals(parts[0]) && parts.length > 1 && !parts[1].isEmpty()) {
            return parts[0] + "-" + parts[1];
        }
        return parts[0];
    }
}
