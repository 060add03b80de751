/*
 * Builds, on every call, new lists of Theme objects from fixed values: a numeric id, a display
 * name, a preview resource, colour arrays and a set of numeric style settings. Most entries go
 * through the fluent GradientThemeBuilder or BasicThemeBuilder and end in build(); the rest call
 * the Theme constructor directly with positional arguments. Five category getters each return
 * their own list. getAllThemes joins its own entries with the basic, gradient, pattern and scenic
 * lists, but not the featured one. No state is shared between calls, so a caller may keep, sort or
 * change a returned list without affecting later calls.
 */
package com.elrelin.telrotro.theme_keyboard;

import android.graphics.Color;

import com.elrelin.telrotro.AppResources.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields. Ids across getAllThemes run 0 to 59 with none
 * repeated, and getFeaturedThemes uses 1001 to 1019. A theme can therefore be told apart by id
 * even where display names repeat, as with the two "Colour Powder" entries, 57 and 58.
 */
public class ThemeCatalog {

    /**
     * Returns nine GradientTheme entries with ids 36 to 44 in ascending order. The first eight
     * share one shape: a single colour in setColors, a key colour, corner radius 20 and max alpha
     * 255, and they differ mostly in key colour, key alpha and border values. The ninth, id 44,
     * uses two colours, an accent colour instead of a key colour, and animation.
     */
    public static List<Theme> getGradientThemes() {
        // A new ArrayList is created on each call. getAllThemes copies these elements out with
        // addAll, so the list itself is discarded there.
        List<Theme> themeList = new ArrayList<>();

        // Id 36, "Pink", sets key alpha 100 against the max alpha of 255, about 39%. Its border
        // type and width are both 0. The single white entry in setColors is the pattern that ids
        // 36 to 40 share.
        themeList.add(new GradientTheme.GradientThemeBuilder(36)
                .setName("Pink")
                .setPreviewRes(AppConstants.previewPink)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFFC0478C)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(100)
                .setBackgroundRes(AppConstants.backgroundPink)
                .build()
        );


