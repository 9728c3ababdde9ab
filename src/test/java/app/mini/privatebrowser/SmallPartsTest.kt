/*
 * Covers several small helpers one after another. Clipboard copying comes with a toast, and the
 * DuckDuckGo suggestion client handles URL building and response parsing. WebPermissions tracks a
 * state per resource, and locale configs are built from a language tag. The test also checks that
 * shared preferences are a single instance, which dispatcher coroutines run on, lookups in
 * SortedNameList, presenter binding, and the callback of ActivityIntentRequest. Each check builds
 * its own object, so only the preferences and clipboard are shared through the application
 * context.
 */
package app.mini.privatebrowser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE
import android.webkit.PermissionRequest.RESOURCE_MIDI_SYSEX
import android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE
import app.mini.privatebrowser.history.presenter.PresenterBinder
import app.mini.privatebrowser.history.presenter.PresenterView
import app.mini.privatebrowser.legacy.extensions.setClipboardWithToast
import app.mini.privatebrowser.legacy.permission.PermissionState
import app.mini.privatebrowser.legacy.permission.WebPermissions
import app.mini.privatebrowser.search.suggest.Suggestion.SuggestItem
import app.mini.privatebrowser.search.suggest.api.DuckDuckGoSuggestApi
import app.mini.privatebrowser.model.PresenterModel
import app.mini.privatebrowser.ui.base.ActivityIntentRequest
import app.mini.privatebrowser.ui.base.MainPreferences
import app.mini.privatebrowser.util.Item
import app.mini.privatebrowser.util.SortedNameList
import app.mini.privatebrowser.util.createLanguageConfig
import app.mini.privatebrowser.util.launchCoroutine
import app.mini.privatebrowser.util.getSystemLocale
import com.squareup.moshi.JsonReader
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun copyTextPutsItOnTheClipboardWithAToast() {
        context.setClipboardWithToast("some text")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("some text", clipboard.primaryClip!!.getItemAt(0).text)
        // The toast repeats the copied text after a fixed prefix.
        assertEquals("Copied to clipboard: some text", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun duckDuckGoEncodesTheQueryAndReadsThePhrases() {
        val api = DuckDuckGoSuggestApi()
        // The query is form-encoded: the space becomes + and & becomes %26.
        assertEquals("https://duckduckgo.com/ac/?q=a+b%26c", api.buildUrl("a b&c").toString())
        val json = """[{"phrase":"one","score":3},"kotlin",{"phrase":"two"}]"""
        // Array entries that are not objects, such as "kotlin", are skipped; only "phrase" is read
        // and "score" is ignored.
        assertEquals(listOf(SuggestItem("one"), SuggestItem("two")), api.parseResponse(JsonReader.of(Buffer().writeUtf8(json))))
        // A top-level object instead of an array gives an empty list.
        assertEquals(emptyList<SuggestItem>(), api.parseResponse(JsonReader.of(Buffer().writeUtf8("{}"))))
    }

    @Test
    fun webPermissionsKeepEachResourceState() {
        // Only the resource passed to create starts out granted; all others start out
        // unconfigured.
        val permissions = WebPermissions.create(arrayOf(RESOURCE_VIDEO_CAPTURE))
        assertTrue(permissions.isGranted(arrayOf(RESOURCE_VIDEO_CAPTURE)))
        assertTrue(permissions.hasUnconfigured(arrayOf(RESOURCE_AUDIO_CAPTURE)))
        permissions.grant(arrayOf(RESOURCE_MIDI_SYSEX))
        permissions.deny(arrayOf(RESOURCE_AUDIO_CAPTURE))
        // isGranted needs every listed resource granted, and audio was just denied.
        assertFalse(permissions.isGranted(arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)))
        // Audio is denied and MIDI is granted, so neither is unconfigured.
        assertFalse(permissions.hasUnconfigured(arrayOf(RESOURCE_AUDIO_CAPTURE, RESOURCE_MIDI_SYSEX)))
        // Granted resources come back in the order video, then MIDI.
        assertArrayEquals(arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_MIDI_SYSEX), permissions.grantedResources)
        // Equality ignores id, so a copy with another id is still equal; it compares resource
        // states.
        assertEquals(permissions, permissions.copy(id = 7))
        // A fresh object with only video granted differs, because the other states differ.
        assertNotEquals(permissions, WebPermissions.create(arrayOf(RESOURCE_VIDEO_CAPTURE)))
        // fromValue(2) maps to DENIED, and 3 is outside the known values, so it fails.
        assertEquals(PermissionState.DENIED, PermissionState.fromValue(2))
        assertTrue(runCatching { PermissionState.fromValue(3) }.isFailure)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun languageConfigChangesOnlyAnotherLocale() {
        // A tag with a region is split into language and country, so "fr-FR" gives fr/FR.
        assertEquals(Locale("fr", "FR"), context.createLanguageConfig("fr-FR").getSystemLocale())
        // A tag without a region gives an empty country.
        assertEquals(Locale("de", ""), context.createLanguageConfig("de").getSystemLocale())
        // A null tag leaves the current locale in place.
        val unchanged = context.createLanguageConfig(null).getSystemLocale()
        // Asking for the locale already in use gives that same locale back.
        assertEquals(unchanged, context.createLanguageConfig("${unchanged.language}-${unchanged.country}").getSystemLocale())
    }

    @Test
    fun smallParts() {
        val preferences = MainPreferences.getPreferences(context)
        // commit() writes synchronously, so the value can be read straight after.
        preferences.edit().putString("k", "v").commit()
        // The same instance comes back whether the activity-level or application context is
        // passed.
        assertSame(preferences, MainPreferences.getPreferences(context.applicationContext))
        assertEquals("v", MainPreferences.getPreferences(context).getString("k", null))

        var thread: String? = null
        // join() waits for the launched job, so thread has been set before the assertion.
        runBlocking { launchCoroutine { thread = Thread.currentThread().name }.join() }
        // The thread name shows launchCoroutine runs on the default dispatcher's pool.
        assertTrue(thread!!.startsWith("DefaultDispatcher"))

        // The items are given out of order; lookup works by name.
        val names = SortedNameList(arrayOf("pear", "apple", "fig").map { object : Item { override val name = it } }.toTypedArray())
        assertTrue("apple" in names && "fig" in names && "pear" in names)
        assertFalse("banana" in names)

        val view = PresenterView()
        val model = PresenterModel()
        // Binding puts the model onto the view.
        PresenterBinder.bindPresenter(view, model)
        assertSame(model, view.model)

        var result = 0
        val request = ActivityIntentRequest(Intent("a")) { _, code, _ -> result = code }
        // The stored callback receives the result code passed in, here 7.
        request.getCallback()!!(context, 7, null)
        assertEquals(7, result)
        assertEquals("a", request.getIntent().action)
    }
}
