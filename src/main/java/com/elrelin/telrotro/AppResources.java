/*
 * Each nested class copies resource IDs from the app's R under a second name, grouped by resource
 * type. Keyboard and Xml hold XML key layouts, ResourceKeys an array, AppConstants drawables,
 * LayoutIds layouts, ViewIds view IDs, Strings strings and Styleable attribute sets. There are no
 * methods and no state besides these constants, and each field holds the same value as the R field
 * it reads, so either may be used. Names are scoped by their nested class, so one simple name such
 * as webView, navHost or nextButton can appear in two groups with different resource types.
 */
package com.elrelin.telrotro;

/**
 * Hand-kept aliases of R under the names the code uses.
 */
public final class AppResources {

    /** Key layout of each keyboard language (LanguageUtil.getLayoutRes). */
    public static final class Keyboard {
        /**
         * english and vietnamese are two names for the one R.xml.qwerty layout, and
         * Xml.keyboardPreview points to it too, so an edit to that file shows on all three. To
         * give one of these languages its own keys, add a new XML layout and point only that alias
         * at it. Reassigning the field changes that language alone, while editing the shared file
         * changes every alias that reads it.
         */
        public static final int english = R.xml.qwerty;
        public static final int vietnamese = R.xml.qwerty;
        public static final int turkishCyprus = R.xml.qwerty_turkish;
        /**
         * French and German use the separate resources qwerty_azerty and qwerty_qwertz, so a key
         * change made in qwerty.xml does not carry over to them.
         */
        public static final int french = R.xml.qwerty_azerty;
        public static final int german = R.xml.qwerty_qwertz;
        /**
         * finnish and swedish share qwerty_nordic the same way english and vietnamese share
         * qwerty. The pair stays tied until one of the two is pointed at its own resource.
         */
        public static final int finnish = R.xml.qwerty_nordic;
        public static final int swedish = R.xml.qwerty_nordic;
        public static final int catalan = R.xml.qwerty_catalan;
        public static final int croatian = R.xml.qwerty_croatian;
        public static final int spanish = R.xml.qwerty_spanish;
        public static final int russian = R.xml.qwerty_russian;
        /**
         * Adding a language here takes a new XML layout plus a field pointing at it. The field
         * stores only the layout's resource ID, so edits to the keys themselves happen in the XML,
         * not in this class.
         */
        public static final int albanian = R.xml.qwerty_albanian;
    }

    public static final class Xml {
        /**
         * The preview's layout is fixed to qwerty, the same resource as english. This constant
         * does not vary with which Keyboard alias is in use.
         */
        public static final int keyboardPreview = R.xml.qwerty;
    }

    /** Device-override lists read through ResourceUtils (AppPreferences). */
    public static final class ResourceKeys {
        /**
         * Only the array's resource ID lives here; its entries stay in the array resource and are
         * read at run time. Copies of the array under configuration-qualified resource folders
         * therefore take effect without touching this field.
         */
        public static final int vibrationDurations = R.array.vibration_durations;
    }

