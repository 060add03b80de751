/*
 * Binds the first wizard screen and relays its two taps to the host. onAttach takes the listener
 * from the context only when the context implements SetupEnableKeyboardListener. onViewCreated
 * then loads the setup image into the banner, underlines the privacy text and wires the enable
 * area and the link to handlers that call the listener. The view binding lives from onCreateView
 * to onDestroyView.
 */
package com.elrelin.telrotro.ui.setupwizard;

import android.content.Context;
import android.os.Bundle;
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

import app.binding.PolicyBannerBinding;

/**
 * First step of the keyboard setup wizard. Displays the banner, privacy link, and an
 * "Enable" button that leads to the input-method settings screen. Communicates events
 * back to {@link MaxKeyboardSetupWizardActivity} through the {@link SetupEnableKeyboardListener} interface.
 */
public class SetupEnableKeyboardFragment extends Fragment {

    /**
     * Stays null when the attached context does not implement the interface, which turns both
     * click handlers into no-ops.
     */
    public SetupEnableKeyboardListener listener;
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public PolicyBannerBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetupEnableKeyboardListener) {
            listener = (SetupEnableKeyboardListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = PolicyBannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Glide.with(this)
                .load(R.drawable.setup_image)
                .into(binding.banner);

        binding.enableLayout.setOnClickListener(this::onEnableButtonClicked);

        SpannableString policyText = new SpannableString(
                getResources().getString(R.string.privacy_link));
        // The underline covers the whole string, from 0 to its length, with span flags 0.
        policyText.setSpan(new UnderlineSpan(), 0, policyText.length(), 0);
        binding.policyText.setText(policyText);
        binding.policyText.setOnClickListener(this::onPrivacyLinkClicked);
    }

    private void onEnableButtonClicked(View v) {
        if (listener != null) {
            listener.onEnableClicked();
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy, while the fragment instance
        // itself may live on, for example on the navigation back stack.
        binding = null;
        super.onDestroyView();
    }

    public final void onPrivacyLinkClicked(View v) {
        if (listener != null) {
            listener.onPrivacyClicked();
        }
    }

    /**
     * Callback interface through which this fragment communicates user actions
     * to its hosting {@link MaxKeyboardSetupWizardActivity}.
     */
    public interface SetupEnableKeyboardListener {
        void onEnableClicked();
        void onPrivacyClicked();
    }
}