        // Id 37 repeats the Pink settings value for value, except for its name, preview, key
        // colour 0xFF53A14B and background resource. The look of 36 and 37 therefore differs only
        // through those colour and resource values.
        themeList.add(new GradientTheme.GradientThemeBuilder(37)
                .setName("Grass")
                .setPreviewRes(AppConstants.previewGrass)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF53A14B)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(100)
                .setBackgroundRes(AppConstants.backgroundGrass)
                .build()
        );


        // Id 38 follows the same template as 36 and 37, with key alpha again 100. Only the key
        // colour, 0xFFC3823D, and the two resources change.
        themeList.add(new GradientTheme.GradientThemeBuilder(38)
                .setName("Sunny")
                .setPreviewRes(AppConstants.previewSunny)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFFC3823D)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(100)
                .setBackgroundRes(AppConstants.backgroundSunny)
                .build()
        );


        // Id 39 departs from 36 to 38 in two ways. It uses border type 1 with width 1 instead of 0
        // and 0, and key alpha 255, equal to the max alpha, where the others use 100.
        themeList.add(new GradientTheme.GradientThemeBuilder(39)
                .setName("Purple")
                .setPreviewRes(AppConstants.previewPurple)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF831487)
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(255)
                .setBackgroundRes(AppConstants.backgroundPurple)
                .build()
        );


        // Id 40 keeps border type and width at 0 like 36 to 38 but lowers key alpha to 80, roughly
        // 31% of the 255 max alpha. Every scenic entry and most featured builder entries also use
        // 80.
        themeList.add(new GradientTheme.GradientThemeBuilder(40)
                .setName("Sea")
                .setPreviewRes(AppConstants.previewSea)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF803DBF)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundSea)
                .build()
        );


        // Id 41 is the first gradient entry to pass a non-white colour to setColors. It is also
        // the first in this list to call setTextColor, with Color.WHITE; entries 36 to 40 leave
        // text colour at whatever the builder starts with.
        themeList.add(new GradientTheme.GradientThemeBuilder(41)
                .setName("Green")
                .setPreviewRes(AppConstants.previewGreen)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFF295300})
                .setKeyColor(0xFF3E8204)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(255)
                .setTextColor(Color.WHITE)
                .setBackgroundRes(AppConstants.backgroundGreen)
                .build()
        );


        // Id 42 adds a border colour and a text colour parsed from #RRGGBB strings.
        // Color.parseColor runs on every call and throws IllegalArgumentException for a malformed
        // string, so any edited value must keep that form. setShadowColor(0) passes an int whose
        // ARGB bits are all clear, which means alpha 0.
        themeList.add(new GradientTheme.GradientThemeBuilder(42)
                .setName("Romantic")
                .setPreviewRes(AppConstants.previewRomantic)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFFFF37EB})
                .setKeyColor(0xFFE667D3)
                .setBorderType(0)
                .setBorderWidth(2)
                .setBorderColor(Color.parseColor("#FF78E9"))
                .setTextColor(Color.parseColor("#ffffff"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundRomantic)
                .build()
        );


        // Id 43 sets key alpha 155, a value no other entry in the file uses. It falls between the
        // 100 of 36 to 38 and the 255 of 39 and 41. Its white border colour and its text colour
        // 0x7D00C5 come from parsed strings, as in 42.
        themeList.add(new GradientTheme.GradientThemeBuilder(43)
                .setName("Unicorn")
                .setPreviewRes(AppConstants.previewUnicorn)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF692888)
                .setBorderType(0)
                .setBorderWidth(2)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setTextColor(Color.parseColor("#7D00C5"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(155)
                .setBackgroundRes(AppConstants.backgroundUnicorn)
                .build()
        );


        // Id 44 is the only entry in this list with two colours and effect type 1. It replaces the
        // key colour with an accent colour and turns the key background off. setShadowColor(-1)
        // passes the int with all 32 bits set, 0xFFFFFFFF, the same value as Color.WHITE. It is
        // one of three entries in the file that call setAnimated(true), the others being 57 and
        // 58.
        themeList.add(new GradientTheme.GradientThemeBuilder(44)
                .setName("Glitter gradient")
                .setPreviewRes(AppConstants.previewGlitterGradient)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {0xFFFA00FF, 0xFF00F0FF})
                .setAccentColor(0xFFA300C4)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(255)
                .setKeyBackgroundEnabled(false)
                .setShadowColor(-1)
                .setBackgroundRes(AppConstants.backgroundGlitterGradient)
                .setGradientAngle(-45f)
                .setAnimated(true)
                .build()
        );

        // Returns the nine entries in id order, 36 to 44. getAllThemes appends them right after
        // the twelve basic entries.
        return themeList;

    }

    /**
     * Returns twelve BasicTheme entries, ids 24 to 35 in order. Each one sets a background colour,
     * text colour, key colour, key background resource, preview resource and name. None sets an
     * effect, border or alpha value, unlike the gradient builder entries.
     */
    public static List<Theme> getBasicThemes() {
        List<Theme> themeList = new ArrayList<>();

        // Id 24 uses white text on a #FF9292 background. Its key colour is a literal ARGB int,
        // whose top byte 0xFF means fully opaque. The parsed background and text strings have no
        // alpha digits, so they come out opaque as well.
        themeList.add(new BasicTheme.BasicThemeBuilder(24)
                .setBackgroundColor(Color.parseColor("#FF9292"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setKeyColor(0xFFB5636D)
                .setKeyBackgroundRes(AppConstants.keyBasicLipPink)
                .setPreviewRes(AppConstants.previewBasicLipPink)
                .setName("Lip pink")
                .build()
        );


        // Id 25 sets its key background before its key colour, the reverse of 24. The values
        // themselves follow the same pattern: white text on a parsed background colour and a
        // literal key colour, 0xFF27473E.
        themeList.add(new BasicTheme.BasicThemeBuilder(25)
                .setBackgroundColor(Color.parseColor("#99BBAD"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setKeyBackgroundRes(AppConstants.keyBasicLeaf)
                .setKeyColor(0xFF27473E)
                .setPreviewRes(AppConstants.previewBasicLeaf)
                .setName("Leaf")
                .build()
        );

        // Id 26 has background #61C0BF, white text and key colour 0xFF4A6C6C. Its key background
        // and preview resources share the Cyan stem.
        themeList.add(new BasicTheme.BasicThemeBuilder(26)
                .setBackgroundColor(Color.parseColor("#61C0BF"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setKeyColor(0xFF4A6C6C)
                .setKeyBackgroundRes(AppConstants.keyBasicCyan)
                .setPreviewRes(AppConstants.previewBasicCyan)
                .setName("Cyan")
                .build()
        );


        // Id 27 has the display name "Ocean", which pattern id 59 reuses. Only their ids keep the
        // two apart.
        themeList.add(new BasicTheme.BasicThemeBuilder(27)
                .setBackgroundColor(Color.parseColor("#99DDCC"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setKeyColor(0xFF365D56)
                .setKeyBackgroundRes(AppConstants.keyBasicOcean)
                .setPreviewRes(AppConstants.previewBasicOcean)
                .setName("Ocean")
                .build()
        );


        // Id 28 is named "Purple", the same as gradient id 39. The two entries differ in id, type
        // and every style value, with 0xFF48105D as this one's key colour.
        themeList.add(new BasicTheme.BasicThemeBuilder(28)
                .setBackgroundColor(Color.parseColor("#D59BF6"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setKeyColor(0xFF48105D)
                .setKeyBackgroundRes(AppConstants.keyBasicPurple)
                .setPreviewRes(AppConstants.previewBasicPurple)
                .setName("Purple")
                .build()
        );

        // Id 29 closes a run, 24 through 29, in which the text colour is always #FFFFFF. Its key
        // colour is 0xFFC58F00 on background #F8B400.
        themeList.add(new BasicTheme.BasicThemeBuilder(29)
                .setBackgroundColor(Color.parseColor("#F8B400"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setKeyColor(0xFFC58F00)
                .setKeyBackgroundRes(AppConstants.keyBasicYellow)
                .setPreviewRes(AppConstants.previewBasicYellow)
                .setName("Yellow")
                .build()
        );

        // Id 30 is the first basic entry whose text colour is not #FFFFFF: it uses #E65681 on
        // #FFCDCD. Ids 31, 33 and 35 also pair a coloured text with their background.
        themeList.add(new BasicTheme.BasicThemeBuilder(30)
                .setBackgroundColor(Color.parseColor("#FFCDCD"))
                .setTextColor(Color.parseColor("#E65681"))
                .setKeyColor(0xFFA33D59)
                .setKeyBackgroundRes(AppConstants.keyBasicLove)
                .setPreviewRes(AppConstants.previewBasicLove)
                .setName("Love")
                .build()
        );

        // Id 31 uses text #008584 on background #CFF1EF and key colour 0xFF064B46.
        themeList.add(new BasicTheme.BasicThemeBuilder(31)
                .setBackgroundColor(Color.parseColor("#CFF1EF"))
                .setTextColor(Color.parseColor("#008584"))
                .setKeyColor(0xFF064B46)
                .setKeyBackgroundRes(AppConstants.keyBasicWater)
                .setPreviewRes(AppConstants.previewBasicWater)
                .setName("Water")
                .build()
        );


        // Id 32 writes its white text in lowercase as "#ffffff". Color.parseColor reads hex digits
        // in either case, so this equals #FFFFFF. The name "Green" is also used by gradient id 41.
        themeList.add(new BasicTheme.BasicThemeBuilder(32)
                .setBackgroundColor(Color.parseColor("#729D39"))
                .setTextColor(Color.parseColor("#ffffff"))
                .setKeyColor(0xFF223C00)
                .setKeyBackgroundRes(AppConstants.keyBasicGreen)
                .setPreviewRes(AppConstants.previewBasicGreen)
                .setName("Green")
                .build()
        );


        // Id 33 pairs text #BC4616 with background #D57149 and takes its key background from
        // keyBasicOrange.
        themeList.add(new BasicTheme.BasicThemeBuilder(33)
                .setBackgroundColor(Color.parseColor("#D57149"))
                .setTextColor(Color.parseColor("#BC4616"))
                .setKeyColor(0xFFA15638)
                .setKeyBackgroundRes(AppConstants.keyBasicOrange)
                .setPreviewRes(AppConstants.previewBasicOrange)
                .setName("Orange")
                .build()
        );


        // Id 34 has white text, again written in lowercase, on #678A74, with key colour
        // 0xFF41554A.
        themeList.add(new BasicTheme.BasicThemeBuilder(34)
                .setBackgroundColor(Color.parseColor("#678A74"))
                .setTextColor(Color.parseColor("#ffffff"))
                .setKeyColor(0xFF41554A)
                .setKeyBackgroundRes(AppConstants.keyBasicTree)
                .setPreviewRes(AppConstants.previewBasicTree)
                .setName("Tree")
                .build()
        );


        // Id 35 is the last basic entry and sits at index 11 here. In getAllThemes it lands at
        // index 35, because that method adds 24 entries of its own first.
        themeList.add(new BasicTheme.BasicThemeBuilder(35)
                .setBackgroundColor(Color.parseColor("#F5B971"))
                .setTextColor(Color.parseColor("#D17200"))
                .setKeyColor(0xFFC19258)
                .setKeyBackgroundRes(AppConstants.keyBasicOrange)
                .setPreviewRes(AppConstants.previewBasicHot)
                .setName("Hot")
                .build()
        );

        // Returns the twelve entries. getAllThemes appends them right after its own 24, which is
        // why basic ids 24 to 35 happen to equal their indexes in that combined list.
        return themeList;
    }


    /**
     * Returns four GradientTheme entries, ids 56 to 59, each with several colours, border type 1,
     * width 1 and explicit effect speed and size. The ids follow on from the scenic range 45 to
     * 55, yet getAllThemes appends this list before the scenic one.
     */
    public static List<Theme> getPatternThemes() {
        // States the type argument explicitly where the other getters use the diamond. Both forms
        // create the same ArrayList<Theme>.
        List<Theme> themeList = new ArrayList<Theme>();

        // Id 56 uses effect type 3 with four colours, white alternating with another colour, at
        // speed 25 and size 50. Its key alpha of 30 is the lowest in the file, about 12% of 255.
        // It calls neither setKeyColor nor setAccentColor.
        themeList.add(new GradientTheme.GradientThemeBuilder(56)
                .setName("Cyber Roll")
                .setPreviewRes(AppConstants.previewCyberRoll)
                .setEffectStyle(0)
                .setEffectType(3)
                .setColors(new int[] {
                        Color.WHITE,
                        0xFF35DAFE,
                        Color.WHITE,
                        0xFFFF00D6,
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(30)
                .setEffectSpeed(25)
                .setEffectSize(50)
                .setBackgroundRes(AppConstants.backgroundCyberRoll)
                .build()
        );


        // Id 57 switches to effect type 1 and adds animation and a -45 degree gradient angle, like
        // id 44. Its effect size of 10 is the smallest passed to setEffectSize anywhere in the
        // file.
        themeList.add(new GradientTheme.GradientThemeBuilder(57)
                .setName("Colour Powder")
                .setPreviewRes(AppConstants.previewColourPowder)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFF00FFFF,
                        0xFFFFFFFF,
                        0xFFFFB800,
                        0xFFFF00D6,
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(30)
                .setEffectSpeed(50)
                .setEffectSize(10)
                .setAnimated(true)
                .setGradientAngle(-45f)
                .setBackgroundRes(AppConstants.backgroundColourPowder)
                .build()
        );

        // Id 58 reuses the display name "Colour Powder" from 57 but has its own preview and
        // background resources, so only the id tells them apart. Its three colours start and end
        // with 0xFF00C2FF, and its effect size is 20.
        themeList.add(new GradientTheme.GradientThemeBuilder(58)
                .setName("Colour Powder")
                .setPreviewRes(AppConstants.previewColourPowder2)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFF00C2FF,
                        Color.WHITE,
                        0xFF00C2FF,
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(30)
                .setEffectSpeed(50)
                .setEffectSize(20)
                .setAnimated(true)
                .setGradientAngle(-45f)
                .setBackgroundRes(AppConstants.backgroundColourPowder2)
                .build()
        );


        // Id 59 lists each of three colours three times in a row, nine entries in all, with effect
        // type 2, speed 10 and size 30. It is the one pattern entry that skips setKeyAlpha, so its
        // key alpha is whatever the builder starts with.
        themeList.add(new GradientTheme.GradientThemeBuilder(59)
                .setName("Ocean")
                .setPreviewRes(AppConstants.previewOcean)
                .setEffectStyle(0)
                .setEffectType(2)
                .setColors(new int[] {
                        0xFFFF00F5,
                        0xFFFF00F5,
                        0xFFFF00F5,
                        0xFF00FFFF,
                        0xFF00FFFF,
                        0xFF00FFFF,
                        0xFF8A3EFF,
                        0xFF8A3EFF,
                        0xFF8A3EFF,
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setEffectSpeed(10)
                .setEffectSize(30)
                .setBackgroundRes(AppConstants.backgroundOcean)
                .build()
        );

        // Returns the four entries in id order, 56 to 59.
        return themeList;
    }

    /**
     * Returns eleven GradientTheme entries, ids 45 to 55. All use effect style 0, effect type 0, a
     * single colour and key alpha 80. They differ in key or accent colour, border settings, text
     * colour and background resource. Two of them, 53 and 55, set an accent colour with border
     * type 2 and skip setCornerRadius.
     */
    public static List<Theme> getScenicThemes() {
        List<Theme> themeList = new ArrayList<>();

        // Id 45 passes the same value, 0xFFE43977, to both setColors and setKeyColor. It adds a
        // white border of width 2 under border type 0 and white text written in lowercase.
        themeList.add(new GradientTheme.GradientThemeBuilder(45)
                .setName("Cloud")
                .setPreviewRes(AppConstants.previewCloud)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFFE43977})
                .setKeyColor(0xFFE43977)
                .setBorderType(0)
                .setBorderWidth(2)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setTextColor(Color.parseColor("#ffffff"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundCloud)
                .build());


        // Id 46 sets a white border colour under border type 1, width 1, but no text colour. Its
        // text colour is left to the builder, as it is in 49 and 51.
        themeList.add(new GradientTheme.GradientThemeBuilder(46)
                .setName("Purple Glitter")
                .setPreviewRes(AppConstants.previewPurpleGlitter)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF450A65)
                .setBorderType(1)
                .setBorderWidth(1)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundPurpleGlitter)
                .build()
        );


        // Id 47 uses the colour 0xFFDE0B57 with a different key colour, 0xFFBF5976. It adds text
        // #FF94AE, border width 2 and shadow colour 0.
        themeList.add(new GradientTheme.GradientThemeBuilder(47)
                .setName("Pink Cream")
                .setPreviewRes(AppConstants.previewPinkCream)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFFDE0B57})
                .setKeyColor(0xFFBF5976)
                .setBorderType(0)
                .setBorderWidth(2)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setTextColor(Color.parseColor("#FF94AE"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundPinkCream)
                .build()
        );


        // Id 48 gives its text and key colour the same value, 0x3C00BC. It is written once as the
        // int 0xFF3C00BC and once as the string "#3C00BC". Border type and width are both 0, and
        // no border colour is given.
        themeList.add(new GradientTheme.GradientThemeBuilder(48)
                .setName("Galaxy")
                .setPreviewRes(AppConstants.previewGalaxy)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF3C00BC)
                .setBorderType(0)
                .setBorderWidth(0)
                .setTextColor(Color.parseColor("#3C00BC"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundGalaxy)
                .build()
        );


        // Id 49 follows 46 setting for setting, changing only the name, the key colour 0xFF0957C4
        // and the resources.
        themeList.add(new GradientTheme.GradientThemeBuilder(49)
                .setName("Blue Neon")
                .setPreviewRes(AppConstants.previewBlueNeon)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF0957C4)
                .setBorderType(1)
                .setBorderWidth(1)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundBlueNeon)
                .build()
        );


        // Id 50 follows the layout of 45 and 52: one colour, a separate key colour, a white border
        // of width 2, white text and shadow colour 0.
        themeList.add(new GradientTheme.GradientThemeBuilder(50)
                .setName("Color")
                .setPreviewRes(AppConstants.previewColorTheme)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFF882CE3})
                .setKeyColor(0xFFBB88E3)
                .setBorderType(0)
                .setBorderWidth(2)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundColorTheme)
                .build()
        );


        // Id 51 again matches the layout of 46 and 49, this time with key colour 0xFF102C11.
        themeList.add(new GradientTheme.GradientThemeBuilder(51)
                .setName("Bokeh")
                .setPreviewRes(AppConstants.previewBokeh)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF102C11)
                .setBorderType(1)
                .setBorderWidth(1)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundBokeh)
                .build()
        );


        // Id 52 uses setColors 0xFF008585 with key colour 0xFF84E0D7. Otherwise it repeats the
        // white width-2 border, white text and zero shadow colour of 45 and 50.
        themeList.add(new GradientTheme.GradientThemeBuilder(52)
                .setName("Skyfull")
                .setPreviewRes(AppConstants.previewSkyfull)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFF008585})
                .setKeyColor(0xFF84E0D7)
                .setBorderType(0)
                .setBorderWidth(2)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundSkyfull)
                .build()
        );


        // Id 53 replaces the key colour with an accent colour, 0xFFA40873, and uses border type 2
        // with width 0. Because setCornerRadius is not called, its corner radius is whatever the
        // builder starts with, not the 20.0f of the other scenic entries.
        themeList.add(new GradientTheme.GradientThemeBuilder(53)
                .setName("Dark")
                .setPreviewRes(AppConstants.previewDark)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setAccentColor(0xFFA40873)
                .setBorderType(2)
                .setBorderWidth(0)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundDark)
                .build()
        );


        // Id 54 sets black text, #000000, with key colour 0xFFE0E029 and no border. It is the only
        // scenic entry with that text colour.
        themeList.add(new GradientTheme.GradientThemeBuilder(54)
                .setName("Cool")
                .setPreviewRes(AppConstants.previewCool)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFFE0E029)
                .setBorderType(0)
                .setBorderWidth(0)
                .setTextColor(Color.parseColor("#000000"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundCool)
                .build()
        );


        // Id 55 mirrors 53: accent colour 0xFF2C4C86, border type 2, width 0, key alpha 80, and no
        // call for corner radius or key colour.
        themeList.add(new GradientTheme.GradientThemeBuilder(55)
                .setName("Mountain")
                .setPreviewRes(AppConstants.previewMountain)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setAccentColor(0xFF2C4C86)
                .setBorderType(2)
                .setBorderWidth(0)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundMountain)
                .build()
        );

        // Returns the eleven entries in id order. getAllThemes appends them last, so id 45 lands
        // at index 49 and id 55 at index 59.
        return themeList;
    }


    /**
     * Returns nineteen entries with ids 1001 to 1019. Six of them, 1001, 1002, 1005, 1006, 1008
     * and 1010, call the Theme constructor directly; the other thirteen use GradientThemeBuilder.
     * Every entry carries a 1: the direct calls pass it as a sixteenth argument, and the builders
     * call setGroup(1). getAllThemes never calls this method, so none of these ids appear in its
     * result.
     */
    public static List<Theme> getFeaturedThemes() {
        List<Theme> themeList = new ArrayList<Theme>();

        // Id 1001 calls the sixteen-argument constructor. Its first fifteen arguments line up by
        // type with the fifteen-argument calls in getAllThemes, here with a sixteen-colour array.
        // It passes 3 in the fourth slot, a value no other direct call uses there.
        themeList.add(new Theme(1001, "Theme Radiate", AppConstants.previewRadiate,
                3,
                0,
                new int[] {
                        0xFFFF1744,
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF651FFF,
                        0xFF3D5AFE,
                        0xFF2979FF,
                        0xFF00B0FF,
                        0xFF00E5FF,
                        0xFF1DE9B6,
                        0xFF00E676,
                        0xFF76FF03,
                        0xFFC6FF00,
                        0xFFFFEA00,
                        0xFFFFC400,
                        0xFFFF9100,
                        0xFFFF3D00
                }, 1, 1, 25, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0,
                1
        ));

        // Id 1002 passes ten colours followed by the pair 2, 1, the same pair used by 1008, 9 and
        // 14. The two integers after that pair are 50 and 50.
        themeList.add(new Theme(1002, "Theme Sunset", AppConstants.previewSunset,
                1,
                0,
                new int[] {
                        0xFF405DE6,
                        0xFF5851DB,
                        0xFF833AB4,
                        0xFFC13584,
                        0xFFE1306C,
                        0xFFFD1D1D,
                        0xFFF56040,
                        0xFFF77737,
                        0xFFFCAF45,
                        0xFFFFDC80
                }, 2, 1, 50, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0,
                1
        ));

        // Id 1003 is a builder entry with effect type 2, an accent colour, speed 10, size 50 and
        // corner radius 24.0f. Background colour 0, an ARGB int with alpha 0, is set alongside a
        // background resource. It calls setGroup(1), as every builder entry in this list does.
        themeList.add(new GradientTheme.GradientThemeBuilder(1003)
                .setName("Theme Thunder")
                .setPreviewRes(AppConstants.previewThunder)
                .setEffectStyle(0)
                .setEffectType(2)
                .setColors(new int[] {
                        0x0FF00000,
                        0xFFFFFFFF,
                        0xFF000000,
                        0xFFFFFFFF
                })
                .setAccentColor(0xFF637A8A)
                .setBorderType(0)
                .setBorderWidth(0)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundColor(0)
                .setBackgroundRes(AppConstants.backgroundThunder)
                .setGroup(1)
                .build()
        );

        // Id 1004 passes 0xFF0F73AC to both setColors and setKeyColor. Its border takes the parsed
        // colour #5AB9EF under border type 1, width 1. Shadow colour 0 again has every ARGB bit
        // clear.
        themeList.add(new GradientTheme.GradientThemeBuilder(1004)
                .setName("Blue Glitter")
                .setPreviewRes(AppConstants.previewBlueGlitter)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFF0F73AC})
                .setKeyColor(0xFF0F73AC)
                .setBorderType(1)
                .setBorderWidth(1)
                .setBorderColor(Color.parseColor("#5AB9EF"))
                .setShadowColor(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundBlueGlitter)
                .setGroup(1)
                .build()
        );


        // Id 1005 uses the constructor's closing slots differently. Where 1001 passes Color.BLACK
        // and 0, this entry passes 0 and a background resource, the same switch seen in 1006, 1010
        // and ids 13 to 15. Its six colours are the list shared with ids 0 to 3, 5, 10, 13, 15, 20
        // and 1010.
        themeList.add(new Theme(1005, "Color Smoke", AppConstants.previewColorSmoke,
                1,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 1, 1, 50, 30,
                8.0f,
                255,
                30,
                0,
                AppConstants.backgroundColorSmoke,
                1
        ));


        // Id 1006 passes 1 in the fifth slot, where most direct calls pass 0, and 0, 0 after the
        // colours. Its eight colours are the same list, in the same order, as id 14.
        themeList.add(new Theme(1006, "Theme Magic", AppConstants.previewMagic,
                1,
                1,
                new int[] {
                        0xFFFF1744,
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF00E5FF,
                        0xFF00B0FF,
                        0xFF76FF03,
                        0xFFFFEA00,
                        0xFFFF9100
                }, 0, 0, 50, 30,
                8.0f,
                255,
                30,
                0,
                AppConstants.backgroundMagic,
                1
        ));


        // Id 1007 uses effect type 1 with four colours and a -30 degree gradient angle, the same
        // angle as id 21. Like 1003, it pairs background colour 0 with a background resource.
        themeList.add(new GradientTheme.GradientThemeBuilder(1007)
                .setName("Neon Light")
                .setPreviewRes(AppConstants.previewNeonLight)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFF97461A,
                        0xFFFBD8C5,
                        0xFF6C2E16,
                        0xFFEFDBCD,
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundColor(0)
                .setGradientAngle(-30f)
                .setBackgroundRes(AppConstants.backgroundNeonLight)
                .setGroup(1)
                .build()
        );


        // Id 1008 is the last featured direct call that closes with Color.BLACK and 0 before the
        // trailing 1. Its four colours are followed by the pair 2, 1 and then 50, 50.
        themeList.add(new Theme(1008, "Led Peach", AppConstants.previewLedPeach,
                1,
                0,
                new int[] {
                        0xFFAA00FF,
                        0xFFD50000,
                        0xFFBDBDBD,
                        0xFF00E5FF
                }, 2, 1, 50, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0,
                1
        ));


        // Id 1009 writes its single colour as 0xFFFFFFFF rather than Color.WHITE; the two are the
        // same int. It uses key colour 0xFFED359D and a white border under type 1, width 1.
        themeList.add(new GradientTheme.GradientThemeBuilder(1009)
                .setName("Water Color")
                .setPreviewRes(AppConstants.previewWaterColor)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFFFFFFFF})
                .setKeyColor(0xFFED359D)
                .setBorderType(1)
                .setBorderWidth(1)
                .setBorderColor(Color.parseColor("#FFFFFF"))
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundWaterColor)
                .setGroup(1)
                .build()
        );


        // Id 1010 reuses 1005's colour list, its values 50, 30 and its background-resource form.
        // It passes 1 and then 0, 0 where 1005 has 0 and then 1, 1, which makes every numeric slot
        // match 1006 instead.
        themeList.add(new Theme(1010, "Theme Planets", AppConstants.previewPlanets,
                1,
                1,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 0, 0, 50, 30,
                8.0f,
                255,
                30,
                0,
                AppConstants.backgroundPlanets,
                1
        ));

        // Id 1011 uses effect type 3 with seven colours, with 0xFF01FFE1 at both the second and
        // fourth positions. It has the speed 25, size 50 and key alpha 30 combination that 56 and
        // 1013 also use.
        themeList.add(new GradientTheme.GradientThemeBuilder(1011)
                .setName("Waves")
                .setPreviewRes(AppConstants.previewWaves)
                .setEffectStyle(0)
                .setEffectType(3)
                .setColors(new int[] {
                        0xFF00FFFF,
                        0xFF01FFE1,
                        0xFFBD00FF,
                        0xFF01FFE1,
                        0xFF33FF00,
                        0xFFFEF635,
                        0xFFEB6300
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(30)
                .setEffectSpeed(25)
                .setEffectSize(50)
                .setBackgroundRes(AppConstants.backgroundWaves)
                .setGroup(1)
                .build()
        );


        // Id 1012 follows the template of id 44: an accent colour instead of a key colour, key
        // alpha 255, key background disabled and shadow colour -1 (0xFFFFFFFF). It differs in
        // having five colours and no call for gradient angle or animation.
        themeList.add(new GradientTheme.GradientThemeBuilder(1012)
                .setName("Color full")
                .setPreviewRes(AppConstants.previewColorFull)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFFFF6B00,
                        0xFFFF00F5,
                        0xFF000AFF,
                        0xFF00FFFF,
                        0xFF14FF00
                })
                .setAccentColor(0xFF6100BF)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(255)
                .setKeyBackgroundEnabled(false)
                .setShadowColor(-1)
                .setBackgroundRes(AppConstants.backgroundColorFull)
                .setGroup(1)
                .build()
        );


        // Id 1013 alternates two colours over four slots with effect type 3. It shares the speed,
        // size, alpha and border values of 56 and differs from it in colours and resources.
        themeList.add(new GradientTheme.GradientThemeBuilder(1013)
                .setName("Cyber")
                .setPreviewRes(AppConstants.previewCyber)
                .setEffectStyle(0)
                .setEffectType(3)
                .setColors(new int[] {
                        0xFF00FFFF,
                        0xFFFF00F5,
                        0xFF00FFFF,
                        0xFFFF00F5,
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(30)
                .setEffectSpeed(25)
                .setEffectSize(50)
                .setBackgroundRes(AppConstants.backgroundCyber)
                .setGroup(1)
                .build()
        );


        // Id 1014 uses 0xFFEE82FF as its colour and its key colour, and again, through the string
        // "#EE82FF", as its border colour. All three are the same opaque value.
        themeList.add(new GradientTheme.GradientThemeBuilder(1014)
                .setName("Dark Purple")
                .setPreviewRes(AppConstants.previewDarkPurple)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {0xFFEE82FF})
                .setKeyColor(0xFFEE82FF)
                .setBorderType(1)
                .setBorderWidth(1)
                .setBorderColor(Color.parseColor("#EE82FF"))
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundDarkPurple)
                .setGroup(1)
                .build()
        );


        // Id 1015 shares effect speed 10, size 50, key alpha 60, corner radius 24.0f and a -90
        // degree angle with Christmas, id 19. Those two are the only entries with key alpha 60;
        // this one has three colours of its own.
        themeList.add(new GradientTheme.GradientThemeBuilder(1015)
                .setName("Theme Glitter")
                .setPreviewRes(AppConstants.previewGlitter)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFFFF6D00,
                        0xFFFFD200,
                        0xFFFFFFFF
                })
                .setBorderType(0)
                .setBorderWidth(0)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(60)
                .setBackgroundColor(0)
                .setGradientAngle(-90f)
                .setBackgroundRes(AppConstants.backgroundGlitter)
                .setGroup(1)
                .build()
        );


        // Id 1016 uses the layout of scenic 53 and 55: an accent colour, border type 2, width 0,
        // key alpha 80 and no corner radius call.
        themeList.add(new GradientTheme.GradientThemeBuilder(1016)
                .setName("Jungle")
                .setPreviewRes(AppConstants.previewJungle)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setAccentColor(0xFF075E2F)
                .setBorderType(2)
                .setBorderWidth(0)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundRes(AppConstants.backgroundJungle)
                .setGroup(1)
                .build()
        );


        // Id 1017 lists each of four colours twice in a row. Like pattern id 59, it sets effect
        // type 2, speed 10 and size 30 without calling setKeyAlpha.
        themeList.add(new GradientTheme.GradientThemeBuilder(1017)
                .setName("Poly")
                .setPreviewRes(AppConstants.previewPoly)
                .setEffectStyle(0)
                .setEffectType(2)
                .setColors(new int[] {
                        0xFFFF00B8,
                        0xFFFF00B8,
                        0xFFFFFFFF,
                        0xFFFFFFFF,
                        0xFF0057FF,
                        0xFF0057FF,
                        0xFF00FFFF,
                        0xFF00FFFF
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setEffectSpeed(10)
                .setEffectSize(30)
                .setBackgroundRes(AppConstants.backgroundPoly)
                .setGroup(1)
                .build()
        );


        // Id 1018 matches 1012's settings but sets text colour -1 where 1012 sets shadow colour
        // -1. Its 45 degree angle is the only positive value passed to setGradientAngle in the
        // file.
        themeList.add(new GradientTheme.GradientThemeBuilder(1018)
                .setName("Rainbow")
                .setPreviewRes(AppConstants.previewRainbow)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFFBD00FF,
                        0xFF04A5FF,
                        0xFF00C514,
                        0xFFF7CD62,
                        0xFFFF1212
                })
                .setAccentColor(0xFF7C33B0)
                .setBorderType(0)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(255)
                .setKeyBackgroundEnabled(false)
                .setTextColor(-1)
                .setBackgroundRes(AppConstants.backgroundRainbow)
                .setGradientAngle(45f)
                .setGroup(1)
                .build()
        );


        // Id 1019 returns to the plain single-colour template of ids 36 to 38, with key alpha 100
        // and key colour 0xFF4398B0.
        themeList.add(new GradientTheme.GradientThemeBuilder(1019)
                .setName("Sky")
                .setPreviewRes(AppConstants.previewSky)
                .setEffectStyle(0)
                .setEffectType(0)
                .setColors(new int[] {Color.WHITE})
                .setKeyColor(0xFF4398B0)
                .setBorderType(1)
                .setBorderWidth(0)
                .setCornerRadius(20.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(100)
                .setBackgroundRes(AppConstants.backgroundSky)
                .setGroup(1)
                .build()
        );

        // Returns all nineteen entries in id order, 1001 to 1019.
        return themeList;
    }

    /**
     * Returns 60 themes: 24 built here, in the order ids 16, 17, 0 to 15 and 18 to 23, followed by
     * the basic, gradient, pattern and scenic lists. Because each category getter is called again,
     * every call rebuilds all 60 objects. List position does not follow id: index 0 holds id 16,
     * index 2 holds id 0, and index 45 holds id 56.
     */
    public static List<Theme> getAllThemes() {
        List<Theme> themeList = new ArrayList<Theme>();

        // Ids 16 and 17 come first in the list. Unlike the basic entries 24 to 35, they never call
        // setKeyColor, so their key colour is whatever BasicThemeBuilder starts with. Id 16 uses
        // text #000000 on #E6E8EA.
        themeList.add(new BasicTheme.BasicThemeBuilder(16)
                .setBackgroundColor(Color.parseColor("#E6E8EA"))
                .setTextColor(Color.parseColor("#000000"))
                .setKeyBackgroundRes(AppConstants.keyBasicBright)
                .setPreviewRes(AppConstants.previewBasicBright)
                .setName("Bright")
                .build()
        );

        // Id 17 pairs text #E5E5E5 with background #181B22 and the keyBasicDark resource. Its
        // name, "Dark", is reused by scenic id 53.
        themeList.add(new BasicTheme.BasicThemeBuilder(17)
                .setBackgroundColor(Color.parseColor("#181B22"))
                .setTextColor(Color.parseColor("#E5E5E5"))
                .setKeyBackgroundRes(AppConstants.keyBasicDark)
                .setPreviewRes(AppConstants.previewBasicDark)
                .setName("Dark")
                .build()
        );

        // Id 0 calls the fifteen-argument constructor, the form every direct call in this method
        // uses, with no trailing group value. Its colour array is the six-colour list that ids 1
        // to 3, 5, 10, 13 and 15 repeat. The two values after the pair 1, 1 are 50 and 50.
        themeList.add(new Theme(0, "Color Strip",
                AppConstants.previewColorStrip,
                1,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 1, 1, 50, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0));


        // Id 1 differs from id 0 in two values. It passes 2 instead of 1 in the fourth slot, and
        // 60 instead of 50 in the slot after 1, 1.
        themeList.add(new Theme(1, "Theme Landscape", AppConstants.previewLandscape,
                2,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 1, 1, 60, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
                ));


        // Id 2 raises the two values after 1, 1 to 100 and 200, where id 0 has 50 and 50. 200 is
        // the largest value in those slots across all direct calls, and everything else matches id
        // 0.
        themeList.add(new Theme(2, "Theme Clarity", AppConstants.previewClarity,
                1,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 1, 1, 100, 200,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
        ));


        // Id 3 passes 1 in the fifth slot, where ids 0 to 2 pass 0. It follows the pair 1, 1 with
        // 100, 100.
        themeList.add(new Theme(3, "Theme Lotus", AppConstants.previewLotus,
                1,
                1,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 1, 1, 100, 100,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
        ));


        // Id 4 passes 0 in both slots before its sixteen-colour array and 0, 0, 10, 50 after it.
        // That 10 is the smallest value in its slot across the direct calls.
        themeList.add(new Theme(4, "Led Neon", AppConstants.previewLedNeon,
                0,
                0,
                new int[] {
                        0xFFF44336,
                        0xFFE91E63,
                        0xFF9C27B0,
                        0xFF673AB7,
                        0xFF3F51B5,
                        0xFF2196F3,
                        0xFF03A9F4,
                        0xFF00BCD4,
                        0xFF009688,
                        0xFF4CAF50,
                        0xFF8BC34A,
                        0xFFCDDC39,
                        0xFFFFEB3B,
                        0xFFFFC107,
                        0xFFFF9800,
                        0xFFFF5722
                }, 0, 0, 10, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
        ));


        // Id 5 matches id 1 except that the value after 1, 1 is 50 rather than 60.
        themeList.add(new Theme(5, "Led RGB", AppConstants.previewLedRgb,
                2,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 1, 1, 50, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
        ));


        // Id 6 is the only direct call that passes 24.0f in the float slot; all the others pass
        // 8.0f. Its twelve colours mirror around index 6, which holds 0xFFFF6F00. Indexes 5 and 7
        // both hold 0xFFF57F17, 4 and 8 hold 0xFFF9A825, and so on out to 1 and 11, leaving index
        // 0 without a partner.
        themeList.add(new Theme(6, "Theme Sunrise", AppConstants.previewSunrise,
                2,
                0,
                new int[] {
                        0xFFFFEE58,
                        0xFFFFEB3B,
                        0xFFFDD835,
                        0xFFFBC02D,
                        0xFFF9A825,
                        0xFFF57F17,
                        0xFFFF6F00,
                        0xFFF57F17,
                        0xFFF9A825,
                        0xFFFBC02D,
                        0xFFFDD835,
                        0xFFFFEB3B

                }, 0, 0, 50, 50,
                24.0f,
                255,
                30,
                Color.BLACK,
                0));


        // Id 7 passes six colours with 2 in the fourth slot, then 1, 1, 50, 50. Like every direct
        // call from id 0 to 12, it ends with a colour and 0 rather than 0 and a background
        // resource.
        themeList.add(new Theme(7, "Theme Fuchsia", AppConstants.previewFuchsia,
                2,
                0,
                new int[] {
                        0xFF9C27B0,
                        0xFFBA68C8,
                        0xFFE91E63,
                        0xFFF48FB1,
                        0xFFFCE4EC,
                        0xFFFFEBEE
                }, 1, 1, 50, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
                ));


        // Id 8 has a two-colour array; Java allows the trailing comma, so the array length is 2.
        // The slot that usually holds Color.BLACK holds 0xffe02d7e here.
        themeList.add(new Theme(8, "Sweet Love", AppConstants.previewSweetLove,
                1,
                1,
                new int[] {
                        0xFFFFF59D,
                        0xFFBA68C8,

                }, 1, 1, 100, 50,
                8.0f,
                255,
                30,
                0xffe02d7e,
                0
        ));


        // Id 9 passes three colours followed by the pair 2, 1 and 50, 50, the same values that
        // 1002 and 1008 use after their arrays.
        themeList.add(new Theme(9, "Theme Dream", AppConstants.previewDream,
                1,
                0,
                new int[] {
                        0xFF00FDFF,
                        0xFFFFEF00,
                        0xFFFF1528
                }, 2, 1, 50, 50,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
        ));

        // Id 10 puts Color.WHITE in the slot that most calls fill with Color.BLACK. It passes 1 in
        // the fifth slot and 0, 0 after the six shared colours.
        themeList.add(new Theme(10, "Theme Modern", AppConstants.previewModern,
                1,
                1,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 0, 0, 50, 50,
                8.0f,
                255,
                30,
                Color.WHITE,
                0
        ));


        // Id 11 has fifteen colours. Its closing colour argument, 0xFFAA00FF, is the same value as
        // the third entry of that array. The values after 1, 1 are 50 and 20.
        themeList.add(new Theme(11, "Led Purple", AppConstants.previewLedPurple,
                1,
                0,
                new int[] {
                        0xFFD50000,
                        0xFFC51162,
                        0xFFAA00FF,
                        0xFF6200EA,
                        0xFF304FFE,
                        0xFF2962FF,
                        0xFF0091EA,
                        0xFF00B8D4,
                        0xFF00BFA5,
                        0xFF00C853,
                        0xFF64DD17,
                        0xFFAEEA00,
                        0xFFFFAB00,
                        0xFFFF6D00,
                        0xFFDD2C00
                }, 1, 1, 50, 20,
                8.0f,
                255,
                30,
                0xFFAA00FF,
                0
        ));


        // Id 12 passes 0.5f where the other calls pass an integer 0, 1 or 2. That literal compiles
        // only if the parameter is float or double, so the integer values in that slot elsewhere
        // are widened to it.
        themeList.add(new Theme(12, "Led Luxury", AppConstants.previewLedLuxury,
                1,
                1,
                new int[] {
                        0xFFFFEE58,
                        0xFFFFEB3B,
                        0xFFFDD835,
                        0xFFFBC02D,
                        0xFFF9A825,
                        0xFFFF8F00,
                        0xFFF57F17,
                        0xFFF57C00,
                        0xFFFF6F00

                }, 1, 0.5f, 50, 20,
                8.0f,
                255,
                30,
                Color.BLACK,
                0
        ));


        // Id 13 is the first of three entries, 13 to 15, that pass 0 in the colour slot and a
        // background resource in the last slot. The featured calls 1005, 1006 and 1010 use the
        // same layout before their trailing 1.
        themeList.add(new Theme(13, "Theme Flower", AppConstants.previewFlower,
                2,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 0, 0, 50, 50,
                8.0f,
                255,
                30,
                0, AppConstants.backgroundFlower
        ));


        // Id 14 repeats the eight colours of featured id 1006 in the same order. It uses 2, 1 and
        // 50, 50 after the array rather than 0, 0 and 50, 30.
        themeList.add(new Theme(14, "Theme Electric", AppConstants.previewElectric,
                1,
                0,
                new int[] {
                        0xFFFF1744,
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF00E5FF,
                        0xFF00B0FF,
                        0xFF76FF03,
                        0xFFFFEA00,
                        0xFFFF9100
                }, 2, 1, 50, 50,
                8.0f,
                255,
                30,
                0, AppConstants.backgroundElectric
        ));


        // Id 15 is the last direct constructor call here, passing the shared six colours with 0,
        // 0, 100, 50 and a background resource. The builder entries that follow start at id 18,
        // because 16 and 17 were used at the top of the list.
        themeList.add(new Theme(15, "Theme Ghostly", AppConstants.previewGhostly,
                1,
                0,
                new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                }, 0, 0, 100, 50,
                8.0f,
                255,
                30,
                0, AppConstants.backgroundGhostly
                ));


        // Every effect in this entry's colour array is a yellow-to-orange shade. The colour list
        // is the same as Led Luxury (12), built here through GradientTheme with a background resource.
        themeList.add(new GradientTheme.GradientThemeBuilder(18)
                .setName("Led Blue")
                .setPreviewRes(AppConstants.previewLedBlue)
                .setEffectType(1)
                .setEffectStyle(0)
                .setColors(new int[] {
                        0xFFFFEE58,
                        0xFFFFEB3B,
                        0xFFFDD835,
                        0xFFFBC02D,
                        0xFFF9A825,
                        0xFFFF8F00,
                        0xFFF57F17,
                        0xFFF57C00,
                        0xFFFF6F00
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setEffectSpeed(50)
                .setEffectSize(20)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(30)
                .setBackgroundColor(0)
                .setBackgroundRes(AppConstants.backgroundLedBlue)
                .build()
        );


        // Id 19 calls setEffectType after setBorderType, unlike its neighbours. It has three
        // colours, effect type 1, key alpha 60 and a -90 degree angle. Background colour 0 has
        // alpha 0 and is set alongside a background resource, as in ids 18 and 20 to 23.
        themeList.add(new GradientTheme.GradientThemeBuilder(19)
                .setName("Christmas")
                .setPreviewRes(AppConstants.previewChristmas)
                .setEffectStyle(0)
                .setColors(new int[] {
                        0xFFFFFFFF,
                        0xFFFF0000,
                        0xFFFFFC00
                })
                .setBorderType(0)
                .setEffectType(1)
                .setBorderWidth(0)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(60)
                .setGradientAngle(-90f)
                .setBackgroundColor(0)
                .setBackgroundRes(AppConstants.backgroundChristmas)
                .build()
        );


        // Id 20 passes the six-colour list shared with ids 0 to 3 to the builder instead of the
        // constructor. It uses effect type 2, border type 2, width 1 and corner radius 8.0f, the
        // same 8.0f that most direct calls pass.
        themeList.add(new GradientTheme.GradientThemeBuilder(20)
                .setName("Futuristic")
                .setPreviewRes(AppConstants.previewFuturistic)
                .setEffectStyle(0)
                .setEffectType(2)
                .setColors(new int[] {
                        0xFFF50057,
                        0xFFD500F9,
                        0xFF304FFE,
                        0xFF00E5FF,
                        0xFF00E676,
                        0xFFFFFF00
                })
                .setBorderType(2)
                .setBorderWidth(1)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(8.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundColor(0)
                .setBackgroundRes(AppConstants.backgroundFuturistic)
                .build()
        );

        // Theme Kitty
        themeList.add(new GradientTheme.GradientThemeBuilder(21)
                .setName("Theme Kitty")
                .setPreviewRes(AppConstants.previewKitty)
                .setEffectStyle(0)
                .setEffectType(1)
                .setColors(new int[] {
                        0xFF0A00B2,
                        0xFFFF0000,
                        0xFFFFFC00
                })
                .setBorderType(2)
                .setBorderWidth(1)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(8.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(255)
                .setBackgroundColor(0)
                .setGradientAngle(-30f)
                .setBackgroundRes(AppConstants.backgroundKitty)
                .build()
        );

        // Id 22 uses three colours whose first and last are the same value, 0xFFFB0047. It has
        // effect type 2 and a border type and width of 0.
        themeList.add(new GradientTheme.GradientThemeBuilder(22)
                .setName("Theme Overlapping")
                .setPreviewRes(AppConstants.previewOverlapping)
                .setEffectStyle(0)
                .setEffectType(2)
                .setColors(new int[] {
                        0xFFFB0047,
                        0xFFFDFA03,
                        0xFFFB0047
                })
                .setBorderType(0)
                .setBorderWidth(0)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundColor(0)
                .setBackgroundRes(AppConstants.backgroundOverlapping)
                .build()
        );

        // Id 23 alternates 0xFF0E4AAC and white over five slots, so it too starts and ends on the
        // same colour. It uses border type 1, width 1 and corner radius 24.0f.
        themeList.add(new GradientTheme.GradientThemeBuilder(23)
                .setName("Theme Shape")
                .setPreviewRes(AppConstants.previewShape)
                .setEffectStyle(0)
                .setEffectType(2)
                .setColors(new int[] {
                        0xFF0E4AAC,
                        0xFFFFFFFF,
                        0xFF0E4AAC,
                        0xFFFFFFFF,
                        0xFF0E4AAC
                })
                .setBorderType(1)
                .setBorderWidth(1)
                .setEffectSpeed(10)
                .setEffectSize(50)
                .setCornerRadius(24.0f)
                .setMaxAlpha(255f)
                .setKeyAlpha(80)
                .setBackgroundColor(0)
                .setBackgroundRes(AppConstants.backgroundShape)
                .build()
        );



        // basic style
        themeList.addAll(getBasicThemes());

        // gradient style
        themeList.addAll(getGradientThemes());

        // pattern style
        themeList.addAll(getPatternThemes());

        // scenic style
        themeList.addAll(getScenicThemes());


        // Returns the 24 entries built here, followed by 12 basic, 9 gradient, 4 pattern and 11
        // scenic entries, 60 in all. The featured ids 1001 to 1019 are never among them.
        return themeList;
    }

}
