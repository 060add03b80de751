package com.elrelin.telrotro;

/**
 * Hand-kept aliases of R under the names the code uses: each entry is the R id of the same
 * resource (layout file names are the names in lower case with underscores).
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class LayoutIds {
        public static final int audioItem = R.layout.audio_item;
        public static final int card_dialog = R.layout.card_dialog;
        public static final int card_image_text = R.layout.card_image_text;
        public static final int card_image_title = R.layout.card_image_title;
        public static final int favoriteFontEmpty = R.layout.favorite_font_empty;
        public static final int favoriteFontList = R.layout.favorite_font_list;
        public static final int languageDialog = R.layout.language_dialog;
        public static final int navHost = R.layout.nav_host;
        public static final int photoStore = R.layout.photo_store;
        public static final int policyBanner = R.layout.policy_banner;
        public static final int premium = R.layout.premium;
        public static final int themeItem = R.layout.theme_item;
        public static final int theme_item = R.layout.theme_item;
    }

    public static final class ViewIds {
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
        public static final int navHost = R.id.navHost;
        public static final int rcFontFavourite = R.id.rcFontFavourite;
        public static final int rcLanguage = R.id.rcLanguage;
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
    }
}
