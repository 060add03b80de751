/*
 * Drives the language settings screen: a language list, a search field and a "use system setting"
 * switch. The view model's load state decides between progress, an empty state, and fetching the
 * language list into LanguageAdapter. Toggling a language saves it and may turn the system switch
 * on when none stay selected. The switch in turn locks the search field, flips the adapter's
 * enabled state, saves it and reloads the list. The back key first clears an active search and
 * otherwise leaves through the activity's ad-then-finish path.
 */
package com.elrelin.telrotro.ui.language;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.ui.ViewExtKt;

import com.elrelin.telrotro.R;
import com.elrelin.telrotro.base.ui.BaseMVVMFragment;
import com.elrelin.telrotro.utils.AppStateHelper;

import java.util.List;

import androidx.core.graphics.Insets;

import app.binding.LanguageSettingBinding;

import app.language.LanguageEntity;

import viewmodel.LanguageInputViewModel;

import logging.Logger;

public class LanguageInputFragment extends BaseMVVMFragment<LanguageInputViewModel> {

    private LanguageSettingBinding binding;
    private LanguageAdapter adapter;
    /**
     * Scoped to the hosting activity, so it is the same instance LanguageInputActivity
     * initializes.
     */
    private LanguageInputViewModel viewModel;

    public static LanguageInputFragment newInstance() {
        return new LanguageInputFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(LanguageInputViewModel.class);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = LanguageSettingBinding.inflate(inflater,container,attachToRoot);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requesting insets on resume reruns the listeners below, whose rvLanguage padding
        // depends on AppStateHelper.isAppActive() at that moment.
        ViewExtKt.updateVisibility(binding.adsContainer);
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollAppBar,(v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            // Only horizontal insets are applied here; the view keeps its own top and bottom
            // padding.
            v.setPadding(insets.left, v.getPaddingTop(), insets.right, v.getPaddingBottom());

            return windowInsets;
        });


