package com.elrelin.telrotro.utils

import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cloud.BackgroundStore
import app.cloud.FontPositionStore
import app.cloud.TrendingThemeLoader
import com.elrelin.telrotro.model.BackgroundStoreItem.BackgroundCategoryModel
import com.elrelin.telrotro.room.database.AppDatabase
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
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
import viewmodel.DownloadViewModel
import java.io.File
import java.io.InputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class CloudDownloadsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bucket: File

    @Before
    fun setUp() {
        bucket = tmp.newFolder("bucket")
        put("font_keyboard/trending_font.json", "[2, 4]")
        put("font_keyboard/trending_theme.json", "[5, 9]")
        put("font_keyboard/position_font.json", "[3, 1, 2]")
        put("neon_keyboard/background_tree.json",
            """[{"name": "Neon", "folder": "neon", "thumbnail_folder": "thumbs", "thumbnail": "neon.png",
               "background": ["a.jpg"], "zip_file": "neon.zip"}]""")
        System.setProperty(FirebaseStorage.FOLDER_PROPERTY, bucket.path)
        AppPreferences.getInstance().initPrefs(app)
        // The platform runs the manifest's start-up provider before the app; Robolectric does not.
        // WorkManager and App Startup keep their instance in static fields, which outlive a test.
        WorkManagerImpl.getInstance()?.workDatabase?.close()
        for ((type, field) in listOf(WorkManagerImpl::class.java to "sDelegatedInstance",
                WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elrelin.telrotro.androidx-startup")
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.FOLDER_PROPERTY)
        AppDatabase.getInstance(app).close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun put(path: String, text: String) = File(bucket, path).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun awaitWork(id: UUID): WorkInfo.State {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = WorkManager.getInstance(app).getWorkInfoById(id).get().state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        error("work $id did not finish")
    }

    private fun download(start: ((UUID) -> Unit) -> Unit): WorkInfo.State {
        var id: UUID? = null
        start { id = it }
        return awaitWork(id!!)
    }

    /** What the launch does with the remote-config versions (SplashActivity.fetchRemoteConfig). */
    private fun launch(viewModel: DownloadViewModel, version: Long): List<WorkInfo.State> {
        val states = ArrayList<WorkInfo.State>()
        CloudBackgroundManager.setCachedTreeTimestamp(version)
        if (CloudBackgroundManager.isTreeOutdated(app)) {
            states += download(viewModel::downloadBackgroundTree)
            if (states.last() == WorkInfo.State.SUCCEEDED) {
                CloudBackgroundManager.setRemoteTreeTimestamp(CloudBackgroundManager.getCachedTreeTimestamp())
            }
        }
        val fonts = TrendingFontCache.getOrCreateInstance().apply { lastCheckTime = version }
        if (fonts.needsUpdate(app)) {
            states += download(viewModel::downloadTrendingFonts)
            if (states.last() == WorkInfo.State.SUCCEEDED) {
                viewModel.loadTrendingFonts { fonts.saveRemoteTimestamp(fonts.lastCheckTime) }
            }
        } else {
            viewModel.loadTrendingFonts()
        }
        val themes = TrendingThemeCache.getOrCreateInstance().apply { lastCheckTime = version }
        if (themes.needsUpdate(app)) {
            states += download(viewModel::downloadTrendingThemes)
            if (states.last() == WorkInfo.State.SUCCEEDED) themes.saveRemoteTimestamp(themes.lastCheckTime)
        }
        val positions = PositionFontCache.getOrCreateInstance().apply { lastCheckTime = version }
        if (positions.needsUpdate(app)) {
            states += download(viewModel::downloadFontPositions)
            if (states.last() == WorkInfo.State.SUCCEEDED) positions.saveRemoteTimestamp(positions.lastCheckTime)
        }
        // The database executor runs in order: once this task ran, loadTrendingFonts has posted its result.
        java.util.concurrent.FutureTask { }.also { AppDatabase.getDatabaseExecutor().execute(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun newerVersionsDownloadTheListsTheScreensReadAndEqualVersionsDownloadNothing() {
        val viewModel = DownloadViewModel(app)
        assertEquals(List(4) { WorkInfo.State.SUCCEEDED }, launch(viewModel, 7))

        val prefs = AppPreferences.getInstance()
        assertEquals(listOf(7L, 7L, 7L, 7L),
            listOf(prefs.backgroundVersion, prefs.trendingFontVersion, prefs.trendingThemeVersion, prefs.positionFontVersion))
        assertEquals(listOf(3L, 1L, 2L), FontPositionStore().loadFontPositions(app))
        assertEquals(listOf(5, 9), TrendingThemeLoader().loadTrendingThemeIds(app))
        val dao = AppDatabase.getInstance(app).telroTroDao()
        val trending = java.util.concurrent.FutureTask { dao.getAll().filter { it.isTrending }.map { it.id } }
        AppDatabase.getDatabaseExecutor().execute(trending)
        assertEquals(listOf(2L, 4L), trending.get())
        val categories = BackgroundStore(app).loadAllBackgrounds(app).blockingGet()
        assertEquals(listOf("Color", "Gradient", "Neon"), categories.map { it.name })
        assertEquals("neon.zip", (categories[2] as BackgroundCategoryModel).zipFile)

        File(bucket, "font_keyboard/trending_font.json").delete()
        assertEquals(emptyList<WorkInfo.State>(), launch(viewModel, 7))
    }

    @Test
    fun aFailedDownloadKeepsTheStoredVersionAndIsTriedAgain() {
        val viewModel = DownloadViewModel(app)
        launch(viewModel, 3)
        File(bucket, "font_keyboard/position_font.json").delete()

        val states = launch(viewModel, 4)
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED } + WorkInfo.State.FAILED, states)
        assertEquals(3L, AppPreferences.getInstance().positionFontVersion)
        assertTrue(PositionFontCache.getOrCreateInstance().needsUpdate(app))
        // The failed worker emptied the old folder, so the same version is downloaded again.
        PositionFontCache.getOrCreateInstance().lastCheckTime = 3
        assertTrue(PositionFontCache.getOrCreateInstance().needsUpdate(app))
        assertEquals(emptyList<Long>(), FontPositionStore().loadFontPositions(app))
    }

    @Test
    fun versionsAreOutdatedWhenTheyDifferOrTheirFolderIsMissing() {
        val prefs = AppPreferences.getInstance()
        val fonts = TrendingFontCache.getOrCreateInstance()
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
        ZipOutputStream(File(bucket, "neon_keyboard/background/neon/neon.zip").apply { parentFile!!.mkdirs() }.outputStream()).use {
            it.putNextEntry(ZipEntry("a.jpg"))
            it.write("A".toByteArray())
            it.closeEntry()
        }
        put("neon_keyboard/background/neon/neon.png", "T")
        fun photo(vararg keys: Pair<String, String>) = OneTimeWorkRequest.Builder(DownloadPhotoWorker::class.java)
            .setInputData(Data.Builder().apply { keys.forEach { (k, v) -> putString(k, v) } }.build()).build()
            .also { WorkManager.getInstance(app).enqueue(it) }

        assertEquals(WorkInfo.State.FAILED, awaitWork(photo("key_folder_store" to "neon", "key_zip_file" to "neon.zip").id))
        val pack = photo("key_folder_store" to "neon", "key_zip_file" to "neon.zip", "key_thumbnail" to "neon.png")
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(pack.id))
        assertEquals("A", CloudBackgroundManager.getCloudBackgroundFileOrNull(app, "neon", "a.jpg")!!.readText())
        assertTrue(File(app.filesDir, "cloud_background/neon/neon.png").isFile)
        assertFalse(File(app.filesDir, "cloud_background/neon.zip").exists())
    }

    @Test
    fun glideLoadsStorageObjectsThroughTheAppModule() {
        put("neon_keyboard/background/neon/neon.png", "T")
        val ref = FirebaseStorage.getInstance().reference.child("neon_keyboard/background/neon/neon.png")
        @Suppress("UNCHECKED_CAST")
        val loader = Glide.get(app).registry.getModelLoaders(ref).single() as ModelLoader<StorageReference, InputStream>
        var text: String? = null
        loader.buildLoadData(ref, 1, 1, Options())!!.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {
                text = data!!.reader().readText()
            }

            override fun onLoadFailed(e: Exception) = throw e
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("T", text)
    }
}
