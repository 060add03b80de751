/*
 * Runs the keyboard as an input method service. onCreate picks the language, starts loading the
 * ordered font list on the database executor and registers the settings receiver.
 * onCreateInputView inflates the views and wires the receiver's callbacks, and onStartInputView
 * picks a number, phone or font keyboard from the field's input class. A font is applied by
 * selectFont or selectCurrentFont, which switch the shown KeyboardLayout and call loadKeyboardXml
 * to parse that font's asset into fontCodePoints for the view. Key presses arrive in onKey, which
 * commits text, toggles shift and layouts, runs editor actions and, for the vi_VN locale, passes
 * keys through TelexEngine, all steered by shared state such as currentFontIndex, keyboardType,
 * shifted and pendingFontFile.
 */
package com.elrelin.telrotro.keyboard

import app.emoji.StringListAdapter
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji.widget.EmojiAppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.telrotro.R
import com.elrelin.telrotro.emoji.EmojiKeyboardView
import com.elrelin.telrotro.keyboard.broadcast.KeyboardSettingReceiver
import com.elrelin.telrotro.keyboard.font.ListTelroTroView
import com.elrelin.telrotro.room.TelroTro
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.theme_keyboard.Theme
import com.elrelin.telrotro.ui.background.BackgroundType
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.DimenUtils
import com.elrelin.telrotro.utils.TrendingFontCache
import com.elrelin.telrotro.utils.VibrationHelper
import com.elrelin.telrotro.utils.applyBaseConfig
import com.elrelin.telrotro.utils.getXmlTagValue
import com.elrelin.telrotro.utils.hasKeyboardAsset
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fontdata.FontResources
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import vietnamese.input.FontSelectionListener
import vietnamese.input.TelexEngine
import app.language.LanguageEntity
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import app.fonts.db.TelroTroRepository
import app.cloud.FontPositionStore
import app.cloud.LanguageUtil
import app.ui.observeOnIo
import app.ui.runOnMainThread
import unicode.CodePointUtils
import java.io.FileNotFoundException
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import kotlin.math.max

/**
 * Acts as its own key listener for AppKeyboardView and its own emoji listener for
 * EmojiKeyboardView; both are attached in onCreateInputView.
 */
class SoftKeyboard : InputMethodService(), AppKeyboardView.KeyboardActionListener, EmojiKeyboardView.EmojiListener {

    /**
     * Index that was current before the last selectFont call; onClose restores currentFontIndex to
     * it when the emoji panel closes.
     */
    private var previousFontIndex = 0

    /**
     * Last parsed font XML. setShift queries it for codeCap nodes, so it is checked with
     * isInitialized before any use.
     */
    private lateinit var document: Document
    /**
     * Font file chosen while the other layout of a pair (for example symbols) was showing. The
     * next KEYCODE_MODE_CHANGE loads it and sets it back to null.
     */
    private var pendingFontFile: String? = null
    private var keyboardView: AppKeyboardView? = null
    private var fontButtonLayout: LinearLayout? = null
    private lateinit var appKeyboard: KeyboardLayout
    /**
     * shifted is the current shift state. shiftLocked is set when the user presses shift and stops
     * updateShiftState from changing shift through auto-capitalization.
     */
    private var shifted: Boolean = false
    private var shiftLocked: Boolean = false
    lateinit var inputMethodManager: InputMethodManager
    private lateinit var allLabel: String
    private lateinit var qwertyKeyboard: KeyboardLayout
    private lateinit var symbolsKeyboardNumeric: KeyboardLayout
    private lateinit var symbolsKeyboardArithmetic: KeyboardLayout
    private lateinit var kaomojiKeyboard: KeyboardLayout
    private lateinit var emojiKeyboard: KeyboardLayout
    private lateinit var parentLayout: ConstraintLayout
    private lateinit var emojiLayout: EmojiKeyboardView
    private lateinit var numberKeyboard: KeyboardLayout
    private lateinit var phoneKeyboard: KeyboardLayout
    private lateinit var phoneTextKeyboard: KeyboardLayout
    private lateinit var imgBackgroundKeyboard: ImageView
    private lateinit var themeKeyboard: Theme
    private lateinit var imgListFont: ImageView
    private lateinit var horizontalScrollView: HorizontalScrollView
    private lateinit var viewSpace: View
    /**
     * clickStreamId holds the stream of the last click so playClickSound can stop it before
     * playing the next one; clickSoundId is the id returned by SoundPool.load.
     */
    private var clickSoundId = 0
    private var clickStreamId = 0
    private var clickVolume = 0f
    private var soundPool: SoundPool? = null
    private var soundEnabled = true
    private val settingReceiver = KeyboardSettingReceiver()
    private var soundFile: String? = null
    private var darkMode = false
    /**
     * One text view per entry of fontKeyboards, in the same order, rebuilt by rebuildFontButtons;
     * selectFont indexes it with the font index.
     */
    private val fontButtons: MutableList<EmojiAppCompatTextView> = ArrayList()
    /**
     * Pixel value of 8dp, counted twice per button when onFontSelected computes the scroll offset.
     */
    private val fontButtonMargin = DimenUtils.dpToPx(8f)
    private var fontRepository: TelroTroRepository? = null
    private var fontPositionStore: FontPositionStore? = null
    private var currentLanguage: LanguageEntity? = null
    private val typingComposer = TelexEngine()
    private var fontResources: FontResources? = null
    private var fontListView: ListTelroTroView? = null
    /**
     * Ordered font list: the first stored font, then favourites by position, then the rest. It is
     * replaced only inside the main-thread block of loadFontKeyboards.
     */
    private var fontKeyboards: List<TelroTro> = emptyList()
    /**
     * Code points per key parsed from the current font XML, one entry for each fontCodePoint
     * element that parsed cleanly; passed to the view through setFonts.
     */
    private val fontCodePoints = ArrayList<Models.KeyCodePoints>()
    private var stringListAdapter: StringListAdapter? = null

    /**
     * Index into fontKeyboards of the shown font. Index 0 is the only font for which onKey
     * uppercases letters itself.
     */
    private var currentFontIndex = 0
    /**
     * Layout family that is showing. It chooses the target of KEYCODE_MODE_CHANGE and limits auto
     * shift to QWERTY.
     */
    private var keyboardType = TypeKeyBoard.QWERTY
    /**
     * Last editor info from onStartInputView, read by the Enter key handling in onKey.
     */
    private var currentEditorInfo: EditorInfo? = null