    /** Theme previews, backgrounds and basic key backgrounds (ThemeCatalog). */
    public static final class AppConstants {
        // screens: the theme preview's icons and apply button
        public static final int icPreviewHidden = R.drawable.ic_preview_hidden;
        /**
         * The preview and heart icons come in pairs, shown and hidden, filled and outline, as do
         * bgApply and bgApplied. Strings below holds texts with matching names: previewShown and
         * previewHidden, apply and applied, addedToFavorites and removedFromFavorites. When a new
         * state is added to one group, adding its partner keeps the icon and text sets the same
         * size.
         */
        public static final int icPreviewShown = R.drawable.ic_preview_shown;
        public static final int icHeartFilled = R.drawable.ic_heart_filled;
        public static final int icHeartOutline = R.drawable.ic_heart_outline;
        public static final int bgApply = R.drawable.bg_apply;
        public static final int bgApplied = R.drawable.bg_applied;
        /**
         * The background group lists 49 drawables, and each has a preview with the same suffix
         * further down, for example backgroundGalaxy and previewGalaxy. The converse does not
         * hold: the 16 previews Clarity, ColorStrip, Dream, Fuchsia, Landscape, LedLuxury,
         * LedNeon, LedPeach, LedPurple, LedRgb, Lotus, Modern, Radiate, Sunrise, Sunset and
         * SweetLove have no background alias here. Deriving a preview name from a background name
         * works for every entry; deriving a background name from a preview does not.
         */
        public static final int backgroundBlueGlitter = R.drawable.background_blue_glitter;
        public static final int backgroundBlueNeon = R.drawable.background_blue_neon;
        public static final int backgroundBokeh = R.drawable.background_bokeh;
        public static final int backgroundChristmas = R.drawable.background_christmas;
        public static final int backgroundCloud = R.drawable.background_cloud;
        /**
         * Spelling is copied from the resource names and mixed: ColorFull, ColorSmoke and
         * ColorTheme use one spelling, while ColourPowder and ColourPowder2 use the other. A
         * search for one spelling misses the rest.
         */
        public static final int backgroundColorFull = R.drawable.background_color_full;
        public static final int backgroundColorSmoke = R.drawable.background_color_smoke;
        public static final int backgroundColorTheme = R.drawable.background_color_theme;
        public static final int backgroundColourPowder = R.drawable.background_colour_powder;
        public static final int backgroundColourPowder2 = R.drawable.background_colour_powder2;
        public static final int backgroundCool = R.drawable.background_cool;
        public static final int backgroundCyber = R.drawable.background_cyber;
        public static final int backgroundCyberRoll = R.drawable.background_cyber_roll;
        public static final int backgroundDark = R.drawable.background_dark;
        public static final int backgroundDarkPurple = R.drawable.background_dark_purple;
        public static final int backgroundElectric = R.drawable.background_electric;
        public static final int backgroundFlower = R.drawable.background_flower;
        public static final int backgroundFuturistic = R.drawable.background_futuristic;
        public static final int backgroundGalaxy = R.drawable.background_galaxy;
        public static final int backgroundGhostly = R.drawable.background_ghostly;
        public static final int backgroundGlitter = R.drawable.background_glitter;
        public static final int backgroundGlitterGradient = R.drawable.background_glitter_gradient;
        public static final int backgroundGrass = R.drawable.background_grass;
        public static final int backgroundGreen = R.drawable.background_green;
        public static final int backgroundJungle = R.drawable.background_jungle;
        public static final int backgroundKitty = R.drawable.background_kitty;
        public static final int backgroundLedBlue = R.drawable.background_led_blue;
        public static final int backgroundMagic = R.drawable.background_magic;
        public static final int backgroundMountain = R.drawable.background_mountain;
        public static final int backgroundNeonLight = R.drawable.background_neon_light;
        public static final int backgroundOcean = R.drawable.background_ocean;
        public static final int backgroundOverlapping = R.drawable.background_overlapping;
        public static final int backgroundPink = R.drawable.background_pink;
        public static final int backgroundPinkCream = R.drawable.background_pink_cream;
        public static final int backgroundPlanets = R.drawable.background_planets;
        public static final int backgroundPoly = R.drawable.background_poly;
        public static final int backgroundPurple = R.drawable.background_purple;
        public static final int backgroundPurpleGlitter = R.drawable.background_purple_glitter;
        public static final int backgroundRainbow = R.drawable.background_rainbow;
        public static final int backgroundRomantic = R.drawable.background_romantic;
        public static final int backgroundSea = R.drawable.background_sea;
        public static final int backgroundShape = R.drawable.background_shape;
        public static final int backgroundSky = R.drawable.background_sky;
        public static final int backgroundSkyfull = R.drawable.background_skyfull;
        public static final int backgroundSunny = R.drawable.background_sunny;
        public static final int backgroundThunder = R.drawable.background_thunder;
        public static final int backgroundUnicorn = R.drawable.background_unicorn;
        public static final int backgroundWaterColor = R.drawable.background_water_color;
        public static final int backgroundWaves = R.drawable.background_waves;
        /**
         * The basic key backgrounds use the key_basic_ prefix rather than background_. There are
         * 13 of them against 14 basic previews, and previewBasicHot is the one basic preview with
         * no keyBasic partner. The other 13 share suffixes, such as keyBasicOcean with
         * previewBasicOcean.
         */
        public static final int keyBasicBright = R.drawable.key_basic_bright;
        public static final int keyBasicCyan = R.drawable.key_basic_cyan;
        public static final int keyBasicDark = R.drawable.key_basic_dark;
        public static final int keyBasicGreen = R.drawable.key_basic_green;
        public static final int keyBasicLeaf = R.drawable.key_basic_leaf;
        public static final int keyBasicLipPink = R.drawable.key_basic_lip_pink;
        public static final int keyBasicLove = R.drawable.key_basic_love;
        public static final int keyBasicOcean = R.drawable.key_basic_ocean;
        public static final int keyBasicOrange = R.drawable.key_basic_orange;
        public static final int keyBasicPurple = R.drawable.key_basic_purple;
        public static final int keyBasicTree = R.drawable.key_basic_tree;
        public static final int keyBasicWater = R.drawable.key_basic_water;
        public static final int keyBasicYellow = R.drawable.key_basic_yellow;
        /**
         * Basic previews use preview_basic_ while the themed previews below use plain preview_, so
         * previewOcean and previewBasicOcean are different drawables.
         */
        public static final int previewBasicBright = R.drawable.preview_basic_bright;
        public static final int previewBasicCyan = R.drawable.preview_basic_cyan;
        public static final int previewBasicDark = R.drawable.preview_basic_dark;
        public static final int previewBasicGreen = R.drawable.preview_basic_green;
        public static final int previewBasicHot = R.drawable.preview_basic_hot;
        public static final int previewBasicLeaf = R.drawable.preview_basic_leaf;
        public static final int previewBasicLipPink = R.drawable.preview_basic_lip_pink;
        public static final int previewBasicLove = R.drawable.preview_basic_love;
        public static final int previewBasicOcean = R.drawable.preview_basic_ocean;
        public static final int previewBasicOrange = R.drawable.preview_basic_orange;
        public static final int previewBasicPurple = R.drawable.preview_basic_purple;
        public static final int previewBasicTree = R.drawable.preview_basic_tree;
        public static final int previewBasicWater = R.drawable.preview_basic_water;
        public static final int previewBasicYellow = R.drawable.preview_basic_yellow;
        /**
         * From here to previewWaves the 65 previews are alphabetical by resource name. Keeping
         * that order lets a new name be checked against the alphabetical backgrounds above by a
         * straight side-by-side comparison.
         */
        public static final int previewBlueGlitter = R.drawable.preview_blue_glitter;
        public static final int previewBlueNeon = R.drawable.preview_blue_neon;
        public static final int previewBokeh = R.drawable.preview_bokeh;
        public static final int previewChristmas = R.drawable.preview_christmas;
        public static final int previewClarity = R.drawable.preview_clarity;
        public static final int previewCloud = R.drawable.preview_cloud;
        public static final int previewColorFull = R.drawable.preview_color_full;
        public static final int previewColorSmoke = R.drawable.preview_color_smoke;
        public static final int previewColorStrip = R.drawable.preview_color_strip;
        public static final int previewColorTheme = R.drawable.preview_color_theme;
        public static final int previewColourPowder = R.drawable.preview_colour_powder;
        public static final int previewColourPowder2 = R.drawable.preview_colour_powder2;
        public static final int previewCool = R.drawable.preview_cool;
        public static final int previewCyber = R.drawable.preview_cyber;
        public static final int previewCyberRoll = R.drawable.preview_cyber_roll;
        public static final int previewDark = R.drawable.preview_dark;
        public static final int previewDarkPurple = R.drawable.preview_dark_purple;
        public static final int previewDream = R.drawable.preview_dream;
        public static final int previewElectric = R.drawable.preview_electric;
        public static final int previewFlower = R.drawable.preview_flower;
        public static final int previewFuchsia = R.drawable.preview_fuchsia;
        public static final int previewFuturistic = R.drawable.preview_futuristic;
        public static final int previewGalaxy = R.drawable.preview_galaxy;
        public static final int previewGhostly = R.drawable.preview_ghostly;
        public static final int previewGlitter = R.drawable.preview_glitter;
        public static final int previewGlitterGradient = R.drawable.preview_glitter_gradient;
        public static final int previewGrass = R.drawable.preview_grass;
        public static final int previewGreen = R.drawable.preview_green;
        public static final int previewJungle = R.drawable.preview_jungle;
        public static final int previewKitty = R.drawable.preview_kitty;
        public static final int previewLandscape = R.drawable.preview_landscape;
        public static final int previewLedBlue = R.drawable.preview_led_blue;
        /**
         * Of the Led names, only LedBlue also has a background alias; LedLuxury through LedRgb
         * exist here as previews only.
         */
        public static final int previewLedLuxury = R.drawable.preview_led_luxury;
        public static final int previewLedNeon = R.drawable.preview_led_neon;
        public static final int previewLedPeach = R.drawable.preview_led_peach;
        public static final int previewLedPurple = R.drawable.preview_led_purple;
        public static final int previewLedRgb = R.drawable.preview_led_rgb;
        public static final int previewLotus = R.drawable.preview_lotus;
        public static final int previewMagic = R.drawable.preview_magic;
        public static final int previewModern = R.drawable.preview_modern;
        public static final int previewMountain = R.drawable.preview_mountain;
        public static final int previewNeonLight = R.drawable.preview_neon_light;
        public static final int previewOcean = R.drawable.preview_ocean;
        public static final int previewOverlapping = R.drawable.preview_overlapping;
        public static final int previewPink = R.drawable.preview_pink;
        public static final int previewPinkCream = R.drawable.preview_pink_cream;
        public static final int previewPlanets = R.drawable.preview_planets;
        public static final int previewPoly = R.drawable.preview_poly;
        public static final int previewPurple = R.drawable.preview_purple;
        public static final int previewPurpleGlitter = R.drawable.preview_purple_glitter;
        public static final int previewRadiate = R.drawable.preview_radiate;
        public static final int previewRainbow = R.drawable.preview_rainbow;
        public static final int previewRomantic = R.drawable.preview_romantic;
        public static final int previewSea = R.drawable.preview_sea;
        public static final int previewShape = R.drawable.preview_shape;
        public static final int previewSky = R.drawable.preview_sky;
        public static final int previewSkyfull = R.drawable.preview_skyfull;
        public static final int previewSunny = R.drawable.preview_sunny;
        public static final int previewSunrise = R.drawable.preview_sunrise;
        public static final int previewSunset = R.drawable.preview_sunset;
        public static final int previewSweetLove = R.drawable.preview_sweet_love;
        public static final int previewThunder = R.drawable.preview_thunder;
        public static final int previewUnicorn = R.drawable.preview_unicorn;
        public static final int previewWaterColor = R.drawable.preview_water_color;
        public static final int previewWaves = R.drawable.preview_waves;
    }

