/*
 * Shows the language list with a "use system setting" switch and a search box, all backed by the
 * LanguageInputViewModel shared with the host activity. Once the view exists, it observes the
 * enabled state, wires up the adapter, switch and search listeners, and then observes the load
 * state. A Success status starts fetchLanguages, whose result either fills and sorts the adapter
 * or shows the empty layout. The switch and the adapter's enabled flag are kept opposite: with the
 * switch on, the rows are disabled and the list is dimmed. Unchecking the last enabled language
 * turns the switch back on.
 */
package com.elrelin.telrotro.ui.language;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elrelin.font.keyboard.R;
import com.elrelin.telrotro.base.ui.BaseMVVMFragment;

import app.common.Resource;

import app.binding.LanguageSettingBinding;

import java.util.List;

import logging.Logger;

import app.language.LanguageEntity;

import viewmodel.LanguageInputViewModel;

public class LanguageFragment extends BaseMVVMFragment<LanguageInputViewModel> {
    public LanguageSettingBinding binding;
    public LanguageInputViewModel viewModel;
    public LanguageAdapter adapter;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = LanguageSettingBinding.inflate(inflater, container, attachToRoot);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to getActivity() gives the activity's instance. This must run before
        // onViewCreated, which reads the field.
        viewModel = new ViewModelProvider(getActivity()).get(LanguageInputViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.enabledState().observe(getViewLifecycleOwner(), this::updateSelectAllState);
        setupViews();
        observeStatus();
    }

    private void updateSelectAllState(Boolean selected) {
        // Each widget changes only when it disagrees with the observed value. For example,
        // selected=true with an enabled adapter disables the adapter, redraws every row and sets
        // the list alpha to 0.3.
        if (binding.swUseSysSetting.isChecked() != selected) {
            binding.swUseSysSetting.setChecked(selected);
        }
        if (adapter.isEnabledState() == selected) {
            adapter.setEnabledState(!selected);
            adapter.notifyDataSetChanged();
        }
        binding.rvLanguage.setAlpha(selected ? 0.3f : 1.0f);
    }

    public final void setupViews() {
        adapter = new LanguageAdapter(requireContext());
        binding.rvLanguage.setAdapter(adapter);
        adapter.setOnLanguageCheckedListener((item, checked) -> {
            onLanguageItemChecked(item, checked);
        });

        // The saved state is applied before the listener is attached, so this call neither saves
        // anything nor reloads the list.
        binding.swUseSysSetting.setChecked(createViewModel().isSwitchOn());
        binding.swUseSysSetting.setOnCheckedChangeListener(this::onSelectAllChanged);

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence newText, int start, int before, int count) {
                // Every keystroke runs the adapter's filter on the full current text.
                adapter.getFilter().filter(newText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.searchEditText.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    private void onLanguageItemChecked(LanguageEntity item, boolean checked) {
        // The entity is changed in place and then saved, so the check against the enabled count
        // below already includes this change.
        item.setEnabled(checked);
        createViewModel().saveLanguage(item);
        selectAllIfEmpty();
    }

    public final void selectAllIfEmpty() {
        List<LanguageEntity> selectedLangs = createViewModel().getLanguagesByEnabled(1);
        // When no language has enabled flag 1, the switch is turned on, and through
        // onSelectAllChanged that disables the rows.
        if (selectedLangs.size() == 0) binding.swUseSysSetting.setChecked(true);
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on clears the search and its focus, so the list shown is no longer
        // filtered.
        if (isChecked && binding.searchEditText.length() > 0) {
            binding.searchEditText.setText("");
            binding.searchEditText.clearFocus();
        }
        // The adapter matching isChecked means the two are out of step. For example,
        // isChecked=true with an enabled adapter disables it, saves true, reloads every language,
        // redraws and sorts. Repeating the same value does nothing.
        if (adapter.isEnabledState() == isChecked) {
            adapter.setEnabledState(!isChecked);
            createViewModel().saveEnabled(isChecked);
            adapter.setItems(createViewModel().getAllLanguages());
            adapter.notifyDataSetChanged();
            adapter.sortItems();
        }
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.lnUseSystemSetting.setVisibility(View.GONE);
            // Focusing the search hides the switch row and turns the switch off, which enables the
            // rows so filtered results can be checked.
            if (binding.swUseSysSetting.isChecked()) binding.swUseSysSetting.setChecked(false);
        } else {
            binding.lnUseSystemSetting.setVisibility(View.VISIBLE);
            adapter.sortItems();
        }
    }

    public final void observeStatus() {
        viewModel.loadState().observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> status) {
                // On Loading and Failed, the spinner and the empty layout are swapped. On Success
                // the spinner stays until onLanguagesLoaded hides it.
                switch (status.status) {
                    case Loading:
                        setEmptyVisible(false);
                        setLoadingVisible(true);
                        break;
                    case Failed:
                        setLoadingVisible(false);
                        setEmptyVisible(true);
                        break;
                    case Success:
                        fetchLanguages();
                        break;
                }
            }
        });
    }

    public final void fetchLanguages() {
        viewModel.fetchLanguages(false).observe(getViewLifecycleOwner(), this::onLanguagesLoaded);
    }

    private void onLanguagesLoaded(List<LanguageEntity> languages) {
        setLoadingVisible(false);
        // An empty list shows the empty layout and leaves the adapter's old items alone.
        if (languages.size() == 0) {
            Logger.debug("empty");
            setEmptyVisible(true);
        } else {
            Logger.debug("non empty");
            setEmptyVisible(false);
            adapter.setItems(languages);
            adapter.sortItems();
        }
    }

    public final void setEmptyVisible(boolean visible) {
        // getView() is non-null only between onCreateView and onDestroyView. The empty layout and
        // the list with its app bar are shown in turn, never together, and INVISIBLE keeps their
        // layout space.
        getView().findViewById(R.id.layout_empty).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        getView().findViewById(R.id.scrollAppBar).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        getView().findViewById(R.id.rvLanguage).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setLoadingVisible(boolean visible) {
        binding.clLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public LanguageInputViewModel createViewModel() {
        // This returns the field set in onCreate, so it is null if called before then.
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