    override fun onCreate() {
        super.onCreate()
        // Preferences are initialized first because the language choice and everything below read
        // them.
        AppPreferences.getInstance().initPrefs(this)
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Picks the enabled language whose locale matches the last saved one. The loop does not
        // stop at a match, so with duplicate locales the last one wins.
        val lastLanguageCode = AppPreferences.getInstance().lastSelectLanguage
        // Populates the language table on first run so the enabled-language query below has rows.
        if (LanguageUtil.countLanguages(this) == 0) {
            LanguageUtil.syncLanguages(this)
        }
        val langs = LanguageUtil.getLanguagesByEnabled(this, 1)
        if (lastLanguageCode != "") {
            for (lang in langs) {
                if (lang.locale == lastLanguageCode) {
                    currentLanguage = lang
                }
            }
        }
        // With no saved match the first enabled language is used; with no enabled languages
        // currentLanguage stays null and the default QWERTY layout is used later.
        if (currentLanguage == null && langs.isNotEmpty()) {
            currentLanguage = langs[0]
        }
        // false keeps the saved selectedPosition instead of searching the list for the selected
        // XML.
        loadFontKeyboards(false)
        allLabel = resources.getString(R.string.all)
        initEmojiCompat()
        createSoundPool()
        // FontResources is built inside this completable. Until it has run, fontResources is null
        // when it is passed to TelexEngine.
        createReadyCompletable().observeOnIo().subscribe()

        // One receiver handles every settings action; its listener is attached later, in
        // onCreateInputView.
        val filter = IntentFilter().apply {
            addAction(KeyboardSettingReceiver.ACTION_CHANGE_THEME)
            addAction(KeyboardSettingReceiver.ACTION_SHOW_KEY_PRESS_POPUP)
            addAction(KeyboardSettingReceiver.HAPTIC)
            addAction(KeyboardSettingReceiver.ACTION_CHANGE_SOUND)
            addAction(KeyboardSettingReceiver.ACTION_CHANGE_POSITION_FONT)
            addAction(KeyboardSettingReceiver.ACTION_CHANGE_KEYBOARD_LAYOUT)
            addAction(KeyboardSettingReceiver.ACTION_CHANGE_BRING_HIGHER)

            addAction(KeyboardSettingReceiver.ACTION_SUBTYPE_CHANGE)
        }

        // Android 13 and later require an export flag on receivers registered at runtime;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                settingReceiver, filter, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(settingReceiver, filter)
        }
        VibrationHelper.initialize(this)
    }

    /**
     * Builds the ordered font list on the database executor and hands it to the main thread.
     * showFirst true searches the new list for the selected XML and stores that index; false
     * reuses selectedPosition. When no fonts are stored nothing is published, so fontKeyboards
     * keeps its previous value.
     */
    private fun loadFontKeyboards(showFirst: Boolean) {
        if (fontRepository == null) {
            fontRepository = TelroTroRepository(application)
        }
        if (fontPositionStore == null) {
            fontPositionStore = FontPositionStore()
        }
        val repository = fontRepository ?: return
        AppDatabase.getDatabaseExecutor().execute {
            val ordered: MutableList<TelroTro> = mutableListOf<TelroTro>()
            // The casts assume the repository returns mutable lists, because both lists are edited
            // in place below.
            val keyboards = repository.fontKeyboards as MutableList<TelroTro>
            val favourites = repository.favouriteKeyboards as MutableList<TelroTro>
            val savedOrder = ArrayList<TelroTro>()
            if (keyboards.isNotEmpty()) {
                // Example: fonts with ids 1, 2, 3 and saved positions 3, 9, 1 give the order 3, 1;
                // id 9 is skipped and font 2 is dropped.
                val indexFonts = fontPositionStore?.loadFontPositions(this@SoftKeyboard) ?: emptyList()
                // Only fonts whose id appears in the saved positions survive, in the saved order.
                // Saved ids with no matching font are skipped; when none matches, the order stays.
                if (indexFonts.isNotEmpty()) {
                    // Restore the saved order of the fonts
                    for (i in indexFonts.indices) {
                        for (font in keyboards) {
                            if (font.id == indexFonts[i]) {
                                savedOrder.add(font)
                                break
                            }
                        }
                    }
                    if (savedOrder.isNotEmpty()) {
                        keyboards.clear()
                        keyboards.addAll(savedOrder)
                    }
                }
                // Example: fonts A, B, C, D with favourites D (position 2) and B (position 1) give
                // A, B, D, C. The first font always leads, then the favourites by position, then
                // the remainder; removeAll drops entries equal to a favourite so they are not
                // listed again.
                favourites.sortWith { o1, o2 -> o1.position.compareTo(o2.position) }
                ordered.add(keyboards[0])
                keyboards.removeAt(0)
                keyboards.removeAll(favourites)
                ordered.addAll(favourites)
                ordered.addAll(keyboards)
                val fontIndex: Int
                if (showFirst) {
                    // The found index is saved, so later loads with showFirst false reuse it.
                    fontIndex = indexOfSelectedFont(ordered)
                    AppPreferences.getInstance().selectedPosition = fontIndex
                } else {
                    fontIndex = AppPreferences.getInstance().selectedPosition
                }
                // currentFontIndex and fontKeyboards are only assigned on the main thread. Buttons
                // are rebuilt only if the input view exists; otherwise onCreateInputView builds
                // them.
                runOnMainThread {
                    currentFontIndex = fontIndex
                    fontKeyboards = ordered
                    fontListView?.showFontKeyboards(ordered, currentFontIndex)
                    if (fontButtonLayout != null) {
                        rebuildFontButtons()
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first font whose XML name matches the saved selection, or 0 when
     * none does.
     */
    private fun indexOfSelectedFont(fonts: List<TelroTro>): Int {
        for (i in fonts.indices) {
            if (fonts[i].fontXmlFile == AppPreferences.getInstance().selectedKeyboardXml) {
                return i
            }
        }
        return 0
    }

    /**
     * Rebuilds the whole view each time the system asks for it and rereads the dim, sound and
     * sound-path preferences. The settings listener is replaced here. Font buttons are built here
     * only if loadFontKeyboards has already published a list; otherwise its main-thread callback
     * builds them.
     */
    override fun onCreateInputView(): View {
        darkMode = AppPreferences.getInstance().isDimBackground
        soundEnabled = AppPreferences.getInstance().isEnableSound
        soundFile = AppPreferences.getInstance().getPathSoundKeyboard()
        stringListAdapter = StringListAdapter()

        parentLayout = layoutInflater.inflate(R.layout.layout_keyboard, null) as ConstraintLayout
        keyboardView = parentLayout.findViewById(R.id.appKeyboardView)
        fontButtonLayout = parentLayout.findViewById(R.id.linearLayoutFontButton)
        emojiLayout = parentLayout.findViewById(R.id.emojiKeyboard)
        imgBackgroundKeyboard = parentLayout.findViewById(R.id.imgBackgroundKeyboard)
        fontListView = parentLayout.findViewById(R.id.fontListView)
        imgListFont = parentLayout.findViewById(R.id.imgListFont)
        horizontalScrollView = parentLayout.findViewById(R.id.horizontalScrollView)
        viewSpace = parentLayout.findViewById(R.id.viewSpace)
        val bottomBar = parentLayout.findViewById<LinearLayout>(R.id.linearBottombar)
        // Keeps the bottom bar above the larger of the navigation-bar and IME insets; for example,
        // nav 48px and IME 0 give a 48px margin. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(parentLayout
        ) { _: View?, windowInsets: WindowInsetsCompat ->
            val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            val bottomInset = max(navInsets.bottom, imeInsets.bottom)

            val params = bottomBar.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = bottomInset
            bottomBar.layoutParams = params

            windowInsets
        }

        fontListView?.setListener(object : FontSelectionListener {
            // Selects the font, hides the full list and scrolls the button strip toward the chosen
            // button.
            override fun onFontSelected(item: TelroTro, position: Int) {
                selectFont(position, false)
                fontListView?.visibility = View.GONE
                val scrollView = horizontalScrollView
                var currentX = 0
                val topLayout = fontButtonLayout
                val itemCount = topLayout?.childCount ?: 0
                if (topLayout != null) {
                    // Sums width plus both side margins for buttons 0 through position, which
                    // gives the right edge of the chosen button. Example: 100px buttons with a
                    // 16px margin add 132px each, so position 2 reaches 396px. On a 1080px screen
                    // that is under half (540), so the strip scrolls to 396; position 5 reaches
                    // 792 and scrolls to 252, which puts that edge at mid-screen.
                    for (i in 0..position) {
                        currentX += (topLayout.getChildAt(i).width + fontButtonMargin*2);
                    }
                    if (currentX < (DimenUtils.screenWidth() / 2))
                        scrollView.scrollTo(currentX, scrollView.scrollY)
                    else
                        scrollView.scrollTo((currentX - DimenUtils.screenWidth() / 2), scrollView.scrollY)
                }
            }
        })

        imgListFont.setOnClickListener {
            fontListView?.visibility = View.VISIBLE
        }

        // The theme comes from the keyboard view, so the background is applied only once that view
        // has been found.
        keyboardView?.let {
            themeKeyboard = it.theme
            applyBackground()
        }
        emojiLayout.setListener(this)
        keyboardView?.onKeyboardActionListener = this

        settingReceiver.setListener(object : KeyboardSettingReceiver.Listener {

            // Reapplies the stored theme, then the background and the dim filter; nothing happens
            // before the keyboard view exists.
            override fun onChangeTheme() {
                val kb = keyboardView
                if (kb != null) {
                    kb.applyTheme(
                        AppPreferences.getInstance().themeKeyboard, true,
                        AppPreferences.getInstance().themeType == 1
                    )
                    themeKeyboard = kb.theme
                    applyBackground()

                    darkMode = AppPreferences.getInstance().isDimBackground
                    applyDarkMode(darkMode)
                }
            }

            override fun onChangeBringHigher() {
                updateViewSpace()
            }

            // Disabling only clears the flag and leaves the loaded sound in the pool; enabling
            // loads the new path.
            override fun onSoundChanged(enabled: Boolean, path: String) {
                soundEnabled = enabled
                if (soundEnabled) {
                    soundFile = path
                    loadSound(soundFile)
                }
            }

            // Recreates every layout except the number and phone ones, then forces selectFont so
            // the current font is reapplied to the new objects. Without force, the early return in
            // selectFont would skip the reapplication.
            override fun onKeyboardLayoutChanged() {
                val language = currentLanguage
                if (language != null) {
                    qwertyKeyboard = KeyboardLayout(
                        this@SoftKeyboard,
                        LanguageUtil.getLayoutRes(language),
                        TypeKeyBoard.QWERTY
                    )
                } else {
                    qwertyKeyboard = KeyboardLayout(
                        this@SoftKeyboard,
                        R.xml.qwerty,
                        TypeKeyBoard.QWERTY
                    )
                }
                symbolsKeyboardNumeric = KeyboardLayout(
                    this@SoftKeyboard,
                    R.xml.numeric_symbols,
                    TypeKeyBoard.QWERTY
                )
                symbolsKeyboardArithmetic = KeyboardLayout(
                    this@SoftKeyboard,
                    R.xml.arithmetic_symbols,
                    TypeKeyBoard.QWERTY
                )
                kaomojiKeyboard = KeyboardLayout(
                    this@SoftKeyboard,
                    R.xml.kao_moji,
                    TypeKeyBoard.KAO_MOJI
                )

                emojiKeyboard = KeyboardLayout(
                    this@SoftKeyboard,
                    R.xml.emoji_2_11,
                    TypeKeyBoard.EMOJI
                )
                selectFont(currentFontIndex, true)
            }

            override fun onHapticChanged(enabled: Boolean) {
                VibrationHelper.getInstance().setEnabled(enabled)
            }

            // Keeps the current language if its locale is still enabled, otherwise switches to the
            // first enabled one. With no current language nothing changes; otherwise the QWERTY
            // layout is rebuilt in both cases.
            override fun onSubtypeChanged() {
                val langs = LanguageUtil.getLanguagesByEnabled(this@SoftKeyboard, 1)
                if (currentLanguage == null) {
                    return
                }
                var found = false
                for (lang in langs) {
                    if (lang.locale == currentLanguage?.locale) {
                        found = true
                    }
                }
                if (!found && langs.isNotEmpty()) {
                    currentLanguage = langs[0]
                }
                rebuildQwertyKeyboard()
            }

            override fun onKeyPressPopupChanged(enabled: Boolean) {
                keyboardView?.previewEnabled = enabled
            }

            override fun onFontPositionChanged() {
                // true makes loadFontKeyboards look up and save the selected font's new index,
                // because the order has changed.
                loadFontKeyboards(true)
            }

        })

        // Loading here covers a sound that was enabled before the view was created.
        if (soundEnabled) {
            loadSound(soundFile)
        }

        if (fontKeyboards.isNotEmpty()) {
            rebuildFontButtons()
            fontListView?.showFontKeyboards(fontKeyboards, currentFontIndex)
        }

        return parentLayout
    }

    /**
     * Builds the layouts when the service sets up its interface, which InputMethodService also
     * repeats on configuration changes. If any build throws, only QWERTY is rebuilt from the
     * default resource, and the layouts after the failing one are not set by this call.
     */
    override fun onInitializeInterface() {
        super.onInitializeInterface()
        try {
            val language = currentLanguage
            qwertyKeyboard = if (language != null) {
                KeyboardLayout(
                    this,
                    LanguageUtil.getLayoutRes(language),
                    TypeKeyBoard.QWERTY
                )
            } else {
                KeyboardLayout(this, R.xml.qwerty, TypeKeyBoard.QWERTY)
            }
            symbolsKeyboardNumeric =
                KeyboardLayout(this, R.xml.numeric_symbols, TypeKeyBoard.QWERTY)
            symbolsKeyboardArithmetic =
                KeyboardLayout(this, R.xml.arithmetic_symbols, TypeKeyBoard.QWERTY)
            kaomojiKeyboard = KeyboardLayout(this, R.xml.kao_moji, TypeKeyBoard.KAO_MOJI)
            emojiKeyboard = KeyboardLayout(this, R.xml.emoji_2_11, TypeKeyBoard.EMOJI)
            numberKeyboard = KeyboardLayout(this, R.xml.number, TypeKeyBoard.NUMBER)
        } catch (e: Exception) {
            e.printStackTrace()
            qwertyKeyboard = KeyboardLayout(this, R.xml.qwerty, TypeKeyBoard.QWERTY)
        }
    }

    private fun hideParentLayout() {
        parentLayout.visibility = View.GONE
        keyboardView?.isEnabled = false
    }


    private fun resetKeyboardView() {
        parentLayout.visibility = View.VISIBLE
        keyboardView?.isEnabled = true
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(parentLayout.windowToken, 0)
    }

    private fun isKeyboardViewVisible(): Boolean {
        val view = keyboardView
        return view != null && view.visibility == View.VISIBLE
    }

    /**
     * Returning false for Enter reports it as unhandled here, so the service does not process a
     * hardware Enter; every other key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Resets shiftLocked so auto-capitalization applies in each new field, then picks a keyboard
     * from the field's TYPE_MASK_CLASS bits. Date/time, number and phone fields hide the font
     * strip; any other class, text included, shows the strip and reapplies the current font.
     */
    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        shiftLocked = false
        if (editorInfo != null) {
            val view = keyboardView
            currentEditorInfo = editorInfo
            if (view != null) {
                view.setEditorInfo(editorInfo)
            }
            val inputTypeClass = editorInfo.inputType and InputType.TYPE_MASK_CLASS
            when (inputTypeClass) {
                InputType.TYPE_CLASS_DATETIME -> {
                    setFontListVisible(false)
                    keyboardType = TypeKeyBoard.NUMBER
                    // A fresh number layout is built for each date/time field. Because
                    // keyboardType is NUMBER, loadKeyboardXml only parses date_time_key.xml and
                    // leaves the shown layout alone; it returns early if that asset is absent.
                    keyboardView?.keyboard = KeyboardLayout(this, R.xml.number, keyboardType)

                    loadKeyboardXml("date_time_key.xml", "code")
                }

                InputType.TYPE_CLASS_NUMBER -> {
                    setFontListVisible(false)
                    keyboardType = TypeKeyBoard.NUMBER
                    // Uses the layout prebuilt in onInitializeInterface.
                    keyboardView?.keyboard = numberKeyboard
                }

                InputType.TYPE_CLASS_PHONE -> {
                    setFontListVisible(false)
                    keyboardType = TypeKeyBoard.NUMBER
                    // Both phone layouts are created here; KEYCODE_MODE_CHANGE later swaps between
                    // them.
                    phoneKeyboard = KeyboardLayout(this,R.xml.phone,keyboardType)
                    phoneTextKeyboard = KeyboardLayout(this,R.xml.phone_symbols,keyboardType)
                    keyboardView?.keyboard = phoneKeyboard
                }

                else -> {
                    setFontListVisible(true)
                    selectCurrentFont()
                }
            }
        }
        // Applies the raised spacing and the initial caps state for the new field.
        updateViewSpace()
        updateShiftState()
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd
        )
        // Cursor moves can change the caps mode, for example to the start of a sentence, so shift
        // is evaluated again.
        updateShiftState()
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        keyboardView?.cancelPress()
    }

    override fun onWindowShown() {
        super.onWindowShown()
        if (window != null && window!!.window != null) {
            // Full size in both dimensions. Bottom gravity on the input area's parent
            // keeps the keyboard at the bottom of the full-size window.
            window!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Gravity is set only when the input area's parent is a LinearLayout; otherwise the
            // window stays full size without it.
            val view = window!!.window!!.findViewById<View?>(android.R.id.inputArea)
            var parentLayout: LinearLayout? = null
            if (view != null && view.parent is LinearLayout) parentLayout =
                view.parent as LinearLayout?
            parentLayout?.gravity = Gravity.BOTTOM
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and frees the sound pool.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(settingReceiver)
        soundPool?.release()
    }

    /**
     * Code 0 gives no sound or vibration. Every other press triggers both, each subject to its own
     * setting.
     */
    override fun onPress(primaryCode: Int) {
        if (primaryCode != 0) {
            playClickSound()
            hapticFeedback()
        }
    }

    override fun onRelease(keyCodes: IntArray?) {
    }

    /**
     * A long press on key 204 opens the system input method picker, while a short press on the
     * same key cycles languages in onKey.
     */
    override fun onLongPress(keyCodes: IntArray?) {
        if (keyCodes != null && keyCodes.isNotEmpty() && 204 == keyCodes[0]) {
            try {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showInputMethodPicker()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Parses a font asset under keyboard/ into fontCodePoints and reads each key's codes from
     * codeTag (code, or codeCap for shifted fonts). It returns at once if the asset is missing. It
     * also rebuilds qwertyKeyboard and puts it on the view when the QWERTY family is showing, so
     * every font load resets the letter layout.
     */
    private fun loadKeyboardXml(fontFile: String, codeTag: String) {
        var fontFile = fontFile
        if (!hasKeyboardAsset(this, fontFile)) return
        applyBaseConfig(fontFile,
            codeTag,
            currentFontIndex,
            AppPreferences.getInstance()
        )
        // Example: font1.xml with locale vi_VN gives font1_vi_VN.xml. The localized file and the
        // language's own layout are used only when a language is set and that asset exists;
        // otherwise the base file is parsed and buildFallbackKeyboard supplies the layout.
        val localized = fontFile.removeSuffix(".xml") + "_" + currentLanguage?.locale + ".xml"
        if (currentLanguage != null && hasKeyboardAsset(this, localized)) {
            qwertyKeyboard = createKeyboard(R.xml.qwerty)
            fontFile = localized
        } else {
            qwertyKeyboard = buildFallbackKeyboard()
        }
        if (keyboardType == TypeKeyBoard.QWERTY) {
            keyboardView?.setKeyboard(qwertyKeyboard)
        }
        try {

            // The asset is opened before fontCodePoints is cleared, so a missing file leaves the
            // previous code points in place.
            val inputStream = assets.open("keyboard/$fontFile")
            val dbFactory = DocumentBuilderFactory.newInstance()
            val dBuilder = dbFactory.newDocumentBuilder()

            // The stream is closed by use. The parsed document stays in the field for the codeCap
            // check in setShift.
            document = inputStream.use { dBuilder.parse(it) }
            document.documentElement.normalize()

            val nList = document.getElementsByTagName("fontCodePoint")
            fontCodePoints.clear()

            // Example: a value of "12 34" gives one entry with two ints, and "97" gives one entry
            // with a single int.
            for (index in 0 until nList.length) {

                val nNode: Node = nList.item(index)

                if (nNode.nodeType == Node.ELEMENT_NODE) {
                    val eElement = nNode as Element
                    val codePoints = ArrayList<Int>()

                    try {
                        if (getXmlTagValue(codeTag, eElement).contains(" ")) {
                            val parts = getXmlTagValue(codeTag, eElement).split(" ")

                            for (i in parts.indices) {
                                codePoints.add(parts[i].toInt())
                            }
                            fontCodePoints.add(Models.KeyCodePoints(codePoints))
                        } else {
                            codePoints.add(getXmlTagValue(codeTag, eElement).toInt())
                            fontCodePoints.add(Models.KeyCodePoints(codePoints))
                        }
                    } catch (e: NumberFormatException) {
                        // An entry with any non-numeric part is dropped whole, so every later
                        // entry moves down one place in fontCodePoints.
                        e.printStackTrace()
                    }
                }
            }
            // With no language the space bar keeps its label.
            keyboardView?.setFonts(fontCodePoints, currentLanguage)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the current language's layout. It falls back to layoutRes when there is no language or
     * the language layout fails to build.
     */
    private fun createKeyboard(layoutRes: Int): KeyboardLayout {
        val language = currentLanguage ?: return KeyboardLayout(this, layoutRes, TypeKeyBoard.QWERTY)
        return try {
            KeyboardLayout(this, LanguageUtil.getLayoutRes(language), TypeKeyBoard.QWERTY)
        } catch (_: Exception) {
            KeyboardLayout(this, layoutRes, TypeKeyBoard.QWERTY)
        }
    }

    /**
     * True when the XPath expression matches at least one node; an invalid expression or an
     * evaluation error counts as no match.
     */
    private fun hasNode(document: Document, expression: String): Boolean {
        val xPath = XPathFactory.newInstance().newXPath()
        try {
            val nodes = xPath.compile(expression).evaluate(document, XPathConstants.NODESET) as NodeList
            if (nodes.length > 0) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun sendBackspace() {
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
    }

    /**
     * Handles every key from AppKeyboardView. Nothing happens without an input connection or key
     * codes. Any exception thrown while handling is caught and printed, so a failing press loses
     * only that key.
     */
    override fun onKey(keyCodes: IntArray?, nearbyKeyCodes: IntArray?) {
        val ic = currentInputConnection
        try {
            if (ic == null || keyCodes == null) {
                return
            }
            // A key that carries several codes commits them together as one string of code points.
            if (keyCodes.size > 1) {
                ic.commitText(CodePointUtils.toCodePoints(keyCodes), 1)
                return
            }
            val key = keyCodes[0]

            when (key) {
                KeyboardLayout.DELETE_CODES[0] -> sendBackspace()
                // Pressing shift while unshifted both shifts and locks; pressing it again unshifts
                // and unlocks. While shift is locked, updateShiftState leaves it alone.
                Keyboard.KEYCODE_SHIFT -> {
                    shiftLocked = !shifted
                    setShift(!shifted)
                }

                // Toggles between the family's main layout and the numeric symbols. QWERTY,
                // kaomoji and emoji each pair with symbolsKeyboardNumeric, and any other family
                // swaps the two phone layouts. From the symbols layout the key returns to the
                // family's own layout.
                Keyboard.KEYCODE_MODE_CHANGE -> {
                    val board = keyboardView
                    if (board != null) {
                        val current = board.keyboard
                        val nextKeyboard = when (keyboardType) {
                            TypeKeyBoard.QWERTY -> if (current == qwertyKeyboard) symbolsKeyboardNumeric else qwertyKeyboard
                            TypeKeyBoard.KAO_MOJI -> if (current == kaomojiKeyboard) {
                                symbolsKeyboardNumeric
                            } else {
                                kaomojiKeyboard
                            }
                            TypeKeyBoard.EMOJI -> if (current == emojiKeyboard) symbolsKeyboardNumeric else emojiKeyboard
                            else -> if (current == phoneKeyboard) phoneTextKeyboard else phoneKeyboard
                        }
                        appKeyboard = nextKeyboard
                        keyboardView?.setKeyboard(nextKeyboard)
                        // A font chosen while the other layout of this pair was showing is loaded
                        // now and cleared, and handling stops there.
                        val fontFile = pendingFontFile
                        if (fontFile != null) {
                            loadKeyboardXml(fontFile, "code")
                            pendingFontFile = null
                            return
                        }
                    }
                }

                // Sends a full Enter press through the connection instead of committing a
                // character.
                Keyboard.KEYCODE_DONE -> {
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
                }

                else -> {
                    // For key 10 the editor's IME action decides. DONE commits the character
                    // except for the listed input types; GO, NEXT, SEARCH and SEND run that
                    // action; any other action commits the character. With no editor info the key
                    // is dropped.
                    if (key == 10) {
                        val editorInfo = currentEditorInfo
                        if (editorInfo != null) {
                            when (editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION) {
                                EditorInfo.IME_ACTION_DONE -> {
                                    // Password fields finish the input instead of inserting a new line
                                    when (editorInfo.inputType) {
                                        18, 129, 145, 225 -> {
                                            getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_DONE)
                                        }
                                        else -> {
                                            ic.commitText(key.toChar().toString(), 1)
                                        }
                                    }
                                }

                                EditorInfo.IME_ACTION_GO -> {
                                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_GO)
                                    Timber.tag("ACTION").d("action go")
                                }

                                EditorInfo.IME_ACTION_NEXT -> {
                                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_NEXT)
                                    Timber.tag("ACTION").d("action next")
                                }

                                EditorInfo.IME_ACTION_SEARCH -> {
                                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEARCH)
                                    Timber.tag("ACTION").d("action search")
                                }

                                EditorInfo.IME_ACTION_SEND -> {
                                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEND)
                                    Timber.tag("ACTION").d("action send")
                                }

                                else -> ic.commitText(key.toChar().toString(), 1)
                            }
                        }
                    } else if (key == -102) {
                        // Key -102 flips between the numeric and arithmetic symbol layouts; from
                        // any other layout it goes to the numeric one.
                        val board = keyboardView
                        if (board != null) {
                            val isNumericMain = board.keyboard == symbolsKeyboardNumeric
                            val nextKeyboard =
                                if (isNumericMain) symbolsKeyboardArithmetic else symbolsKeyboardNumeric
                            appKeyboard = nextKeyboard
                            keyboardView?.setKeyboard(nextKeyboard)
                        }
                    } else {
                        // Key 204 switches language and commits nothing.
                        if (key == 204) {
                            cycleLanguage()
                            return
                        }
                        // Only the first font uppercases letters here. Other fonts get no case
                        // change at this point; setShift reloads codeCap codes for fonts whose XML
                        // has them.
                        var code = key.toChar()
                        if (code.isLetter() && shifted && currentFontIndex == 0) {
                            code = code.uppercaseChar()
                        }
                        // For the vi_VN locale every key except 32 goes through TelexEngine first.
                        // When handleTypedKey returns false the key is committed directly; when it
                        // returns true, commitWord is called next with the current connection.
                        if (currentLanguage?.locale == "vi_VN" &&
                            key != 32
                        ) {
                            if (!typingComposer.handleTypedKey(key, ic, fontResources, shifted)) {

                                // A key code whose decimal form has six or more characters, such
                                // as 120120, is committed through CodePointUtils.toCodePoint.
                                // Shorter codes, such as 97, are committed as the character from
                                // toChar.
                                if (key.toString().length >= 6) {
                                    ic.commitText(CodePointUtils.toCodePoint(key), 1)
                                } else {
                                    ic.commitText(code.toString(), 1)
                                }
                                return
                            }
                            typingComposer.commitWord(true, ic, fontResources)
                        } else {
                            if (key.toString().length >= 6) {
                                ic.commitText(CodePointUtils.toCodePoint(key), 1)
                            } else {
                                ic.commitText(code.toString(), 1)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onText(text: CharSequence?) {

    }

    override fun swipeLeft() {
        // ignore...
    }

    override fun swipeDown() {
        // ignore...
    }

    override fun swipeRight() {
        // ignore...
    }

    override fun swipeUp() {
        // ignore...
    }

    /**
     * Commits the emoji string at the cursor with the same click sound and vibration as a key
     * press.
     */
    override fun onEmojiClick(icon: String) {
        currentInputConnection?.commitText(icon, 1)
        playClickSound()
        hapticFeedback()
    }

    override fun onDeleteClick() {
        sendBackspace()
    }

    /**
     * Hides the emoji panel and restores the font index saved by the last selectFont call.
     */
    override fun onClose() {
        emojiLayout.visibility = View.GONE
        currentFontIndex = previousFontIndex
    }


    /**
     * An IllegalStateException from showing the window is reported to Crashlytics instead of
     * ending the service.
     */
    override fun showWindow(showInput: Boolean) {
        try {
            super.showWindow(showInput)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Stops the previous click's stream before starting a new one, so rapid presses do not stack.
     * The click plays at full left and right volume, priority 1, with no loop and a 1.1x rate.
     */
    private fun playClickSound() {
        if (soundEnabled) {
            if (clickStreamId != -1) soundPool?.stop(clickStreamId)
            clickStreamId =
                soundPool!!.play(clickSoundId, 1f, 1f, 1, 0, 1.1f)
        }
    }

    private fun hapticFeedback() {
        if (VibrationHelper.getInstance().canVibrate()) {
            VibrationHelper.getInstance().performHaptic(keyboardView)
        }
    }

    /**
     * soundFile is an asset path, and a null path does nothing. SoundPool.load is asynchronous, so
     * a press right after loading may be silent.
     */
    private fun loadSound(soundFile: String?) {
        if (soundFile == null) {
            return
        }
        try {
            if (soundPool != null) {
                val afd = resources.assets.openFd(soundFile)
                clickSoundId = soundPool!!.load(afd, 1)
                afd.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        computeClickVolume()
    }

    private fun computeClickVolume() {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        clickVolume = currentVolume * 1.0f / maxVolume
    }

    /**
     * Up to 10 click streams can play at once, and they are tagged as sonification audio.
     */
    private fun createSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(10)
            .build()
    }

    /**
     * Waits for the font list, retrying every 50 ms on the main looper while it is empty. Once
     * fonts exist and the index is in range, it picks the layout family from the font file name,
     * resets shift and loads the font's codes. An out-of-range index does nothing.
     */
    private fun selectCurrentFont() {
        if (fontKeyboards.isEmpty()) {
            // Fonts are still loading; try again shortly
            Handler(Looper.getMainLooper()).postDelayed({
                Timber.tag("LOAD_FONT").d("loading...")
                selectCurrentFont()
            }, 50)
            return;
        }
        if (currentFontIndex in 0..<fontKeyboards.size) {
            val selectedFont = fontKeyboards[currentFontIndex]
            when (selectedFont.fontXmlFile) {
                "emoji_api23.xml", "emoji_1_api23.xml", "emoji.xml", "emoji_1.xml", "emoji_2.xml", "emoji_3.xml", "emoji_2_api23.xml" -> {
                    keyboardType = TypeKeyBoard.EMOJI
                    appKeyboard = emojiKeyboard
                }

                "kao_moji.xml" -> {
                    keyboardType = TypeKeyBoard.KAO_MOJI
                    appKeyboard = kaomojiKeyboard
                }

                else -> {
                    keyboardType = TypeKeyBoard.QWERTY
                    appKeyboard = qwertyKeyboard
                }
            }
            keyboardView?.setKeyboard(appKeyboard)
            // Shift is cleared before loading, so the code tag is parsed; then the view, the
            // layout and the shift icon are brought in line.
            shifted = false
            loadKeyboardXml(selectedFont.fontXmlFile, "code")
            keyboardView?.setShiftState(false)
            appKeyboard.isShifted = false
            updateShiftDrawable()
            updateShiftState()
        }
    }

    /**
     * Applies auto-capitalization only on QWERTY and only while the user has not locked shift.
     */
    private fun updateShiftState() {
        if (shiftLocked || keyboardType != TypeKeyBoard.QWERTY) {
            return
        }
        setShift(currentCapsMode() != 0)
    }

    /**
     * Returns the editor's caps mode at the cursor, or 0 for non-text fields or when there is no
     * editor or connection.
     */
    private fun currentCapsMode(): Int {
        val editorInfo = currentInputEditorInfo ?: return 0
        val inputType = editorInfo.inputType
        if ((inputType and InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT) {
            return 0
        }
        val inputConnection = currentInputConnection ?: return 0
        return inputConnection.getCursorCapsMode(inputType)
    }


    /**
     * Moves to the next enabled language and saves its locale. Example with three languages: index
     * 2 wraps to 0, and an unknown current language counts as index 0, so it goes to index 1. With
     * no enabled languages nothing changes. Always returns true.
     */
    private fun cycleLanguage(): Boolean {
        val languages = LanguageUtil.getLanguagesByEnabled(this, 1)
        if (languages.size == 0) return true
        val currentIndex = indexOfLanguage(currentLanguage, languages)
        currentLanguage = languages[((if (currentIndex == -1) 0 else currentIndex) + 1) % languages.size]
        currentLanguage?.let {
            AppPreferences.getInstance().lastSelectLanguage = it.locale
        }
        rebuildQwertyKeyboard()
        return true
    }

    /**
     * Returns the position of the language with the same locale, or -1 when there is no match or
     * language is null.
     */
    private fun indexOfLanguage(language: LanguageEntity?, languages: List<LanguageEntity>): Int {
        var index = 0
        for (lang in languages) {
            if (language != null && language.locale == lang.locale) return index
            index += 1
        }
        return -1
    }

    /**
     * Rebuilds QWERTY for the current language, falling back to the default layout, then forces
     * selectFont so the shown keyboard and the font codes use the new layout.
     */
    private fun rebuildQwertyKeyboard() {
        val language = currentLanguage
        qwertyKeyboard = if (language != null) {
            try {
                KeyboardLayout(this, LanguageUtil.getLayoutRes(language), TypeKeyBoard.QWERTY)
            } catch (_: Exception) {
                KeyboardLayout(this, R.xml.qwerty, TypeKeyBoard.QWERTY)
            }
        } else {
            KeyboardLayout(this, R.xml.qwerty, TypeKeyBoard.QWERTY)
        }
        selectFont(currentFontIndex, true)
    }

    /**
     * Sets the icon on QWERTY shift keys to on or off and clears their labels so the icon shows.
     * Only qwertyKeyboard is changed, and nothing happens before that layout and the view exist.
     */
    private fun updateShiftDrawable() {
        if (!::qwertyKeyboard.isInitialized) return
        val board = keyboardView ?: return
        val drawable = ContextCompat.getDrawable(
            this,
            if (board.isShifted || shifted) R.drawable.ic_shift_on else R.drawable.ic_shift_off
        )
        for (key in qwertyKeyboard.keys) {
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                key.label = null
                key.icon = drawable
            }
        }
        board.refreshKeys()
    }


    /**
     * Compares two layouts position by position on each key's first code only; labels and sizes
     * are ignored, and a different key count is a mismatch.
     */
    private fun sameKeyCodes(first: KeyboardLayout, second: KeyboardLayout): Boolean {
        val firstKeys = first.keys
        val secondKeys = second.keys
        if (firstKeys.size != secondKeys.size) return false
        for (index in firstKeys.indices) {
            if (firstKeys[index].codes?.firstOrNull() != secondKeys[index].codes?.firstOrNull()) return false
        }
        return true
    }

    /**
     * Sets fontResources and then completes; the subscription in onCreate ignores the result.
     */
    private fun createReadyCompletable(): Completable = Completable.create { emitter ->
        fontResources = FontResources(resources)
        emitter.onComplete()
    }

    /**
     * Makes fontKeyboards[index] current and shows it, returning early when the list is empty or
     * the same non-emoji font is chosen again without force. The entry named emoji opens the emoji
     * panel and leaves the button colours alone. Emoji and kaomoji files switch to their own
     * layouts, and any other file uses QWERTY. fontButtons needs an entry at index unless the
     * entry is emoji.
     */
    private fun selectFont(index: Int, force: Boolean) {
        if (fontKeyboards.isEmpty()) return
        if (currentFontIndex == index && fontKeyboards[index].fontXmlFile != "emoji" && !force) return
        previousFontIndex = currentFontIndex
        currentFontIndex = index
        shifted = false
        shiftLocked = false
        updateShiftDrawable()
        // Every selection is logged, forced reapplications included.
        TrendingFontCache.getOrCreateInstance().logSelectEvent(this, fontKeyboards[currentFontIndex])
        if(fontKeyboards[index].fontXmlFile != "emoji"){
            fontButtons[index].setTextColor(ContextCompat.getColor(this, R.color.colorStopAccent))
            fontButtons[index].setBackgroundColor(ContextCompat.getColor(this, R.color.colorStopPrimary))
            fontButtons.indices.forEach { i ->
                if (fontButtons[i].id != fontButtons[index].id) {
                    fontButtons[i].setTextColor(ContextCompat.getColor(this, R.color.colorStopAccent))
                    fontButtons[i].setBackgroundColor(ContextCompat.getColor(this, R.color.colorStop))
                }
            }
        }

        when (fontKeyboards[index].fontXmlFile) {
            "emoji" -> {
                emojiLayout.visibility = View.VISIBLE
            }
            "emoji_api23.xml", "emoji_1_api23.xml", "emoji.xml", "emoji_1.xml", "emoji_2.xml", "emoji_3.xml", "emoji_2_api23.xml" -> {
                // Already on the emoji family and not forced: the file loads now if the emoji
                // layout is showing, otherwise it waits in pendingFontFile until the next mode
                // switch.
                if (keyboardType == TypeKeyBoard.EMOJI && !force) {
                    if (keyboardView?.keyboard == emojiKeyboard) {
                        loadKeyboardXml(fontKeyboards[index].fontXmlFile, "code")
                    } else {
                        pendingFontFile = fontKeyboards[currentFontIndex].fontXmlFile
                    }
                } else {
                    appKeyboard = emojiKeyboard
                    keyboardView?.setKeyboard(emojiKeyboard)
                    keyboardType = TypeKeyBoard.EMOJI
                    loadKeyboardXml(fontKeyboards[index].fontXmlFile, "code")
                }
                emojiLayout.visibility = View.GONE
            }
            "kao_moji.xml" -> {
                // Kaomoji is applied only when its layout exists and is not already shown, so
                // choosing it again does not reload its file.
                if (::kaomojiKeyboard.isInitialized) {
                    if (keyboardView?.keyboard != kaomojiKeyboard) {
                        appKeyboard = kaomojiKeyboard
                        keyboardView?.setKeyboard(kaomojiKeyboard)
                        keyboardType = TypeKeyBoard.KAO_MOJI
                        loadKeyboardXml(fontKeyboards[index].fontXmlFile, "code")
                    }
                    emojiLayout.visibility = View.GONE
                }
            }

            else -> {
                emojiLayout.visibility = View.GONE
                // Uses the same deferral as the emoji case, for the QWERTY family.
                if (keyboardType == TypeKeyBoard.QWERTY && !force) {
                    if (keyboardView?.keyboard == qwertyKeyboard) {
                        loadKeyboardXml(fontKeyboards[index].fontXmlFile, "code")
                    } else {
                        pendingFontFile = fontKeyboards[currentFontIndex].fontXmlFile
                    }
                } else {
                    appKeyboard = qwertyKeyboard
                    keyboardView?.setKeyboard(qwertyKeyboard)
                    keyboardType = TypeKeyBoard.QWERTY

                    loadKeyboardXml(fontKeyboards[index].fontXmlFile, "code")
                }
            }
        }
        // Shift may turn back on right away if the cursor position calls for capitals.
        updateShiftState()
    }

    /**
     * Recreates one button per font. Each text view gets the id index + 1, so font 0 has id 1 and
     * is highlighted when currentFontIndex is 0. An exception stops the loop and keeps the buttons
     * made so far.
     */
    private fun rebuildFontButtons() {
        fontButtonLayout?.removeAllViews()
        fontButtons.clear()
        try {
            for (index in fontKeyboards.indices) {
                val rootView = LayoutInflater.from(this).inflate(R.layout.font_item, null, false)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The margins are fixed pixels (left 20, top 25, bottom 20), not fontButtonMargin.
                params.setMargins(20, 25, 0, 20)
                rootView.layoutParams = params

                val text = rootView.findViewById<EmojiAppCompatTextView>(R.id.txtFont)
                rootView.findViewById<ImageView>(R.id.imFreeAds).visibility =
                    if (fontKeyboards[index].isFavourite) View.VISIBLE else View.GONE
                text.text = fontKeyboards[index].label
                text.id = index + 1
                fontButtonLayout?.addView(rootView)
                fontButtons.add(text)
                styleFontButton(text, currentFontIndex + 1)

                // A click moves the full list's selected index, except for the emoji entry, and
                // then selects the font.
                text.setOnClickListener {
                    if (fontKeyboards[index].fontXmlFile != "emoji") {
                        fontListView?.setIndexTelroTro(index)
                    }
                    selectFont(index, false)

                }

            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Highlights the button whose id equals position. The text colour is the same either way; only
     * the background differs.
     */
    private fun styleFontButton(button: TextView, position: Int) {
        if (button.id == position) {
            button.setTextColor(ContextCompat.getColor(this, R.color.colorStopAccent))
            button.setBackgroundColor(ContextCompat.getColor(this, R.color.colorStopPrimary))
            Timber.d("position : $position")
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.colorStopAccent))
            button.setBackgroundColor(ContextCompat.getColor(this, R.color.colorStop))
        }
    }

    /**
     * With a custom background, the stored type picks an image path, a single colour or a
     * top-to-bottom gradient. Otherwise the theme's drawable resource is used, or its colour when
     * that resource is 0. The dim filter is reapplied at the end.
     */
    private fun applyBackground() {
        if (AppPreferences.getInstance().isUsingCustomizeBackground) {
            if (AppPreferences.getInstance().keyBackgroundType == BackgroundType.TYPE_IMAGE.getValue()) {
                val imagePath: String? = AppPreferences.getInstance().customizeBackgroundPath
                // Both Glide caches are skipped, so the image at the path is read again each time.
                Glide.with(this)
                    .load(imagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgBackgroundKeyboard)
            } else if (AppPreferences.getInstance().keyBackgroundType == BackgroundType.TYPE_COLOR.getValue()) {
                val color = AppPreferences.getInstance().keyBackgroundColor
                val colorDrawable = ColorDrawable(color)
                imgBackgroundKeyboard.setImageDrawable(colorDrawable)
            } else if (AppPreferences.getInstance().keyBackgroundType == BackgroundType.TYPE_GRADIENT.getValue()) {
                val colorStart = AppPreferences.getInstance().keyBackgroundStartColor
                val colorEnd = AppPreferences.getInstance().keyBackgroundEndColor

                // A gradient is drawn only when both colours are non-zero; if either is 0, the
                // previous background stays.
                if (colorStart != 0 && colorEnd != 0) {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(colorStart, colorEnd)
                    )
                    imgBackgroundKeyboard.setImageDrawable(gradientDrawable)
                }
            }
        } else {
            if (themeKeyboard.backgroundDrawable != 0) {
                imgBackgroundKeyboard.setBackground(null)
                Glide.with(this)
                    .load(themeKeyboard.backgroundDrawable)
                    .into(imgBackgroundKeyboard)
            } else {
                imgBackgroundKeyboard.setImageDrawable(null)
                imgBackgroundKeyboard.setBackgroundColor(themeKeyboard.backgroundColor)
            }
        }

        applyDarkMode(darkMode)
    }

    /**
     * Sets the spacer height from the bring-higher preference in dp, or 0 when it is off. In
     * landscape nothing changes, so the last portrait height stays.
     */
    private fun updateViewSpace() {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            val bringHigher = AppPreferences.getInstance().isKeyboardBringHigherKey
            val params = viewSpace.layoutParams

            if (bringHigher) {
                params.height = DimenUtils.dpToPx(
                    AppPreferences.getInstance().keyboardBringHigherKey.toFloat()
                )
            } else {
                params.height = 0
            }
            viewSpace.layoutParams = params
        }
    }

    /**
     * Does nothing when the state is unchanged. For fonts whose parsed XML has codeCap entries, it
     * parses the font again with codeCap or code, and then the view, the layout and the shift icon
     * follow.
     */
    private fun setShift(value: Boolean) {
        if (shifted != value) {
            shifted = value
            if (::document.isInitialized && currentFontIndex >= 0 && currentFontIndex < fontKeyboards.size && hasNode(document, "/fonts/fontCodePoint/codeCap")) {
                loadKeyboardXml(fontKeyboards[currentFontIndex].fontXmlFile, if (value) "codeCap" else "code")
            }
            keyboardView?.setShiftState(shifted)
            if (::appKeyboard.isInitialized) {
                appKeyboard.isShifted = shifted
            }
            updateShiftDrawable()
            keyboardView?.refreshKeys()
        }
    }

    /**
     * Shows or hides the font strip and its list button, and stores isKeyKeyboardType as the
     * opposite of visible.
     */
    private fun setFontListVisible(visible: Boolean) {
        if (visible) {
            AppPreferences.getInstance().isKeyKeyboardType = false
            imgListFont.visibility = View.VISIBLE
            horizontalScrollView.visibility = View.VISIBLE
        } else {
            AppPreferences.getInstance().isKeyKeyboardType = true
            imgListFont.visibility = View.GONE
            horizontalScrollView.visibility = View.GONE
        }
    }

    /**
     * Dims the background with a colour filter; a transparent filter removes the tint.
     */
    private fun applyDarkMode(enabled: Boolean) {
        if (enabled) {
            imgBackgroundKeyboard.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight))
        } else {
            imgBackgroundKeyboard.setColorFilter(Color.TRANSPARENT)
        }
    }

    /**
     * Returns the language's layout only when sameKeyCodes finds that its keys match R.xml.qwerty.
     * With no language, a failed build or a mismatch, it returns the default layout.
     */
    fun buildFallbackKeyboard(): KeyboardLayout {
        val fallback = KeyboardLayout(
            this,
            R.xml.qwerty,
            TypeKeyBoard.QWERTY
        )
        val language = currentLanguage ?: return fallback
        val localized = try {
            KeyboardLayout(
                this,
                LanguageUtil.getLayoutRes(language),
                TypeKeyBoard.QWERTY
            )
        } catch (_: Exception) {
            return fallback
        }
        return if (sameKeyCodes(localized, fallback)) localized else fallback
    }

    /**
     * Sets up EmojiCompat with a downloadable emoji font from the Google Play services font
     * provider, checked against the certificates in the array resource.
     */
    private fun initEmojiCompat() {
        val fontRequest = androidx.core.provider.FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        androidx.emoji2.text.EmojiCompat.init(androidx.emoji2.text.FontRequestEmojiCompatConfig(this, fontRequest))
    }

}