    public static final class LayoutIds {
        /**
         * Field names here follow no single style. Some repeat the resource name in snake_case
         * (button_bar_dialog, card_ok, emoji_item), others use its camelCase form (completeInput
         * for complete_input). To find a layout's alias, search for the R.layout name on the
         * right-hand side.
         */
        public static final int button_bar_dialog = R.layout.button_bar_dialog;
        public static final int card_ok = R.layout.card_ok;
        public static final int completeInput = R.layout.complete_input;
        public static final int customTab = R.layout.custom_tab;
        public static final int dialog = R.layout.dialog;
        public static final int emoji = R.layout.emoji;
        public static final int emoji_item = R.layout.emoji_item;
        public static final int favourite_card = R.layout.favourite_card;
        public static final int favouriteItem = R.layout.favourite_item;
        public static final int fontItemCard = R.layout.font_item_card;
        public static final int fontItemFrame = R.layout.font_item_frame;
        public static final int fontTab = R.layout.font_tab;
        public static final int gradientColor = R.layout.gradient_color;
        public static final int image = R.layout.image;
        public static final int imageItem = R.layout.image_item;
        public static final int image_indicator = R.layout.image_indicator;
        public static final int image_title_bar = R.layout.image_title_bar;
        public static final int indicator = R.layout.indicator;
        public static final int indicatorText = R.layout.indicator_text;
        public static final int keyboard_container = R.layout.keyboard_container;
        public static final int previewImage = R.layout.preview_image;
        public static final int progress = R.layout.progress;
        public static final int progressLayout = R.layout.progress_layout;
        public static final int recycler = R.layout.recycler;
        /**
         * setting, settings, settings3 and settings_menu are four separate layout resources with
         * near-identical names. So are dialog, card_dialog, dialog_info, dialog_confirm and
         * dialog_ok. Pick by the R.layout name, since the alias names alone do not tell their
         * contents apart.
         */
        public static final int setting = R.layout.setting;
        public static final int spaceItem = R.layout.space_item;
        public static final int tabTitle = R.layout.tab_title;
        public static final int textItem = R.layout.text_item;
        // screens: themes and fonts
        public static final int keyboardPreview = R.layout.keyboard_preview;
        /**
         * keyboardPreview, just above, shares its simple name with Xml.keyboardPreview: one is a
         * layout, the other an XML key layout. Both are plain int, so the compiler accepts either
         * wherever an int is expected.
         */
        public static final int trendingTheme = R.layout.trending_theme;
        public static final int fontAllList = R.layout.font_all_list;
        public static final int fontTrendingList = R.layout.font_trending_list;
        /**
         * LayoutIds.webView names the web_view layout, while ViewIds.webView names a view ID;
         * navHost and nextButton repeat the pattern. Because every field is an int, using the
         * wrong nested class still compiles and only misbehaves once the value is used as the
         * other resource type.
         */
        public static final int webView = R.layout.web_view;
        public static final int settings = R.layout.settings;
        public static final int settings3 = R.layout.settings3;
        public static final int keyboardSetting = R.layout.keyboard_setting;
        // emoji panel
        public static final int emojiPanel = R.layout.emoji_panel;
        public static final int emojiList = R.layout.emoji_list;
        public static final int itemEmoji = R.layout.item_emoji;
        public static final int itemEmojiCategory = R.layout.item_emoji_category;
        public static final int item_category = R.layout.item_category;
        public static final int kaomoji = R.layout.kaomoji;
        public static final int audioItem = R.layout.audio_item;
        public static final int card_dialog = R.layout.card_dialog;
        public static final int card_image_text = R.layout.card_image_text;
        public static final int card_image_title = R.layout.card_image_title;
        public static final int favoriteFontEmpty = R.layout.favorite_font_empty;
        public static final int favoriteFontList = R.layout.favorite_font_list;
        public static final int font_list = R.layout.font_list;
        public static final int languageDialog = R.layout.language_dialog;
        /**
         * This navHost is R.layout.nav_host; ViewIds.navHost reads a differently named ID
         * resource.
         */
        public static final int navHost = R.layout.nav_host;
        public static final int photoStore = R.layout.photo_store;
        public static final int policyBanner = R.layout.policy_banner;
        public static final int premium = R.layout.premium;
        public static final int themeItem = R.layout.theme_item;
        public static final int coordinatorAppBar = R.layout.coordinator_app_bar;
        public static final int drawerNav = R.layout.drawer_nav;
        public static final int keyboardFragment = R.layout.keyboard_fragment;
        public static final int languageSetting = R.layout.language_setting;
        public static final int mainTabs = R.layout.main_tabs;
        public static final int settings_menu = R.layout.settings_menu;
        public static final int themes = R.layout.themes;
        public static final int nextButton = R.layout.next_button;
        public static final int inputMethodIntro = R.layout.input_method_intro;
        public static final int fragmentCrop = R.layout.fragment_crop;
        // splash: language picker
        public static final int language_splash = R.layout.language_splash;
        // main screen: dialogs
        public static final int dialog_info = R.layout.dialog_info;
        public static final int dialog_confirm = R.layout.dialog_confirm;
        public static final int dialog_ok = R.layout.dialog_ok;
        // purchase screen
        public static final int featureItem = R.layout.feature_item;
    }

