package com.elrelin.telrotro.ui.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elrelin.font.keyboard.R;
import com.elrelin.telrotro.base.ui.BaseMVVMFragment;

import app.common.Resource;

import databinding.FragmentLanguageBinding;

import java.util.List;

import logging.Logger;

import model.Language;

import viewmodel.LanguageViewModel;

/**
 * Language list with a select-all switch. While select-all is on, the adapter items are disabled
 * and the list is dimmed. Searching turns select-all off.
 */
public class LanguageFragment extends BaseMVVMFragment<LanguageViewModel> {
    public FragmentLanguageBinding binding;
    public LanguageViewModel viewModel;
    public LanguageAdapter adapter;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FragmentLanguageBinding.inflate(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this is the view model the activity already started loading.
        // The fragment must be attached here for getActivity to return the host.
        viewModel = new ViewModelProvider(getActivity()).get(LanguageViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LiveData delivers only once the view lifecycle is started, which is after setupViews has
        // created the adapter used by updateSelectAllState.
        viewModel.getSelectAllState().observe(getViewLifecycleOwner(), this::updateSelectAllState);
        setupViews();
        observeStatus();
    }

    private void updateSelectAllState(Boolean selected) {
        // setChecked fires onSelectAllChanged, which also updates the adapter and the view model.
        if (binding.switchSelectAll.isChecked() != selected) {
            binding.switchSelectAll.setChecked(selected);
        }
        // Enabled items are the inverse of select-all, so equal values mean they are out of sync.
        if (adapter.isItemsEnabled() == selected) {
            adapter.setItemsEnabled(!selected);
            adapter.notifyDataSetChanged();
        }
        // List drops to 30% opacity while select-all is on.
        binding.rvLanguage.setAlpha(selected ? 0.3f : 1.0f);
    }

    public final void setupViews() {
        adapter = new LanguageAdapter(requireContext());
        binding.rvLanguage.setAdapter(adapter);
        adapter.setOnLanguageCheckedListener((item, z) -> {
            onLanguageItemChecked(item, z);
        });

        // The initial state is set before the listener is attached, so it does not run
        // onSelectAllChanged.
        binding.switchSelectAll.setChecked(getViewModel().isSelectAll());
        binding.switchSelectAll.setOnCheckedChangeListener(this::onSelectAllChanged);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        binding.searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);
    }

    private void onLanguageItemChecked(Language item, boolean checked) {
        item.setChecked(checked);
        getViewModel().updateLanguage(item);
        // If the status-1 query comes back empty, select-all is switched back on, so the list
        // never ends with nothing selected.
        selectAllIfEmpty();
    }

    public final void selectAllIfEmpty() {
        List<Language> selectedLangs = getViewModel().getLanguagesByStatus(1);
        if (selectedLangs.size() == 0) binding.switchSelectAll.setChecked(true);
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning select-all on clears and collapses the search, so a filtered list does not stay
        // behind the disabled items.
        if (isChecked && !binding.searchView.n()) {
            binding.searchView.setQuery("", false);
            binding.searchView.setIconified(true);
            binding.searchView.clearFocus();
        }
        // Acts only when the adapter's mode disagrees with the switch, so a repeated value changes
        // nothing.
        if (adapter.isItemsEnabled() == isChecked) {
            adapter.setItemsEnabled(!isChecked);
            getViewModel().setSelectAll(isChecked);
            // The list is reloaded after setSelectAll, so the adapter shows the state the view
            // model now holds.
            adapter.setLanguages(getViewModel().getLanguages());
            adapter.notifyDataSetChanged();
            adapter.refreshList();
        }
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.layoutSelectAll.setVisibility(View.GONE);
            // Focusing search turns select-all off so the items become enabled and filterable.
            if (binding.switchSelectAll.isChecked()) binding.switchSelectAll.setChecked(false);
        } else {
            binding.layoutSelectAll.setVisibility(View.VISIBLE);
            adapter.refreshList();
        }
    }

    public final void observeStatus() {
        viewModel.getLoadStatus().observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> status) {
                // Success does not hide the progress bar here; onLanguagesLoaded does once the
                // list arrives.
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
        // The observer is bound to the view lifecycle and stops when the view is destroyed.
        viewModel.getLanguagesLiveData(false).observe(getViewLifecycleOwner(), this::onLanguagesLoaded);
    }

    private void onLanguagesLoaded(List<Language> languages) {
        setLoadingVisible(false);
        // An empty list shows the empty state in place of the search bar and list.
        if (languages.size() == 0) {
            Logger.debug("empty");
            setEmptyVisible(true);
        } else {
            Logger.debug("non empty");
            setEmptyVisible(false);
            adapter.setLanguages(languages);
            adapter.refreshList();
        }
    }

    /**
     * Uses INVISIBLE, not GONE, so hidden views keep their layout space. getView must be non-null,
     * so call only while the view exists.
     */
    public final void setEmptyVisible(boolean visible) {
        getView().findViewById(R.id.cl_empty).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        getView().findViewById(R.id.scrollAppBar).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        getView().findViewById(R.id.rvLanguage).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setLoadingVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public LanguageViewModel getViewModel() {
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
