package com.elrelin.telrotro

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test: the program's start in its host here (see README). Starts the launcher activity (or,
 * while there is none, each activity in the manifest), acts as the user where a screen waits for
 * one, follows the screens each one opens, then
 * starts the input method service with its input view on an EditText. Prints the texts each screen
 * shows and saves a screenshot of each under target/screens. Left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val shots = File("target/screens").apply { mkdirs() }
    private var keyboardTurnedOn = false

    @Test
    fun start() {
        val pm = app.packageManager
        val launcher = pm.getLaunchIntentForPackage(app.packageName)
        val queue = ArrayDeque<Intent>()
        if (launcher != null) {
            queue.add(launcher)
        } else {
            pm.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
                ?.forEach { queue.add(Intent().setClassName(app, it.name)) }
        }
        val starters = HashMap<Intent, Activity>()
        var shown = 0
        while (queue.isNotEmpty() && shown < 15) {
            val intent = queue.removeFirst()
            val name = intent.component?.className ?: continue
            shown++
            try {
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
                settle()
                show(name.substringAfterLast('.'), activity.window.decorView)
                actAsUser(activity)
                // A screen opened for a result is closed without one, as the back key would.
                starters[intent]?.let { starter ->
                    runCatching { shadowOf(starter).receiveResult(intent, Activity.RESULT_CANCELED, null) }
                    settle()
                }
                while (true) {
                    val next = shadowOf(app).nextStartedActivity ?: break
                    starters[next] = activity
                    queue.add(next)
                }
            } catch (e: Exception) {
                println("== ${name.substringAfterLast('.')} did not start: $e")
            }
        }
        try {
            startKeyboard()
        } catch (e: Exception) {
            println("== the keyboard did not start: $e")
        }
    }

    /**
     * What a user does on the screens that wait for one: confirm the language, page through the
     * onboarding, and, on the setup wizard, turn the keyboard on in the system's settings and make
     * it the default input method.
     */
    private fun actAsUser(activity: Activity) {
        repeat(6) {
            if (shadowOf(app).peekNextStartedActivity() != null || activity.isFinishing) return@repeat
            val button = listOf("btnOk", "btnNext").map { app.resources.getIdentifier(it, "id", app.packageName) }
                .mapNotNull { activity.findViewById<View>(it) }.firstOrNull { it.isShown } ?: return@repeat
            button.performClick()
            settle()
            show(activity.javaClass.simpleName + "-" + (it + 1), activity.window.decorView)
        }
        if (activity.javaClass.simpleName == "MaxKeyboardSetupWizardActivity") {
            val ime = InputMethodInfo(app.packageName, "${app.packageName}.keyboard.SoftKeyboard", "Keyboard", null)
            shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
            Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
            // Back from the system's settings, the wizard opens again.
            if (!keyboardTurnedOn) activity.startActivity(activity.intent)
            keyboardTurnedOn = true
        }
    }

    private fun startKeyboard() {
        val service = app.packageManager
            .queryIntentServices(Intent("android.view.InputMethod").setPackage(app.packageName), 0)
            .firstOrNull() ?: return println("== no input method service in the build")
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.setupService(Class.forName(service.serviceInfo.name) as Class<InputMethodService>)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(host)
        host.setContentView(edit)
        val info = EditorInfo()
        val connection = edit.onCreateInputConnection(info)
        ime.onCreateInputMethodInterface().let { it as android.view.inputmethod.InputMethod }
            .startInput(connection, info)
        val input = ime.onCreateInputView()
        ime.setInputView(input)
        ime.onStartInputView(info, false)
        settle()
        show(service.serviceInfo.name.substringAfterLast('.'), input)
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    private fun show(name: String, root: View) {
        println("== $name")
        texts(root).forEach { println("   $it") }
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(app.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(shots, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