    public static final class ViewIds {
        /**
         * A view ID is only a name. findViewById searches whichever view tree it is called on, and
         * several layouts may declare the same ID. The constants below therefore say nothing about
         * which layout a view lives in, and the headings group them by screen, not by layout.
         */
        public static final int appKeyboardViewPopup = R.id.appKeyboardViewPopup;
        public static final int btnExit = R.id.btnExit;
        /**
         * btnOK here and btnOk in the emoji group come from two different R.id fields, so they are
         * different IDs, and a layout declaring one is not found through the other. btnDialogOk
         * and tvOk are further separate IDs.
         */
        public static final int btnOK = R.id.btnOK;
        public static final int complete = R.id.complete;
        public static final int editText = R.id.editText;
        public static final int flContainKeyboard = R.id.flContainKeyboard;
        public static final int imgBack = R.id.imgBack;
        public static final int imgBackgroundKeyboard = R.id.imgBackgroundKeyboard;
        public static final int imgDrag = R.id.imgDrag;
        public static final int imgFavourite = R.id.imgFavourite;
        public static final int imvEndColor = R.id.imvEndColor;
        public static final int imvGradient = R.id.imvGradient;
        public static final int imvStartColor = R.id.imvStartColor;
        public static final int indicator = R.id.indicator;
        public static final int lnComplete = R.id.lnComplete;
        public static final int pbLoading = R.id.pbLoading;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recyclerViewEmoji = R.id.recyclerViewEmoji;
        public static final int tvFontName = R.id.tvFontName;
        public static final int tvMessage = R.id.tvMessage;
        public static final int tvTabName = R.id.tvTabName;
        public static final int tvTitleFont = R.id.tvTitleFont;
        // splash: language picker and its dialog
        public static final int animationView = R.id.animationView;
        public static final int ll = R.id.ll;
        public static final int tvAppName = R.id.tvAppName;
        public static final int tvChoose = R.id.tvChoose;
        public static final int tvLanguage = R.id.tvLanguage;
        // main screen: dialogs
        public static final int btnPositive = R.id.btnPositive;
        public static final int btnDialogOk = R.id.btnDialogOk;
        // screens: themes and fonts
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int appKeyboardView = R.id.appKeyboardView;
        public static final int flContainerApply = R.id.flContainerApply;
        public static final int flKeyboardView = R.id.flKeyboardView;
        public static final int imgCheck = R.id.imgCheck;
        public static final int imgHeart = R.id.imgHeart;
        public static final int imgPreViewBackground = R.id.imgPreViewBackground;
        public static final int imgShow = R.id.imgShow;
        public static final int imgTheme = R.id.imgTheme;
        public static final int keyboardPreviewContainer = R.id.keyboardPreviewContainer;
        public static final int layoutFlKeyboardView = R.id.layoutFlKeyboardView;
        public static final int layoutShowPreview = R.id.layoutShowPreview;
        public static final int previewContainer = R.id.previewContainer;
        public static final int progressBar = R.id.progressBar;
        public static final int tvApply = R.id.tvApply;
        public static final int tvShowPreview = R.id.tvShowPreview;
        public static final int rcTrendingTheme = R.id.rcTrendingTheme;
        public static final int rcFontAll = R.id.rcFontAll;
        public static final int rcFontTrending = R.id.rcFontTrending;
        public static final int container = R.id.container;
        public static final int webView = R.id.webView;
        public static final int fragmentSetting = R.id.fragmentSetting;
        public static final int llFeedback = R.id.llFeedback;
        public static final int llPolicy = R.id.llPolicy;
        public static final int llRateSetting = R.id.llRateSetting;
        public static final int llSetfonts = R.id.llSetfonts;
        public static final int llSettingAudio = R.id.llSettingAudio;
        public static final int llSettingLayout = R.id.llSettingLayout;
        public static final int llSettingResetTheme = R.id.llSettingResetTheme;
        public static final int llShareApp = R.id.llShareApp;
        public static final int lyDisplayLanguage = R.id.lyDisplayLanguage;
        public static final int main = R.id.main;
        public static final int switchKeySpecial = R.id.switchKeySpecial;
        public static final int switchPopupDialog = R.id.switchPopupDialog;
        public static final int switchShowNumber = R.id.switchShowNumber;
        public static final int switchVibrateDialog = R.id.switchVibrateDialog;
        public static final int tvNameLanguage = R.id.tvNameLanguage;
        // emoji panel
        public static final int btnClose = R.id.btnClose;
        public static final int categoryTab = R.id.categoryTab;
        public static final int imgDelete = R.id.imgDelete;
        public static final int llContainer = R.id.llContainer;
        public static final int rcCategoryEmoji = R.id.rcCategoryEmoji;
        public static final int relativeLayout = R.id.relativeLayout;
        public static final int tvSelectKeyboard = R.id.tvSelectKeyboard;
        public static final int viewPagerEmoji = R.id.viewPagerEmoji;
        public static final int rcEmoji = R.id.rcEmoji;
        public static final int emojiText = R.id.emojiText;
        public static final int categoryName = R.id.categoryName;
        public static final int categoryIndicator = R.id.categoryIndicator;
        public static final int text_category = R.id.text_category;
        public static final int view_selected = R.id.view_selected;
        public static final int rvKaomoji = R.id.rvKaomoji;
        /**
         * btnCancel, btnOk and, further down, cancelButton and cancelIcon are four distinct IDs;
         * similar names in this list never imply a shared view.
         */
        public static final int btnCancel = R.id.btnCancel;
        public static final int btnOk = R.id.btnOk;
        public static final int btnPhoto = R.id.btnPhoto;
        public static final int btnStore = R.id.btnStore;
        public static final int cvImage = R.id.cvImage;
        public static final int empty = R.id.empty;
        public static final int imageView = R.id.imageView;
        public static final int imgBanner = R.id.imgBanner;
        public static final int imgPreView = R.id.imgPreView;
        public static final int imgPremium = R.id.imgPremium;
        public static final int imgSelect = R.id.imgSelect;
        public static final int llContainerFeature = R.id.llContainerFeature;
        public static final int lyBtn = R.id.lyBtn;
        /**
         * The alias drops the resource's suffix: navHost reads R.id.nav_host_fragment, so
         * searching resource names for navHost finds only the nav_host layout.
         */
        public static final int navHost = R.id.nav_host_fragment;
        public static final int rcFontFavourite = R.id.rcFontFavourite;
        public static final int rcLanguage = R.id.rcLanguage;
        public static final int rcListFont = R.id.rcListFont;
        public static final int recyclerFavorite = R.id.recyclerFavorite;
        public static final int recyclerPremium = R.id.recyclerPremium;
        public static final int rlEnable = R.id.rlEnable;
        public static final int textView = R.id.textView;
        public static final int tvContent = R.id.tvContent;
        public static final int tvDialogTitle = R.id.tvDialogTitle;
        public static final int tvName = R.id.tvName;
        public static final int tvOk = R.id.tvOk;
        public static final int tvPolicy = R.id.tvPolicy;
        public static final int tvTitle = R.id.tvTitle;
        public static final int viewExit = R.id.viewExit;
        public static final int adsContainer = R.id.adsContainer;
        public static final int aniEmpty = R.id.aniEmpty;
        public static final int appBar = R.id.appBar;
        public static final int banner = R.id.banner;
        public static final int cancelButton = R.id.cancelButton;
        public static final int cancelIcon = R.id.cancelIcon;
        public static final int clContent = R.id.clContent;
        public static final int clEmpty = R.id.clEmpty;
        public static final int clFont = R.id.clFont;
        public static final int clLanguage = R.id.clLanguage;
        public static final int clLoading = R.id.clLoading;
        public static final int clMyPhoto = R.id.clMyPhoto;
        public static final int clTheme = R.id.clTheme;
        public static final int constraintLayout = R.id.constraintLayout;
        public static final int constraintLayout2 = R.id.constraintLayout2;
        public static final int edtTestKeyboard = R.id.edtTestKeyboard;
        public static final int fragmentMain = R.id.fragmentMain;
        public static final int giftBoxContainer = R.id.giftBoxContainer;
        public static final int guideline = R.id.guideline;
        public static final int imgBackground = R.id.imgBackground;
        public static final int imgIcon = R.id.imgIcon;
        public static final int layoutContent = R.id.layoutContent;
        public static final int lnUseSystemSetting = R.id.lnUseSystemSetting;
        public static final int nativeView = R.id.nativeView;
        public static final int navView = R.id.navView;
        public static final int nestedScrollView = R.id.nestedScrollView;
        /**
         * rvLanguage and rcLanguage above differ by one letter and are two separate IDs.
         */
        public static final int rvLanguage = R.id.rvLanguage;
        public static final int scrollAppBar = R.id.scrollAppBar;
        public static final int searchContainer = R.id.searchContainer;
        public static final int searchEditText = R.id.searchEditText;
        public static final int searchIcon = R.id.searchIcon;
        public static final int searchLayout = R.id.searchLayout;
        public static final int swUseSysSetting = R.id.swUseSysSetting;
        public static final int tabs = R.id.tabs;
        public static final int toolbar = R.id.toolbar;
        public static final int tvActiveInput = R.id.tvActiveInput;
        public static final int tvUserSystemSetting = R.id.tvUserSystemSetting;
        public static final int viewPagerFontFavourite = R.id.viewPagerFontFavourite;
        public static final int tabLayout = R.id.tabLayout;
        public static final int themePager = R.id.themePager;
        public static final int nextButton = R.id.nextButton;
        public static final int select = R.id.select;
        public static final int flInputMethod = R.id.flInputMethod;
        public static final int crop_image_view = R.id.crop_image_view;
        public static final int btnDone = R.id.btnDone;
        // purchase screen: the free-versus-premium rows
        public static final int frFeatureTitle = R.id.frFeatureTitle;
        /**
         * Each comparison row pairs a Free side with a Premium side by name: frFree with
         * frPremium, ivFreeCheck with ivPremiumCheck and tvFree with tvPremium. A new column would
         * need its own trio of IDs.
         */
        public static final int frFree = R.id.frFree;
        public static final int frPremium = R.id.frPremium;
        public static final int ivFreeCheck = R.id.ivFreeCheck;
        public static final int ivPremiumCheck = R.id.ivPremiumCheck;
        public static final int tvFeatureName = R.id.tvFeatureName;
        public static final int tvFree = R.id.tvFree;
        public static final int tvPremium = R.id.tvPremium;
        // settings: keyboard size and bring-higher
        public static final int cbBringHigher = R.id.cbBringHigher;
        public static final int lnControlBringHigher = R.id.lnControlBringHigher;
        /**
         * Each of the three seek bars sbBringHeight, sbKbSize and sbVerticalMargin has a text view
         * with the matching suffix: tvBringHeight, tvKbSize and tvVerticalMargin. Renaming one of
         * a pair in the layout means renaming both aliases to keep them findable together.
         */
        public static final int sbBringHeight = R.id.sbBringHeight;
        public static final int sbKbSize = R.id.sbKbSize;
        public static final int sbVerticalMargin = R.id.sbVerticalMargin;
        public static final int scrollView2 = R.id.scrollView2;
        public static final int tvBringHeight = R.id.tvBringHeight;
        public static final int tvKbSize = R.id.tvKbSize;
        public static final int tvVerticalMargin = R.id.tvVerticalMargin;
        public static final int viewSpace = R.id.viewSpace;
    }

