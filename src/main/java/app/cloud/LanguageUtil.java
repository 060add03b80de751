/*
 * Keeps the app's list of input languages in the Room database and picks a keyboard layout for
 * each. Most methods are thin static wrappers that fetch the AppDatabase singleton from the
 * context and call its languageDao. syncLanguages builds the fixed default list from
 * createDefaultLanguages, enables the entries whose locale string equals one of the device's
 * system locales (or English when none match), and upserts them all. Locale strings take the
 * language_COUNTRY form produced by localeFromCode, and getLayoutRes maps such a string back to a
 * Keyboard resource by its language part.
 */
package app.cloud;

import android.content.Context;
import android.os.LocaleList;

import androidx.lifecycle.LiveData;

import app.language.LanguageEntity;

import com.elrelin.telrotro.AppResources.Keyboard;
import com.elrelin.telrotro.room.database.AppDatabase;
import com.elrelin.telrotro.utils.AppUtilsKt;
import com.elrelin.telrotro.utils.LanguageInputUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语言管理工具类
 */
public class LanguageUtil {
    
    // 语言代码常量
    public static final String ENGLISH = "en";
    public static final String GERMAN = "de";
    public static final String FRENCH = "fr";
    public static final String CATALAN = "ca";
    public static final String SPANISH = "es";
    public static final String FINNISH = "fi";
    public static final String CROATIAN = "hr";
    public static final String SWEDISH = "sv";
    public static final String RUSSIAN = "ru";
    public static final String ALBANIAN = "sq";
    public static final String TURKISH = "tr";
    /**
     * Unlike the other codes, this one already carries a region, so createDefaultLanguages,
     * displayName and getLayoutRes each handle it separately instead of passing it through
     * localeFromCode.
     */
    public static final String TURKISH_CYPRUS = "tr_CY";
    public static final String CZECH = "cs";
    public static final String DUTCH = "nl";
    public static final String HUNGARIAN = "hu";
    public static final String INDONESIAN = "in";
    public static final String ITALIAN = "it";
    public static final String MALAY = "ms";
    public static final String POLISH = "pl";
    public static final String PORTUGUESE = "pt";
    public static final String SLOVENIAN = "sl";
    public static final String VIETNAMESE = "vi";

    /**
     * Room-backed LiveData that emits the full list again whenever the language table changes; the
     * database is looked up from ctx on every call.
     */
    public static LiveData<List<LanguageEntity>> observeLanguages(Context ctx) {
        return AppDatabase.Companion.getInstance(ctx).languageDao().observeAll();
    }

    /**
     * Synchronous one-shot read of every stored language, unlike the LiveData variant above.
     */
    public static List<LanguageEntity> getAllLanguages(Context ctx) {
        return AppDatabase.Companion.getInstance(ctx).languageDao().getAll();
    }

    /**
     * The enabled value is passed to the DAO unchanged; its meaning is whatever getByEnabled
     * compares it against.
     */
    public static List<LanguageEntity> getLanguagesByEnabled(Context ctx, int enabled) {
        return AppDatabase.Companion.getInstance(ctx).languageDao().getByEnabled(enabled);
    }

    public static LiveData<List<LanguageEntity>> observeLanguagesByEnabled(Context ctx, int enabled) {
        return AppDatabase.Companion.getInstance(ctx).languageDao().observeByEnabled(enabled);
    }

    public static void syncLanguages(Context ctx) {
        // Matching below is exact string equality with Locale.toString(), so a device locale of
        // de_AT prints as de_AT and does not enable the de_DE entry.
        List<Locale> systemLocales = getSystemLocales();
        List<LanguageEntity> all = createDefaultLanguages();
        List<LanguageEntity> languageEntities = new ArrayList<>();
        boolean hasEnabled = false;
        LanguageEntity englishEntity = null;
        
        // Every default entry is kept and stored, and only its enabled flag depends on the match;
        // hasEnabled records whether any entry matched at all.
        for (LanguageEntity entity : all) {
            // 检查系统语言中是否包含当前语言
            for (Locale systemLocale : systemLocales) {
                // Example: a system locale of French in France prints as fr_FR, which equals
                // localeFromCode("fr"), so the French entry is enabled.
                if (entity.getLocale().equals(systemLocale.toString())) {
                    entity.setEnabled(true);
                    hasEnabled = true;
                }
            }
            languageEntities.add(entity);
            
            // 记录默认英语
            if (entity.getLocale().equals("en_US")) {
                englishEntity = entity;
            }
        }
        
        // 没有匹配的系统语言时默认启用英语
        if (!hasEnabled && englishEntity != null) {
            englishEntity.setEnabled(true);
        }
        
        // Writes all entries in one call, including those left disabled, each with the enabled
        // flag computed above.
        AppDatabase.Companion.getInstance(ctx).languageDao().upsertAll(languageEntities);
    }

