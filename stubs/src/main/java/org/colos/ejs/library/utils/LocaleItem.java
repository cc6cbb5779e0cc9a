// Stand-in for the simulation framework's LocaleItem, written for this project (see README.md).
package org.colos.ejs.library.utils;

import java.util.Locale;

/**
 * A language the view texts can be shown in.
 */
public class LocaleItem {
    private final Locale locale;

    private LocaleItem(Locale locale) { this.locale = locale; }

    /** @param name "_default_", a language ("es") or a language and country ("en_US") */
    public static LocaleItem getLocaleItem(String name) {
        String[] parts = name.split("_");
        return new LocaleItem("_default_".equals(name) ? Locale.ROOT
            : new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
    }

    public Locale getLocale() { return locale; }
}
