/*
 * Runs the cloud downloads end to end under Robolectric and WorkManager, with a temporary folder
 * as the storage bucket and a JSON file as the remote-config values, both found through system
 * properties. launch writes one version for each of four lists, opens SplashActivity and waits
 * until no work is enqueued, running or blocked. It then waits until the splash has stored a
 * version for each worker that succeeded, and returns the new work's final states. The tests check
 * what lands in the stores the screens read, that equal versions start no work, that a failure
 * keeps the old version and is tried again, how staleness is judged, the background pack worker
 * and Glide's StorageReference loader.
 */
package com.elrelin.telrotro.utils

import com.elrelin.telrotro.startWorkManagerAnew
import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.closeAppDatabase
import com.elrelin.telrotro.resetViewModelFactory
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.cloud.BackgroundStore
import app.cloud.FontPositionStore
import app.cloud.TrendingThemeLoader
import com.elrelin.telrotro.model.BackgroundStoreItem.BackgroundCategoryModel
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.ui.splash.SplashActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class CloudDownloadsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp; every path passed to put is relative to it.
     */
    private lateinit var bucket: File

    @Before
    fun setUp() {
        bucket = tmp.newFolder("bucket")
        // The four files the downloads fetch: three under font_keyboard and the background tree
        // under neon_keyboard.
        put("font_keyboard/trending_font.json", "[2, 4]")
        put("font_keyboard/trending_theme.json", "[5, 9]")
        put("font_keyboard/position_font.json", "[3, 1, 2]")
        put("neon_keyboard/background_tree.json",
            """[{"name": "Neon", "folder": "neon", "thumbnail_folder": "thumbs", "thumbnail": "neon.png",
               "background": ["a.jpg"], "zip_file": "neon.zip"}]""")
        // Points FirebaseStorage.FOLDER_PROPERTY at the bucket; tearDown clears it and the
        // values-file property so no later test sees them.
        System.setProperty(FirebaseStorage.FOLDER_PROPERTY, bucket.path)
        AppPreferences.getInstance().initPrefs(app)
        startWorkManagerAnew()
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.FOLDER_PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        resetViewModelFactory()
        closeAppDatabase()
    }

    /**
     * Creates the parent folders first and returns the written file.
     */
    private fun put(path: String, text: String) = File(bucket, path).apply { parentFile!!.mkdirs(); writeText(text) }

    /**
     * Polls up to 1000 times, about 10 ms apart, idling the main looper each round so main-thread
     * callbacks run; it errors if the work never finishes.
     */
    private fun awaitWork(id: UUID): WorkInfo.State {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = WorkManager.getInstance(app).getWorkInfoById(id).get(10, TimeUnit.SECONDS).state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        error("work $id did not finish")
    }

    /**
     * A launch: the splash fetches the remote-config versions, starts the downloads they call for
     * and stores each version once its worker succeeded. Returns the states of the downloads.
     */
    private fun launch(version: Long): List<WorkInfo.State> {
        val values = File(tmp.root, "remote_config.json")
        // For version 7 this writes {"font_keyboard_background_version": 7, ...} with all four
        // keys at the same version.
        values.writeText(listOf("background", "trending_font", "trending_theme", "position")
            .joinToString(", ", "{", "}") { "\"font_keyboard_${it}_version\": $version" })
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        // Each launch here fetches afresh instead of reusing the last hour's values.
        app.getSharedPreferences("remote_config_stand_in", 0).edit().clear().commit()
        val workManager = WorkManager.getInstance(app)
        fun works(vararg states: WorkInfo.State) =
            workManager.getWorkInfos(WorkQuery.Builder.fromStates(states.toList()).build()).get(10, TimeUnit.SECONDS)
        // Work that finished in an earlier launch is remembered, so only this launch's work is
        // returned.
        val before = works(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED).map { it.id }.toSet()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waiting ends once nothing is pending; the new finished work is then sorted by enum
            // order, which puts SUCCEEDED before FAILED.
            if (works(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED).isEmpty()) {
                val states = works(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED).filter { it.id !in before }.map { it.state }.sorted()
                // The splash hears of each success through the work's LiveData, then stores its version.
                val prefs = AppPreferences.getInstance()
                // Counts how many of the four stored versions equal this launch's version, for
                // example 3 when three of four workers succeeded and their versions were stored.
                fun stored() = listOf(prefs.backgroundVersion, prefs.trendingFontVersion, prefs.trendingThemeVersion,
                    prefs.positionFontVersion).count { it == version }
                var waits = 0
                // Waits at most 300 rounds for that count to reach the number of successes.
                while (stored() < states.count { it == WorkInfo.State.SUCCEEDED } && waits++ < 300) {
                    // The database executor runs in order: once this task ran, loadTrendingFonts has
                    // posted its result.
                    onDatabaseExecutor { }
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                // The splash is torn down only after the versions are stored, since it stores them
                // itself.
                splash.pause().stop().destroy()
                return states
            }
            Thread.sleep(10)
        }
        error("the downloads did not finish")
    }

    @Test
    fun newerVersionsDownloadTheListsTheScreensReadAndEqualVersionsDownloadNothing() {
        // A first launch at version 7 starts all four downloads, and each one succeeds.
        assertEquals(List(4) { WorkInfo.State.SUCCEEDED }, launch(7))

        val prefs = AppPreferences.getInstance()
        assertEquals(listOf(7L, 7L, 7L, 7L),
            listOf(prefs.backgroundVersion, prefs.trendingFontVersion, prefs.trendingThemeVersion, prefs.positionFontVersion))
        assertEquals(listOf(3L, 1L, 2L), FontPositionStore().loadFontPositions(app))
        assertEquals(listOf(5, 9), TrendingThemeLoader().loadTrendingThemeIds(app))
        val dao = AppDatabase.getInstance(app).telroTroDao()
        assertEquals(listOf(2L, 4L), onDatabaseExecutor { dao.getAll().filter { it.isTrending }.map { it.id } })
        val categories = BackgroundStore(app).loadAllBackgrounds(app).blockingGet()
        // Only Neon comes from the tree; Color and Gradient come before it in the list.
        assertEquals(listOf("Color", "Gradient", "Neon"), categories.map { it.name })
        assertEquals("neon.zip", (categories[2] as BackgroundCategoryModel).zipFile)

        // Deleting a file would make its download fail, so an empty result shows that no work
        // started at an equal version.
        File(bucket, "font_keyboard/trending_font.json").delete()
        assertEquals(emptyList<WorkInfo.State>(), launch(7))
    }

    @Test
    fun aFailedDownloadKeepsTheStoredVersionAndIsTriedAgain() {
        // All four versions are stored as 3 first.
        launch(3)
        File(bucket, "font_keyboard/position_font.json").delete()

        val states = launch(4)
        // The position download fails and sorts last; its version stays 3, and needsUpdate stays
        // true.
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED } + WorkInfo.State.FAILED, states)
        assertEquals(3L, AppPreferences.getInstance().positionFontVersion)
        assertTrue(PositionFontCache.getOrCreateInstance().needsUpdate(app))
        // The failed worker emptied the old folder, so the same version is downloaded again.
        PositionFontCache.getOrCreateInstance().lastCheckTime = 3
        // Even with lastCheckTime equal to the stored version 3, the missing file keeps the list
        // outdated, and the store reads an empty list.
        assertTrue(PositionFontCache.getOrCreateInstance().needsUpdate(app))
        assertEquals(emptyList<Long>(), FontPositionStore().loadFontPositions(app))
    }

    @Test
    fun versionsAreOutdatedWhenTheyDifferOrTheirFolderIsMissing() {
        val prefs = AppPreferences.getInstance()
        val fonts = TrendingFontCache.getOrCreateInstance()
        // Stored version and lastCheckTime are both 2: the list is outdated while the cloud_font
        // folder or its trending_font.json is missing, current once the file exists and outdated
        // again when lastCheckTime becomes 3.
        prefs.trendingFontVersion = 2
        fonts.lastCheckTime = 2
        File(app.filesDir, "cloud_font").deleteRecursively()
        assertTrue(fonts.needsUpdate(app))
        File(app.filesDir, "cloud_font").mkdirs()
        assertTrue(fonts.needsUpdate(app))
        File(app.filesDir, "cloud_font/trending_font.json").writeText("[]")
        assertFalse(fonts.needsUpdate(app))
        fonts.lastCheckTime = 3
        assertTrue(fonts.needsUpdate(app))

        // Backgrounds follow the same rule with only the cloud_background folder: 4 and 4 with the
        // folder present is current, and a cached timestamp of 5 is outdated.
        prefs.backgroundVersion = 4
        CloudBackgroundManager.setCachedTreeTimestamp(4)
        assertTrue(CloudBackgroundManager.isTreeOutdated(app))
        File(app.filesDir, "cloud_background").mkdirs()
        assertFalse(CloudBackgroundManager.isTreeOutdated(app))
        CloudBackgroundManager.setCachedTreeTimestamp(5)
        assertTrue(CloudBackgroundManager.isTreeOutdated(app))
    }

    @Test
    fun aBackgroundPackIsUnpackedIntoItsCategoryFolder() {
        // Builds neon.zip in the bucket's neon folder, with a single entry a.jpg holding "A".
        ZipOutputStream(File(bucket, "neon_keyboard/background/neon/neon.zip").apply { parentFile!!.mkdirs() }.outputStream()).use {
            it.putNextEntry(ZipEntry("a.jpg"))
            it.write("A".toByteArray())
            it.closeEntry()
        }
        put("neon_keyboard/background/neon/neon.png", "T")
        fun photo(vararg keys: Pair<String, String>) = OneTimeWorkRequest.Builder(DownloadPhotoWorker::class.java)
            .setInputData(Data.Builder().apply { keys.forEach { (k, v) -> putString(k, v) } }.build()).build()
            .also { WorkManager.getInstance(app).enqueue(it) }

        // Without key_thumbnail, the worker fails.
        assertEquals(WorkInfo.State.FAILED, awaitWork(photo("key_folder_store" to "neon", "key_zip_file" to "neon.zip").id))
        val pack = photo("key_folder_store" to "neon", "key_zip_file" to "neon.zip", "key_thumbnail" to "neon.png")
        // With key_thumbnail, the zip is unpacked into cloud_background/neon, the thumbnail is
        // copied beside it and no neon.zip is left in cloud_background.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(pack.id))
        assertEquals("A", CloudBackgroundManager.getCloudBackgroundFileOrNull(app, "neon", "a.jpg")!!.readText())
        assertTrue(File(app.filesDir, "cloud_background/neon/neon.png").isFile)
        assertFalse(File(app.filesDir, "cloud_background/neon.zip").exists())
    }

    @Test
    fun glideLoadsStorageObjectsThroughTheAppModule() {
        put("neon_keyboard/background/neon/neon.png", "T")
        // A reference to the thumbnail put in the bucket above.
        val ref = FirebaseStorage.getInstance().reference.child("neon_keyboard/background/neon/neon.png")
        @Suppress("UNCHECKED_CAST")
        val loader = Glide.get(app).registry.getModelLoaders(ref).single() as ModelLoader<StorageReference, InputStream>
        var text: String? = null
        // The width and height of 1 do not matter here; the fetcher reports through the callback,
        // which keeps the text or rethrows the failure.
        loader.buildLoadData(ref, 1, 1, Options())!!.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {
                text = data!!.reader().readText()
            }

            override fun onLoadFailed(e: Exception) = throw e
        })
        // The callback may be posted to the main thread, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("T", text)
    }
}
