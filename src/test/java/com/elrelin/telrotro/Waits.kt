package com.elrelin.telrotro

import android.os.Looper
import com.elrelin.telrotro.room.database.AppDatabase
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** Runs [block] on the app's database executor, after every task queued there before it; fails after 10 s. */
fun <T> onDatabaseExecutor(block: () -> T): T =
    FutureTask(Callable(block)).also { AppDatabase.getDatabaseExecutor().execute(it) }.get(10, TimeUnit.SECONDS)

/** Lets the database executor and the main looper run until [condition] holds; fails after about 3 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(300) {
        onDatabaseExecutor { }
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}