    public static void updateLanguages(Context ctx, List<LanguageEntity> list) {
        AppDatabase.Companion.getInstance(ctx).languageDao().updateAll(list);
    }

    public static void insertLanguages(Context ctx, LanguageEntity... list) {
        AppDatabase.Companion.getInstance(ctx).languageDao().insert(list);
    }

    /**
     * Each entry shows its name in the current UI language next to its native name. The keyboard
     * given here must match what getLayoutRes returns for the same locale.
     */
    public static List<LanguageEntity> createDefaultLanguages() {
        // Display names are built from the bare code, so they carry no region, while the stored
        // locale gets a region from localeFromCode; for example, GERMAN gives a display name from
        // "de" and the locale "de_DE".
        List<LanguageEntity> list = new ArrayList<>();
        list.add(LanguageInputUtil.createLanguageEntity(displayName(ENGLISH), "English", localeFromCode(ENGLISH), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(GERMAN), "Deutsch", localeFromCode(GERMAN), Keyboard.german));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(FRENCH), "Français", localeFromCode(FRENCH), Keyboard.french));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(CATALAN), "Català", localeFromCode(CATALAN), Keyboard.catalan));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(SPANISH), "Español", localeFromCode(SPANISH), Keyboard.spanish));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(FINNISH), "Suomi", localeFromCode(FINNISH), Keyboard.finnish));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(CROATIAN), "Hrvatski", localeFromCode(CROATIAN), Keyboard.croatian));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(SWEDISH), "Svenska", localeFromCode(SWEDISH), Keyboard.swedish));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(RUSSIAN), "Русский", localeFromCode(RUSSIAN), Keyboard.russian));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(ALBANIAN), "Shqip", localeFromCode(ALBANIAN), Keyboard.albanian));
        // Plain Turkish uses the English layout; only the Cyprus entry has its own layout.
        list.add(LanguageInputUtil.createLanguageEntity(displayName(TURKISH), "Türkçe", localeFromCode(TURKISH), Keyboard.english));
        // Uses the constant directly as the locale because localeFromCode("tr_CY") would reach its
        // default branch and return tr_CY_TR_CY.
        list.add(LanguageInputUtil.createLanguageEntity(displayName(TURKISH_CYPRUS), "Türkçe", TURKISH_CYPRUS, Keyboard.turkishCyprus));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(CZECH), "Čeština", localeFromCode(CZECH), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(DUTCH), "Nederlands", localeFromCode(DUTCH), Keyboard.english));
        // Hungarian reuses the German layout, in line with the hu case in getLayoutRes.
        list.add(LanguageInputUtil.createLanguageEntity(displayName(HUNGARIAN), "Magyar", localeFromCode(HUNGARIAN), Keyboard.german));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(INDONESIAN), "Indonesia", localeFromCode(INDONESIAN), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(ITALIAN), "Italiano", localeFromCode(ITALIAN), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(MALAY), "Bahasa Melayu", localeFromCode(MALAY), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(POLISH), "Polski", localeFromCode(POLISH), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(PORTUGUESE), "Português", localeFromCode(PORTUGUESE), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(SLOVENIAN), "Slovenščina", localeFromCode(SLOVENIAN), Keyboard.english));
        list.add(LanguageInputUtil.createLanguageEntity(displayName(VIETNAMESE), "Tiếng Việt", localeFromCode(VIETNAMESE), Keyboard.vietnamese));
        return list;
    }

    /**
     * Turns a bare language code into language_COUNTRY, using a fixed region for each listed code.
     * Any other code gets its own code upper-cased as the region, so "ja" becomes "ja_JA". A null
     * code throws NullPointerException from the string switch.
     */
    public static String localeFromCode(String code) {
        switch (code) {
            case "ar": return code + "_AE";
            case "bg": return code + "_BG";
            case "ca": return code + "_AD";
            case ENGLISH: return code + "_US";
            case "af": return code + "_US";
            case "zu": return code + "_ZA";
            case SWEDISH: return code + "_SE";
            case "sw": return code + "_KE";
            case "el": return code + "_GR";
            case GERMAN: return code + "_DE";
            case FRENCH: return code + "_FR";
            case SPANISH: return code + "_ES";
            case ITALIAN: return code + "_IT";
            case DUTCH: return code + "_NL";
            case "pl": return code + "_PL";
            case "pt": return code + "_PT";
            case "ro": return code + "_RO";
            case "ru": return code + "_RU";
            case "uk": return code + "_UA";
            case "fa": return code + "_IR";
            case ALBANIAN: return code + "_AL";
            case TURKISH: return code + "_TR";
            case "sk": return code + "_SK";
            case SLOVENIAN: return code + "_SI";
            case "hr": return code + "_HR";
            case "sr": return code + "_RS";
            case "mk": return code + "_MK";
            case "hi": return code + "_IN";
            case "th": return code + "_TH";
            case "vi": return code + "_VN";
            case "in": return code + "_ID";
            case "ms": return code + "_MY";
            case "tl": return code + "_PH";
            case FINNISH: return code + "_FI";
            case "da": return code + "_DK";
            case "nb": return code + "_NO";
            case HUNGARIAN: return code + "_HU";
            case "is": return code + "_IS";
            case CZECH: return code + "_CZ";
            case "lt": return code + "_LT";
            case "lv": return code + "_LV";
            case "ky": return code + "_KG";
            default: return code + "_" + code.toUpperCase();
        }
    }

    /**
     * Renders the language name of tag in the current UI locale returned by
     * AppUtilsKt.getCurrentLocale(). Underscores become hyphens so that Locale.forLanguageTag can
     * parse tr_CY as tr-CY, and a null tag gives an empty string.
     */
    public static String displayName(String tag) {
        if (tag == null) return "";
        Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
        Locale uiLocale = AppUtilsKt.getCurrentLocale();
        String language = locale.getDisplayLanguage(uiLocale);
        // Only the Cyprus variant gets a region suffix, which sets it apart from plain Turkish,
        // whose native name is the same Türkçe; under an English UI it reads Turkish (Cyprus).
        if (TURKISH_CYPRUS.equals(tag)) {
            String country = locale.getDisplayCountry(uiLocale);
            // getDisplayCountry returns an empty string when it has no country name, and then the
            // bare language name is returned.
            if (!country.isEmpty()) {
                return language + " (" + country + ")";
            }
        }
        return language;
    }

    public static int countLanguages(Context ctx) {
        return AppDatabase.Companion.getInstance(ctx).languageDao().count();
    }

    /**
     * Chooses the keyboard layout resource from the language part of the stored locale; null
     * input, an unlisted language or a string that yields no parts all give Keyboard.english.
     */
    public static int getLayoutRes(LanguageEntity item) {
        if (item == null || item.getLocale() == null) return Keyboard.english;
        String locale = item.getLocale();
        // Checked before splitting because the language part tr on its own maps to the English
        // layout.
        if (locale.equals(TURKISH_CYPRUS)) return Keyboard.turkishCyprus;
        try {
            // Example: hu_HU splits to [hu, HU], and hu selects Keyboard.german. A string of only
            // underscores splits to an empty array, which skips the switch and ends at the English
            // return below.
            String[] parts = locale.split("_");
            if (parts.length > 0) {
                String lang = parts[0];
                switch (lang) {
                    case ENGLISH: return Keyboard.english;
                    case FRENCH: return Keyboard.french;
                    case HUNGARIAN: return Keyboard.german;
                    case TURKISH: return Keyboard.english;
                    case INDONESIAN: return Keyboard.english;
                    case ITALIAN: return Keyboard.english;
                    case MALAY: return Keyboard.english;
                    case "fi": return Keyboard.finnish;
                    case DUTCH: return Keyboard.english;
                    case SWEDISH: return Keyboard.swedish;
                    case PORTUGUESE: return Keyboard.english;
                    case CATALAN: return Keyboard.catalan;
                    case CROATIAN: return Keyboard.croatian;
                    case SPANISH: return Keyboard.spanish;
                    case RUSSIAN: return Keyboard.russian;
                    case POLISH: return Keyboard.english;
                    case SLOVENIAN: return Keyboard.english;
                    case "sq": return Keyboard.albanian;
                    case CZECH: return Keyboard.english;
                    case VIETNAMESE: return Keyboard.vietnamese;
                    case GERMAN: return Keyboard.german;
                }
                return Keyboard.english;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Keyboard.english;
    }

    /**
     * Copies LocaleList.getDefault() into a mutable list, keeping the user's preference order;
     * LocaleList needs API level 24 or later.
     */
    public static List<Locale> getSystemLocales() {
        List<Locale> locales = new ArrayList<>();
        LocaleList localeList = LocaleList.getDefault();
        for (int i = 0; i < localeList.size(); i++) {
            locales.add(localeList.get(i));
        }
        return locales;
    }
}
