/*
 * Connects each settings row to its action. onViewCreated seeds the popup and vibration switches
 * from SettingsViewModel before attaching their listeners, and points the other rows at screens,
 * dialogs, sharing and rating. The sound dialog and the language dialog are built each time they
 * are opened: the first joins an activity-scoped SoundEffectViewModel to an adapter, and the
 * second lists the app's languages and refreshes the label after a change. Every view model is
 * fetched from the activity's provider, so each one is shared with the host.
 */
package com.elrelin.telrotro.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.Settings3Binding
import app.dialog.LocaleListDialog
import app.language2.LanguageUtils
import app.viewmodel.SettingsViewModel
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseFragment
import com.elrelin.telrotro.ui.fontfavourite.FontActivity
import com.elrelin.telrotro.ui.policy.PrivacyActivity
import com.elrelin.telrotro.utils.ShareUtils
import com.lanbenix.ratemodule.RateDialog
import sound.ui.SoundEffectAdapter
import sound.ui.SoundEffectViewModel

/**
 * The rows of the settings screen (Settings3Binding), each writing its preference through the view
 * models, which send the broadcasts the running keyboard listens to.
 */
class SettingFragment : BaseFragment() {

    lateinit var binding: Settings3Binding

    /**
     * A getter, so each access asks the provider again and gets the same activity-scoped instance;
     * it needs the fragment to be attached, because requireActivity throws otherwise.
     */
    private val viewModel: SettingsViewModel
        get() = ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): View {
        binding = Settings3Binding.inflate(inflater, parent, attachToRoot)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The checked state is set before the listener exists, so restoring it does not write the
        // preference back.
        binding.popupDialogSwitch.isChecked = viewModel.isKeyPressPopupEnabled(context)
        binding.popupDialogSwitch.setOnCheckedChangeListener { _, on -> viewModel.setKeyPressPopupEnabled(context, on) }
        binding.vibrateSwitch.isChecked = viewModel.isHapticEnabled(context)
        binding.vibrateSwitch.setOnCheckedChangeListener { _, on -> viewModel.setHapticEnabled(context, on) }
        binding.settingAudio.setOnClickListener { openSoundChoice() }
        binding.settingLayout.setOnClickListener { startActivity(Intent(context, KeyboardSettingActivity::class.java)) }
        binding.setFonts.setOnClickListener { startActivity(Intent(context, FontActivity::class.java)) }
        showDisplayLanguage()
        binding.displayLanguage.setOnClickListener { openDisplayLanguages() }
        // The preferences' own default theme.
        binding.settingResetTheme.setOnClickListener { viewModel.applyTheme(DEFAULT_THEME_ID, 0) }
        binding.rateSetting.setOnClickListener {
            // The lambda is the dialog's completion callback and records the rating through the
            // view model.
            RateDialog.create(requireActivity(), context.packageName) { viewModel.setRated(true) }.show()
        }
        binding.shareApp.setOnClickListener { ShareUtils.shareApp(requireActivity()) }
        binding.feedback.setOnClickListener { ShareUtils.sendFeedback(requireActivity(), getString(R.string.feedbackText)) }
        binding.policy.setOnClickListener { startActivity(Intent(context, PrivacyActivity::class.java)) }
    }

    /**
     * The key-sound choice: a switch for the sound and the list of sounds, which takes a choice only
     * while the sound is on.
     */
    fun openSoundChoice(): AlertDialog {
        // Taken from the activity's provider, so the sound list, the chosen path and the enabled
        // flag outlive the dialog.
        val soundModel = ViewModelProvider(requireActivity()).get(SoundEffectViewModel::class.java)
        val content = layoutInflater.inflate(R.layout.sound_choice, null)
        val soundSwitch = content.findViewById<SwitchCompat>(R.id.switchSound)
        val adapter = SoundEffectAdapter(requireContext())
        content.findViewById<RecyclerView>(R.id.rvSound).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Fills the list from the value already cached, so it is not empty before the observer
        // below runs; the observer then replaces the list and marks the stored path.
        adapter.setItems(soundModel.soundsLiveData.value ?: emptyList())
        // The observer is tied to the fragment's view, not to the dialog, so it outlives a closed
        // dialog.
        soundModel.soundsLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            adapter.selectByPath(soundModel.path ?: "")
        }
        // The switch and the adapter both start from the same flag, so the list looks enabled only
        // while sound is on.
        soundSwitch.isChecked = soundModel.isSoundEnabled
        adapter.setSoundEnabled(soundModel.isSoundEnabled)
        // Updates the live flag, then the adapter, then the stored setting, in that order.
        soundSwitch.setOnCheckedChangeListener { _, on ->
            soundModel.getEnabledLiveData().value = on
            adapter.setSoundEnabled(on)
            soundModel.updateSoundSetting(on)
        }
        // A chosen sound is saved together with sound turned on.
        adapter.setOnItemClickListener { item, _ ->
            soundModel.path = item.path
            soundModel.updateSoundSetting(true)
        }
        // OK has no listener and only closes the dialog, because each choice is saved as soon as
        // it is made.
        return AlertDialog.Builder(requireContext()).setView(content).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Looks up the current locale in the app's language list; if it is not there, the locale's
     * name in its own language is shown, for example "français" for a French locale.
     */
    private fun showDisplayLanguage() {
        val current = LanguageUtils.getCurrentLocale(requireContext())
        binding.languageName.text = LanguageUtils.getLanguageItemsFromLocales(requireContext())
            .firstOrNull { it.locale == current }?.displayName ?: current.getDisplayLanguage(current)
    }

    /** The app's languages, the current one chosen; OK applies the chosen one to the app. */
    fun openDisplayLanguages(): LocaleListDialog {
        val context = requireContext()
        // The OK listener can receive null, and then nothing changes; after a change,
        // setLanguage's completion refreshes the label.
        val dialog = LocaleListDialog.create(context)
            .setTitle(getString(R.string.setting_display_language))
            .setData(LanguageUtils.getLanguageItemsFromLocales(context), LanguageUtils.getCurrentLocale(context))
            .setOkListener { item ->
                if (item != null) LanguageUtils.setLanguage(context, item.locale) { showDisplayLanguage() }
            }
        dialog.show()
        // Returned so the caller can keep the dialog or dismiss it.
        return dialog
    }

    companion object {
        const val DEFAULT_THEME_ID = 16
    }
}
