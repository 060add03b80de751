/*
 * Builds the fixed list of selectable sound effects, pairing a localized display label with an
 * asset path for each. The constructor wraps the given context once with wrapWithAppLocale, and
 * getSoundEffects resolves every label through that wrapped context rather than the one passed in.
 * Each call builds a fresh list in the same fixed order.
 */
package app.cloud

import android.content.Context
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.SoundEffectModel
import com.elrelin.telrotro.utils.wrapWithAppLocale

class SoundEffectProvider(context: Context) {
    /**
     * Kept for the life of the provider, so every label reads from this wrapped context and not
     * from the raw constructor argument.
     */
    val appContext: Context = context.wrapWithAppLocale()
    /**
     * Returns a new list of 17 entries on each call, in insertion order, so any code that stores
     * an index into it depends on that order.
     */
    fun getSoundEffects(): List<SoundEffectModel> {
        val items = mutableListOf<SoundEffectModel>()

        items.add(
            SoundEffectModel(
                appContext.resources.getString(R.string.sound_type_1),
                "sound/type1.mp3"
            )
        )
        items.add(
            SoundEffectModel(
                appContext.resources.getString(R.string.sound_type_2),
                "sound/type2.mp3"
            )
        )
        items.add(
            SoundEffectModel(
                appContext.resources.getString(R.string.sound_type_3),
                "sound/type3.mp3"
            )
        )
        // The paths mix .mp3 and .wav, so whatever plays these entries receives both formats.
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_break), "sound/break1.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_click_1), "sound/click1.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_click_2), "sound/click2.mp3"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_click_3), "sound/click3.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_dog), "sound/dog.mp3"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_funny), "sound/funny1.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_knock), "sound/knock.mp3"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_pop_1), "sound/pop.mp3"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_pop_2), "sound/pop2.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_press_1), "sound/press1.mp3"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_press_2), "sound/press2.mp3"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_press_3), "sound/press3.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_shooting), "sound/shooting1.wav"))
        items.add(SoundEffectModel(appContext.resources.getString(R.string.sound_water), "sound/water1.wav"))

        return items
    }
}
