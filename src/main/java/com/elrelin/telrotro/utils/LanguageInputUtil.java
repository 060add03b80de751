/*
 * Builds language entries and maps locale codes to display names. createLanguageEntity fills a new
 * LanguageEntity from its arguments, and getLanguageName looks a code up in the shared static map.
 */
package com.elrelin.telrotro.utils;

import app.language.LanguageEntity;

import java.util.HashMap;

public class LanguageInputUtil {

    /**
     * Every field comes from the arguments except the enabled flag, which is always false, so a
     * caller must enable the entry itself if it should be active.
     */
    public static LanguageEntity createLanguageEntity(String displayName, String keyboardName, String locale, int layoutRes) {
        LanguageEntity languageEntity = new LanguageEntity();
        languageEntity.setKeyboardName(keyboardName);
        languageEntity.setDisplayName(displayName);
        languageEntity.setLocale(locale);
        languageEntity.setLayoutRes(layoutRes);
        languageEntity.setEnabled(false);
        return languageEntity;
    }

    /**
     * Keys are locale codes, either a bare language such as "fr" or a language and region joined
     * by an underscore such as "fr_CA", and several keys can map to the same name. The map is
     * filled by an instance initializer of an anonymous HashMap subclass; because it is public,
     * static and mutable, any code can add or change entries at runtime.
     */
    public static HashMap<String, String> languageNames = new HashMap<String, String>() {{
        put("af", "Afrikaans");
        put("ar", "Arabic");
        put("hy_AM", "Armenia");
        put("az_AZ", "Azerbaijani");

        put("bn_BD","Hindi");
        put("bn_IN", "Hindi");
        put("eu_ES", "Spanish");
        put("be_BY", "belarusian");
        put("bg", "Bulgaria");
        put("ca", "Catalan");
        put("ca_AD", "Catalan");
        put("hr", "Croatia");
        put("hr_HR", "Croatia");
        put("cs", "Czech");
        put("cs_CZ", "Czech");
        put("da", "Danish");
        put("nl", "netherlands");
        put("ln_BE", "netherlands");
        put("nl_BE", "netherlands");
        put("nl_NL", "netherlands");
        put("en_IN", "English");
        put("en_GB", "English");
        put("en_US", "English");
        put("en", "English");
        put("eo", "Esperanto");
        put("et_EE", "Estonian");
        put("tl", "Tagalog");
        put("fi", "Finnish");
        put("fi_FI", "Finnish");
        put("fr", "French");
        put("fr_CA", "French");
        put("fr_CH", "French");
        put("fr_FR", "French");
        put("gl_ES", "Spanish");
        put("ka_GE", "Georgia");
        put("de", "German");
        put("de_CH", "German");
        put("de_DE", "German");
        put("el", "Greek");
        put("iw", "Hebrew");
        put("hi", "Hindi");
        put("hu", "Hungary");
        put("hu_HU", "Hungary");
        put("is", "Icelandic");
        put("in", "Indonesia");
        put("in_ID", "Indonesia");
        put("it", "Italy");
        put("it_IT", "Italy");
        put("it_CH", "Italy");
        put("kn_IN", "Kannada");
        put("kk", "Kazakh");
        put("km_KH", "Khmer");
        put("ky", "Kyrgyz");
        put("lo_LA", "Lao");
        put("lv", "Latvia");
        put("lt", "Lithuania");
        put("mk", "Macedonia");
        put("ms_MY", "Malaysia");
        put("ml_IN", "hindi");
        put("mr_IN", "Hindi");

        put("mn_MN", "Mongolia");
        put("ne_NP", "Nepal");
        put("nb", "norway");
        put("fa", "Persian");
        put("pl", "poland");
        put("pl_PL", "poland");
        put("pt_BR", "Portuguese");
        put("pt_PT", "Portuguese");
        put("ro", "Romanian");
        put("ru", "Russian");
        put("ru_RU", "Russian");
        put("sr", "Serbian");
        put("sr_ZZ", "Serbian");
        put("sk", "Slovak");
        put("sl", "Slovenian");
        put("sl_SI", "Slovenian");
        put("es", "Spanish");
        put("es_419", "Spanish");
        put("es_ES", "Spanish");
        put("es_US", "Spanish");
        put("sq_AL", "Albania");
        put("sw", "hindi");
        put("sv", "sv_sweden");
        put("sv_SE", "sv_sweden");
        put("ta_IN", "Hindi");
        put("ta_SG", "Hindi");
        put("te_IN", "Hindi");
        put("th", "Thailand");
        put("tr", "Turkey");
        put("tr_TR", "Turkey");
        put("tr_CY", "Turkey");
        put("uk", "Ukrainian");
        put("uz_UZ", "Uzbekistan");
        put("vi_VN", "Vietnamese");
        put("zu", "Zulu");


    }};

    /**
     * Looks up the exact key only, with no fallback from region to language: "en_US" gives
     * "English", while a code absent from the map, such as "en_AU", gives null, as does a null
     * argument.
     */
    public static String getLanguageName(String locale) {
        return languageNames.get(locale);
    }
}
