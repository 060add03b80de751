/*
 * Binds the second wizard screen and relays its actions to the host through SetupIMEListener.
 * After the view is created, the setup image is loaded into the banner and the privacy text is
 * underlined. The help overlay flInputMethod is shown either when select is tapped or on its own
 * 200 ms later. The ok button asks the host to show the input method picker and then hides the
 * overlay, and the privacy link asks the host to open the privacy screen.
 */
package com.elrelin.telrotro.ui.setupwizard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elrelin.telrotro.R;

import app.binding.InputMethodIntroBinding;

/**
 * Second step of the keyboard setup wizard. Shows a help overlay and lets the user
 * choose the input method, reporting actions via {@link SetupIMEListener}.
 */
public class SetupIMEFragment extends Fragment {

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach; while
     * it is null, the click handlers skip the callback.
     */
    public SetupIMEListener listener;
    public InputMethodIntroBinding binding;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetupIMEListener) {
            listener = (SetupIMEListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable  Bundle savedInstanceState) {
        binding = InputMethodIntroBinding.inflateWithParent(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Glide.with(this)
                .load(R.drawable.setup_image)
                .into(binding.imgBanner);

        // Tapping select only reveals the help overlay; the picker itself is requested by the ok
        // button.
        binding.select.setOnClickListener(this::showHelpText);
        binding.btnOk.setOnClickListener(this::onContinueClicked);

        SpannableString policyText = new SpannableString(
                getResources().getString(R.string.privacy_link));
        policyText.setSpan(new UnderlineSpan(), 0, policyText.length(), 0);
        binding.tvPolicy.setText(policyText);
        // The host opens PrivacyActivity for onPrivacyRequested.
        binding.tvPolicy.setOnClickListener(this::onPrivacyLinkClicked);

        // The overlay also appears on its own 200 ms after the view is created.
        new Handler(Looper.getMainLooper()).postDelayed(this::showHelpDelayed, 200L);
    }

    private void showHelpText(View view) {
        binding.flInputMethod.setVisibility(View.VISIBLE);
    }

    public final void onPrivacyLinkClicked(View v) {
        if (listener != null) {
            listener.onPrivacyRequested();
        }
    }

    public final void showHelpDelayed() {
        // If the view was destroyed before this delayed call ran, binding is null, and the
        // resulting exception is caught and printed.
        try {
            binding.flInputMethod.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onContinueClicked(View v) {
        if (listener != null) {
            listener.onSelectImeClicked();
        }
        // The overlay is hidden after the host has been asked to show the picker, and also when no
        // listener is attached.
        binding.flInputMethod.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents callbacks into a host that this fragment is no longer attached to.
        listener = null;
    }


    /**
     * Callback interface through which this fragment communicates user actions
     * back to its hosting {@link MaxKeyboardSetupWizardActivity}.
     */
    public interface SetupIMEListener {
        void onSelectImeClicked();
        void onPrivacyRequested();
    }
}
