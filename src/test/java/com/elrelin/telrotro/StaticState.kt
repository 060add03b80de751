package com.elrelin.telrotro

import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.android.billingclient.api.StoreStandIn
import com.elrelin.telrotro.room.database.AppDatabase
import com.lanbenix.billing.BillingManager
import org.robolectric.Robolectric
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// What outlives a Robolectric test in static fields, forgotten after each test that touches it.

/** Closes the app's database, if one is open, and forgets it, so the next test opens its own. */
fun closeAppDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** Lifecycle 2.3.1's view-model factory keeps the Application of the test that first asked for it. */
fun resetViewModelFactory() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
}

/** The billing stand-in's record and BillingManager's list: a later test would find the app premium. */
fun clearRecordedPurchases() {
    StoreStandIn.clearPurchases()
    BillingManager.getInstance().purchases = null
}

/**
 * WorkManager and App Startup keep their instance in static fields; the platform runs the
 * manifest's start-up provider before the app, Robolectric does not. Forgets both and runs it.
 */
fun startWorkManagerAnew() {
    WorkManagerImpl.getInstance()?.let { old ->
        // Its start-up clean-up may still run on its task thread; closing the database under it
        // would have it reopen the database and leave it in a transaction. Let that thread finish first.
        FutureTask<Unit> { }.also { old.workTaskExecutor.serialTaskExecutor.execute(it) }.get(10, TimeUnit.SECONDS)
        old.workDatabase.close()
    }
    for ((type, field) in listOf(WorkManagerImpl::class.java to "sDelegatedInstance",
            WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elrelin.telrotro.androidx-startup")
}