    /** Texts of the theme preview. */
    public static final class Strings {
        /**
         * These are string resource IDs, not texts. The words are looked up at run time through
         * the context's resources, so they follow the current locale, and a string missing from a
         * translation falls back to the default resources.
         */
        public static final int previewShown = R.string.preview_shown;
        public static final int previewHidden = R.string.preview_hidden;
        public static final int apply = R.string.apply;
        public static final int applied = R.string.applied;
        /**
         * These strings use the favorite spelling, while LayoutIds holds both favourite_card and
         * favoriteFontEmpty, so both spellings occur across the class.
         */
        public static final int addedToFavorites = R.string.added_to_favorites;
        public static final int removedFromFavorites = R.string.removed_from_favorites;
    }

    /** The decorative views' attributes. */
    public static final class Styleable {
        /**
         * R.styleable.BackgroundKeyboard is an int[] of attribute IDs, and this field holds the
         * same array object, not a copy, so writing into it would change R's array as well. An
         * array like this is what obtainStyledAttributes takes. The int constant after it is the
         * index of rainbowColor within that array, used to read the value from the resulting
         * TypedArray.
         */
        public static final int[] BackgroundKeyboard = R.styleable.BackgroundKeyboard;
        public static final int BackgroundKeyboard_rainbowColor = R.styleable.BackgroundKeyboard_rainbowColor;
        public static final int[] GridLinesView = R.styleable.GridLinesView;
        /**
         * GridLinesView_width and GridLinesView_step are indices into GridLinesView, not attribute
         * IDs. Used against the BackgroundKeyboard array or its TypedArray, they would read a
         * different slot.
         */
        public static final int GridLinesView_width = R.styleable.GridLinesView_width;
        public static final int GridLinesView_step = R.styleable.GridLinesView_step;
    }
}
