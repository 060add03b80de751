/*
 * Shows a welcome screen whose single next button follows the navigation graph's
 * action_start_setup. The binding is inflated in createView, and the view model is obtained
 * through a ViewModelProvider scoped to this fragment.
 */
package com.elrelin.telrotro.ui.setupwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elrelin.telrotro.R;
import com.elrelin.telrotro.base.ui.BaseMVVMFragment;

import app.viewmodel2.SetupWelcomeViewModel;

import app.binding.NextButtonBinding;

public class SetupWelcomeFragment extends BaseMVVMFragment<SetupWelcomeViewModel> {

    public NextButtonBinding binding;
    public NavController navController;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        binding = NextButtonBinding.inflateWithParent(inflater, container, attachToParent);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        // Resolved from the view, so the view must sit inside a NavHostFragment, or this throws
        // IllegalStateException.
        navController = Navigation.findNavController(view);

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_start_setup);
            }
        });

    }

    @Override
    public SetupWelcomeViewModel createViewModel() {
        // Scoped to this fragment, so the same instance survives this fragment's configuration
        // changes.
        return new ViewModelProvider(this).get(SetupWelcomeViewModel.class);
    }
}