        ViewCompat.setOnApplyWindowInsetsListener(binding.rvLanguage,(v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // When the app is not active the list gets no bottom inset, and the ads container
            // below still pads for it.
            if (AppStateHelper.isAppActive()) {
                v.setPadding(insets.left, v.getPaddingTop(), insets.right, insets.bottom);
            }else {
                v.setPadding(insets.left, v.getPaddingTop(), insets.right, 0);
            }
            return windowInsets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(binding.adsContainer,(v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets;
        });

        // Observe state from ViewModel
        createViewModel().enabledState().observe(getViewLifecycleOwner(), enabled -> {
            applyEnabledState(enabled);
        });


        setupList();
        observeLoadState();

        // Bound to the view lifecycle so it is removed with the view. With search focused, the
        // first back press only clears it. Otherwise the callback disables itself so it no longer
        // intercepts back, then leaves through finishWithAd.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Xử lý ở Fragment: clear search nếu đang focus
                if (binding.searchEditText.hasFocus()) {
                    binding.searchEditText.setText("");
                    binding.searchEditText.clearFocus();
                } else {
                    // Nếu không cần xử lý, delegate lại Activity
                    setEnabled(false);
                    ((LanguageInputActivity)requireActivity()).finishWithAd();
                }
            }
        });

        ViewExtKt.updateVisibility(binding.adsContainer);
    }

    private void setupList() {
        adapter = new LanguageAdapter(requireContext());

        binding.rvLanguage.setAdapter(adapter);

        adapter.setOnLanguageCheckedListener((languageModel, isChecked) -> {
            onLanguageChecked(languageModel,isChecked);
        });

        // The saved state is applied before the listener is attached, so restoring it does not run
        // onSwitchChanged.
        binding.swUseSysSetting.setChecked(createViewModel().isSwitchOn());
        binding.swUseSysSetting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(buttonView,isChecked);
        });

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a query of only spaces counts as empty: the cancel icon hides and
                // the filter returns the full list.
                String keyword = s.toString().trim();

                binding.cancelIcon.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);

                adapter.getFilter().filter(keyword,matchCount -> {
                    // The empty view shows only when a non-empty query matches nothing. INVISIBLE
                    // keeps the list's layout space.
                    if (matchCount==0 && !keyword.isEmpty()) {
                        binding.empty.setVisibility(View.VISIBLE);
                        binding.rvLanguage.setVisibility(View.INVISIBLE);
                    } else {
                        binding.empty.setVisibility(View.GONE);
                        binding.rvLanguage.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.searchEditText.setOnFocusChangeListener(((v, hasFocus) -> {
            onSearchFocusChanged(v, hasFocus);
        }));

        binding.cancelIcon.setOnClickListener((view -> {
            onClearSearch(view);
        }));


        binding.cancelButton.setOnClickListener((v -> {
            onClearClick(v);
        }));
    }

    @Override
    public LanguageInputViewModel createViewModel() {
        return viewModel;
    }

    private void observeLoadState() {
        // Loading shows progress and Failed shows the empty state. Success hides neither and
        // leaves that to onLanguagesLoaded once the fetch delivers.
        viewModel.loadState().observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case Loading:
                    setEmptyStateVisible(false);
                    setProgressVisible(true);
                    break;
                case Success:
                    loadLanguages();
                    break;
                case Failed:
                    setProgressVisible(false);
                    setEmptyStateVisible(true);
                    break;
            }
        });
    }

    private void onClearClick(View v) {
        binding.searchEditText.setText("");
        binding.searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard as well as clearing the text, which re-filters with an empty query.
        imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }

    private void sortAdapter() {
        adapter.sortItems();
    }

    private void onLanguageChecked(LanguageEntity languageModel, boolean isChecked) {
        // The entity object is shared by both adapter lists, so setting its flag updates them
        // before saving.
        languageModel.setEnabled(isChecked);
        createViewModel().saveLanguage(languageModel);
        // Runs after saving, so the check sees this toggle.
        selectDefaultIfEmpty();
        // The reorder is posted 200 ms later on the UI thread instead of running inside the
        // switch's own change callback.
        binding.rvLanguage.postDelayed((this::sortAdapter),200);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // With system setting on, the search field is locked and emptied, which re-filters to the
        // full list.
        binding.searchEditText.setEnabled(!isChecked);
        binding.searchEditText.setFocusable(!isChecked);
        binding.searchEditText.setFocusableInTouchMode(!isChecked);
        binding.searchEditText.setCursorVisible(!isChecked);
        binding.searchEditText.clearFocus();
        binding.searchEditText.setText("");

        // The adapter's enabled state is kept as the inverse of the switch. The body runs only
        // when they are out of step. For example, switching on while rows are enabled disables the
        // rows, saves true and reloads the full list. Switching on again when rows are already
        // disabled does nothing.
        if (adapter.isEnabledState() == isChecked) {
            adapter.setEnabledState(!isChecked);

            createViewModel().saveEnabled(isChecked);

            adapter.setItems(createViewModel().getAllLanguages()); // set list

            adapter.notifyDataSetChanged();

            // sortItems notifies again after ordering checked languages first.
            adapter.sortItems();
        }
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        binding.cancelButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void onClearSearch(View v) {
        binding.searchEditText.setText("");
    }

    private void selectDefaultIfEmpty() {
        var selected = createViewModel().getLanguagesByEnabled(1);
        if (selected.isEmpty()) {
            // setChecked fires onSwitchChanged when the state changes, so the switch turning on
            // also disables the rows and reloads the list.
            binding.swUseSysSetting.setChecked(true);
        }
    }

    private void onLanguagesLoaded(List<LanguageEntity> languageEntities) {
        setProgressVisible(false);

        // On an empty result the adapter is left untouched and only the empty state is shown.
        if (languageEntities.size() == 0){
            Logger.e("empty");
            setEmptyStateVisible(true);
            return;
        }

        Logger.e("non empty");
        setEmptyStateVisible(false);

        adapter.setItems(languageEntities);
        adapter.sortItems(); // move checked items to top
    }

    private void applyEnabledState(Boolean enabled) {
        if (binding.swUseSysSetting.isChecked() != enabled) {
            // Checked first, because setChecked on a changed state fires onSwitchChanged.
            binding.swUseSysSetting.setChecked(enabled);
        }

        if (adapter.isEnabledState() == enabled) {
            // The adapter takes the inverse of the switch: system setting on means the row
            // switches are disabled.
            adapter.setEnabledState(!enabled);
            adapter.notifyDataSetChanged();
        }

        binding.rvLanguage.setAlpha(enabled ? 0.3f : 1.0f); // disabled effect
    }

    private void loadLanguages() {
        viewModel.fetchLanguages(false).observe(getViewLifecycleOwner(), this::onLanguagesLoaded);
    }

    private void setEmptyStateVisible(boolean visible) {
        // The empty layout and the content and search layouts are shown opposite to each other.
        getView().findViewById(R.id.layout_empty).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        getView().findViewById(R.id.layout_content).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        getView().findViewById(R.id.layout_search).setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setProgressVisible(boolean visible) {
        // INVISIBLE keeps the loading overlay's layout space when hidden.
        binding.clLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
