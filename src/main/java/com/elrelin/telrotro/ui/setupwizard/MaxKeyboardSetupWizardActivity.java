/*
 * Walks the user through enabling this app's keyboard and selecting it, then hands off to the main
 * screen. computeCurrentStep derives step 1, 2 or 3 from ImeUtils checks. navigateToStep maps
 * steps 1 and 2 to nav destinations and step 3 to completeSetup. Three signals re-evaluate the
 * step: the input method settings result, regained window focus after the picker, and StepHandler,
 * which polls while settings is open and restarts the wizard once the keyboard is enabled. Pausing
 * on step 1 or 2 posts a reminder notification unless skipResume marks a screen the wizard opened
 * itself; completion cancels it and opens the main screen once.
 */
package com.elrelin.telrotro.ui.setupwizard;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.CardDialogBinding;
import app.binding.NavHostBinding;

import mvvm.ActionCallback;

import app.viewmodel2.SaleViewModel;

import com.elrelin.telrotro.R;
import com.elrelin.telrotro.keyboard.SoftKeyboard;
import com.elrelin.telrotro.ui.main.MainScreenActivity;
import com.elrelin.telrotro.base.ui.BaseMVVMActivity;
import com.elrelin.telrotro.ui.policy.PrivacyActivity;
import com.elrelin.telrotro.utils.MiuiChecker;
import com.elrelin.telrotro.utils.WeakReferenceHandler;
import com.elrelin.telrotro.utils.ImeUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class MaxKeyboardSetupWizardActivity extends BaseMVVMActivity<SaleViewModel>
        implements  View.OnClickListener,
        SetupEnableKeyboardFragment.SetupEnableKeyboardListener,
        SetupIMEFragment.SetupIMEListener,
        SetupCompleteFragment.SetupCompleteListener{

    /**
     * Key for the saved step; KEY_FIRST_TIME serves both as a saved-state key and as the intent
     * extra read in onCreate and written by restartActivity.
     */
    public static final String KEY_STATE_STEP = "state_step";
    public static final boolean DEFAULT_FIRST_TIME = false;
    public static final String KEY_FIRST_TIME = "is_first_time";
    public static final int STEP_ENABLE_KEYBOARD = 1;
    /**
     * Set by goToMainOnce, so the main screen is opened and this activity finished only once, even
     * when completion is reached from several paths such as a settings result, a focus change and
     * the finish button.
     */
    public final AtomicBoolean finishGuard = new AtomicBoolean(false);

    public NavHostBinding binding;
    public static final int STEP_SELECT_IME = 2;
    public static final int STEP_COMPLETE = 3;
    /**
     * Steps 4 and 5 lie outside the 1 to 3 range that isValidStep accepts, and navigateToStep has
     * no case for them, so it does nothing for either.
     */
    public static final int STEP_EXTRA_4 = 4;
    public static final int STEP_EXTRA_5 = 5;

    public InputMethodManager inputMethodManager;
    public NavController navController;

    /**
     * Holds 1, 2 or 3 after computeCurrentStep, or whatever value was restored from the saved
     * state.
     */
    public int currentStep;
    /**
     * Set only when the input method picker is shown, and cleared by completeSetup. While it is
     * set, regaining window focus re-checks the step, since the picker is a system dialog and
     * returns no activity result.
     */
    public boolean waitingForSettings;
    /**
     * True while the wizard itself has sent the user to settings or to the privacy screen, so
     * onPause does not post the reminder; onResume and regained focus reset it.
     */
    public boolean skipResume = false;
    public boolean isFirstTime = false;
    public NotificationManagerCompat notificationManagerCompat;
    public StepHandler stepHandler;
    public static boolean isValidStep(int step) {
        return step >= STEP_ENABLE_KEYBOARD && step <= STEP_COMPLETE;
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onSettingsResult);

    /**
     * The result code is ignored; the step is recomputed from the system's current input method
     * state, and navigation happens only when it changed.
     */
    public final void onSettingsResult(@NonNull ActivityResult result) {
        int newStep = computeCurrentStep();
        if (newStep != currentStep) {
            currentStep = newStep;
            navigateToStep();
        }
    }




    @Override
    public View createContentView() {
        binding = NavHostBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public SaleViewModel createViewModel() {
        return new ViewModelProvider(this).get(SaleViewModel.class);
    }

    @Override
    public boolean isBackPressEnabled(ActionCallback callBack) {
        // The registered back action finishes the wizard only on step 1; on any other step it
        // returns without doing anything.
        callBack.setBackAction(this::finishIfFirstStep);
        return true;
    }

    public final void finishIfFirstStep() {
        if (currentStep != STEP_ENABLE_KEYBOARD) return;
        finish();
    }

    public final void putSettingsExtras(Intent intent) {
        // On MIUI the settings intent is sent without these extras.
        if (MiuiChecker.isMiui()) {
            return;
        }
        // The value has the form "<package name>/<SoftKeyboard class name>" and is stored both as
        // a direct extra and inside the show_fragment_args bundle under the same key.
        String fullComponentName = getPackageName() + "/" + SoftKeyboard.class.getName();
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", fullComponentName);
        intent.putExtra(":settings:fragment_args_key", fullComponentName);
        intent.putExtra(":settings:show_fragment_args", bundle);
    }

    /**
     * Routed through onPrivacyRequested, which opens PrivacyActivity and sets skipResume.
     */
    @Override
    public void onPrivacyClicked() {
        onPrivacyRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pads the root by the system bar and display cutout insets so content avoids them, and
        // returns the insets unconsumed. It reads binding.rootLayout, so createContentView must
        // already have set binding when super.onCreate returns.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
            );

            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);

            return windowInsets;
        });
        setupSystemBars();

        // The intent extra only sets the starting value; a saved state overrides it below.
        isFirstTime = getIntent().getBooleanExtra(KEY_FIRST_TIME, DEFAULT_FIRST_TIME);
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // navController stays null if the nav host fragment is not found, and navigateToStep
        // dereferences it for steps 1 and 2.
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Created before computeCurrentStep, which cancels the handler's pending checks.
        stepHandler = new StepHandler(this, inputMethodManager);

        // A fresh start derives the step from the system. After recreation the saved step is
        // reused as it is, and navigateToStep skips navigating when the navigation graph has
        // already restored that destination.
        if (savedInstanceState == null) {
            currentStep = computeCurrentStep();

        } else {
            currentStep = savedInstanceState.getInt(KEY_STATE_STEP);
            isFirstTime = savedInstanceState.getBoolean(KEY_FIRST_TIME);
        }

        navigateToStep();



        // The channel must exist before showReminderNotification posts to "notify_channel_id" on
        // API 26 and up.
        createNotificationChannel();
    }

    public final void createNotificationChannel() {
        // Channels exist only from API 26. Creating an existing id again keeps its importance and
        // only updates its name and description, so repeating this on every onCreate adds no
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notify_channel_id", "notify_channel_setup", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notify_channel_setup_desc");
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the screen the wizard opened, leaving again posts the reminder.
        skipResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the wizard on step 1 or 2, other than into a screen it opened itself, posts a
        // reminder.
        if(shouldShowReminder()) {
            showReminderNotification();
        }
    }

    public final boolean shouldShowReminder() {
        return (currentStep == STEP_ENABLE_KEYBOARD || currentStep == STEP_SELECT_IME) && !skipResume;
    }

    public final void showReminderNotification() {
        Intent intent = new Intent(this, MaxKeyboardSetupWizardActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, tapping the notification reuses an existing wizard
        // instance in its task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_channel_id")
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // First assigned here, so completeSetup can cancel only a reminder that this instance
        // tried to post; the notification id 1 matches that cancel call.
        notificationManagerCompat = NotificationManagerCompat.from(this);
        // Without the POST_NOTIFICATIONS grant, the reminder is built but not posted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManagerCompat.notify(1, builder.build());
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Mirrors the restore in onCreate; both read the keys that onSaveInstanceState writes.
        currentStep = savedInstanceState.getInt(KEY_STATE_STEP);
        isFirstTime = savedInstanceState.getBoolean(KEY_FIRST_TIME);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STATE_STEP, currentStep);
        outState.putBoolean(KEY_FIRST_TIME, isFirstTime);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after the input method picker closes; the step is recomputed only when
        // showInputMethodPicker has set waitingForSettings.
        if (hasFocus && waitingForSettings) {
            skipResume = false;
            int newStep = computeCurrentStep();
            if (newStep != currentStep) {
                currentStep = newStep;
                navigateToStep();
            }
        }
    }

    public final void navigateToStep() {
        // For steps 1 and 2 it navigates only when the current destination is missing or
        // different, so repeated checks do not stack duplicate destinations. Step 3 completes the
        // wizard, and any other value is ignored.
        switch (currentStep) {
            case STEP_ENABLE_KEYBOARD -> {
                if (navController.getCurrentDestination() == null) {
                    navController.navigate(R.id.dest_enable_keyboard);
                } else if (navController.getCurrentDestination().getId() != R.id.dest_enable_keyboard) {
                    navController.navigate(R.id.dest_enable_keyboard);
                }
            }
            case STEP_SELECT_IME -> {
                if (navController.getCurrentDestination() == null) {
                    navController.navigate(R.id.dest_select_ime);
                } else if (navController.getCurrentDestination().getId() != R.id.dest_select_ime) {
                    navController.navigate(R.id.dest_select_ime);
                }
            }
            case STEP_COMPLETE -> completeSetup();
        }
    }

    public final void completeSetup() {
        // Cleared so that later focus changes no longer re-check the step.
        waitingForSettings = false;
        if (notificationManagerCompat != null) {
            notificationManagerCompat.cancel(1);
        }
        goToMainOnce();
    }

    public final void goToMainOnce() {
        // getAndSet returns the previous value: the first call sees false and proceeds, and every
        // later call sees true and returns.
        if (finishGuard.getAndSet(true)) return;
        goToMain();
    }

    public final void goToMain() {
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();
    }

    @Override
    public void onNextClicked() {
        completeSetup();
    }

    @Override
    public void onSelectImeClicked() {
        showInputMethodPicker();
    }



    @Override
    public void onEnableClicked() {

        // Main-looper handler, used to delay opening settings until after the dialog has been
        // dismissed.
        final Handler handler = new Handler(Looper.getMainLooper());
        CardDialogBinding dialogBinding = CardDialogBinding.inflate(LayoutInflater.from(this));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .show();

        
        // A transparent window background lets the card layout supply its own shape; the window
        // exists because show() has already run.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 90% of the screen width, e.g. 1080 px gives 972 px; the height wraps the
        // content.
        dialog.getWindow().setLayout(
                (int) (getResources().getDisplayMetrics().widthPixels * 0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );


        dialogBinding.ok.setOnClickListener(v -> onDialogConfirm(handler, dialog, v));
    }

    public final void onDialogConfirm(Handler handler, AlertDialog dialog, View v) {
        // Settings opens 200 ms later, while the dialog is dismissed right away.
        handler.postDelayed(this::openImeSettings, 200L);
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    public final void openImeSettings() {
        // Set before leaving so onPause skips the reminder; the scheduled check then polls until
        // the keyboard is enabled.
        skipResume = true;
        launchImeSettings();
        stepHandler.scheduleStepCheck();
    }

    @Override
    public void onPrivacyRequested() {
        // Set for the same reason, so that opening the privacy screen does not post the setup
        // reminder.
        skipResume = true;
        Intent privacyIntent = new Intent(this, PrivacyActivity.class);
        startActivity(privacyIntent);
    }

    public void showInputMethodPicker() {
        inputMethodManager.showInputMethodPicker();
        // Set after the picker is requested, so the next focus gain re-checks the step.
        waitingForSettings = true;
    }

    public void launchImeSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        putSettingsExtras(intent);
        // Launched through settingsLauncher, so returning from settings calls onSettingsResult.
        settingsLauncher.launch(intent);
    }

    public void restartActivity() {
        final Intent intent = new Intent();
        intent.setClass(this, MaxKeyboardSetupWizardActivity.class);
        // Brings the existing wizard instance back to the front, clearing anything above it in its
        // task, and carries isFirstTime along; StepHandler calls this once the keyboard is
        // enabled, pulling the user back from settings.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(KEY_FIRST_TIME, isFirstTime);
        startActivity(intent);
    }

    public void openSubtypeSettings() {
        InputMethodInfo imi = ImeUtils.findInputMethodInfo(getPackageName(), inputMethodManager);
        // When no input method info is found for this package, nothing is opened.
        if (imi == null) return;
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("input_method_id", imi.getId());
        startActivity(intent);
    }

    /**
     * Polls on a delay whether this keyboard is enabled: when it is, it calls restartActivity and
     * stops; otherwise it queues another check. It holds the activity through WeakReferenceHandler
     * and does nothing once getOwner returns null.
     */
    public static final class StepHandler extends WeakReferenceHandler<MaxKeyboardSetupWizardActivity> {
        public static final int MSG_CHECK_STEP = 0;
        public static final long CHECK_DELAY_MS = 200L;
        public final InputMethodManager inputMethodManager;

        public StepHandler(MaxKeyboardSetupWizardActivity owner, InputMethodManager imm) {
            super(owner);
            this.inputMethodManager = imm;
        }

        public void cancelPendingStep() {
            // Removes every queued MSG_CHECK_STEP, which ends the polling loop.
            removeMessages(MSG_CHECK_STEP);
        }

        public void scheduleStepCheck() {
            // Each check is queued 200 ms after the previous one has run.
            sendMessageDelayed(obtainMessage(MSG_CHECK_STEP), CHECK_DELAY_MS);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MaxKeyboardSetupWizardActivity activity = getOwner();
            if (activity == null || msg.what != MSG_CHECK_STEP) return;

            // No further check is queued once the keyboard is enabled.
            if (ImeUtils.isKeyboardEnabled(activity, inputMethodManager)) {
                activity.restartActivity();
            } else {
                scheduleStepCheck();
            }
        }
    }

    public final int computeCurrentStep() {
        // Any pending poll is cancelled first because this fresh check supersedes it. The checks
        // run in order: enabled but not selected gives STEP_SELECT_IME, and enabled and selected
        // gives STEP_COMPLETE.
        stepHandler.cancelPendingStep();
        if (!ImeUtils.isKeyboardEnabled(this, inputMethodManager)) {
            return STEP_ENABLE_KEYBOARD;
        }
        if (!ImeUtils.isKeyboardSelected(this, inputMethodManager)) {
            return STEP_SELECT_IME;
        }
        return STEP_COMPLETE;
    }
}
