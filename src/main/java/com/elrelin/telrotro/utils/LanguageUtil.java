/*
 * Maps locale codes to English language names and builds Language model objects. LOCALE_NAMES
 * mixes bare language codes such as "fr" with language_region codes such as "fr_CA", and many keys
 * share one name, so the map cannot be turned around to give one code per name. getLanguageName
 * looks up the exact key only: "fr_BE" does not fall back to "fr", and unknown codes give null.
 * createLanguage fills a new Language and always starts it unchecked.
 */
package com.elrelin.telrotro.utils;

import java.util.HashMap;

import model.Language;

public class LanguageUtil {

    /**
     * Double-brace initialization creates an anonymous HashMap subclass filled when the class
     * loads. Because the map is public, static and mutable, a put from any caller changes what
     * every later lookup returns.
     */
    public static HashMap<String, String> LOCALE_NAMES = new HashMap<String, String>() {{
        put("af", "Afrikaans");
        put("ar", "Arabic");
        put("hy_AM", "Armenia");
        put("az_AZ", "Azerbaijani");
        put("bn_BD", "Hindi");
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
        put("sl_SL", "Slovenian");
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
     * displayName comes before name in the parameters but is set after it, so arguments of the
     * same type can be swapped without a compile error. layoutRes is marked deprecated but is
     * still stored.
     */
    public static Language createLanguage(String displayName, String name, String locale, @Deprecated int layoutRes) {
        Language language = new Language();
        language.setName(name);
        language.setDisplayName(displayName);
        language.setLocale(locale);
        language.setLayoutRes(layoutRes);
        language.setChecked(false);
        return language;
    }

    public static String getLanguageName(String locale) {
        // This is a direct HashMap lookup: "en_US" gives "English", "en_AU" gives null because
        // that key is absent, and null also gives null because no null key is stored.
        return LOCALE_NAMES.get(locale);
    }
}
