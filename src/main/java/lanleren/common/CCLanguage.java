package lanleren.common;

import java.util.Map;

/**
 * Keys of the texts the library shows, and their text in the current language. Only English is
 * held, so every other language falls back to it.
 */
public class CCLanguage {

    public static final String All = "All";
    public static final String Not_supported_yet = "Not_supported_yet";

    private static final Map<String, Map<String, String>> TEXTS = Map.of(
            "en", Map.of(All, "All", Not_supported_yet, "Not supported yet"));

    /**
     * Gives the key's text in the language of CCFormat.getLocale(); an unknown key is given back.
     */
    public static String turn(String key) {
        Map<String, String> texts = TEXTS.getOrDefault(CCFormat.getLocale().getLanguage(), TEXTS.get("en"));
        return texts.getOrDefault(key, key);
    }
}
