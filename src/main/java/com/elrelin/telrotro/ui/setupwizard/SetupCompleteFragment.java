package com.elrelin.telrotro.ui.setupwizard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elrelin.telrotro.R;

/**
 * Last fragment of the setup wizard. Shows an image preview and a finish button that signals
 * the hosting {@link SetupCompleteListener} to go on to the main screen.
 * <p>
 * Also focuses the input field and shows the soft keyboard.
 */
public class SetupCompleteFragment extends Fragment {

    /**
     * This is null before attach, after detach, or when the host does not implement the interface.
     */
    public SetupCompleteListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetupCompleteListener) {
            listener = (SetupCompleteListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setup_complete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imagePreview = view.findViewById(R.id.image_preview);
        Glide.with(this)
                .load(R.drawable.setup_image)
                .into(imagePreview);

        // getView() returns the same view passed in here, since onCreateView has already returned
        // it.
        getView().findViewById(R.id.btn_finish)
                .setOnClickListener(this::onFinishButtonClicked);


        EditText input = getView().findViewById(R.id.input_field);
        focusInput(input);
    }

    /**
     * A click that arrives while the fragment has no listener is ignored.
     */
    public final void onFinishButtonClicked(View v) {
        if (listener != null) {
            listener.onNextClicked();
        }
    }

    /**
     * The keyboard is requested only if the view actually took focus. SHOW_IMPLICIT is a soft
     * request that the system may decline.
     */
    public void focusInput(View view) {
        if (view.requestFocus()) {
            // Focus was granted
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Callback interface through which this fragment signals that setup has been completed.
     * The hosting {@link MaxKeyboardSetupWizardActivity} implements this.
     */
    public interface SetupCompleteListener {
        void onNextClicked();
    }
}
