/*
 * Builds a Configuration whose locale follows a language tag, changing it only when the tag's
 * language or country differs from the first system locale.
 */
package app.mini.privatebrowser.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

fun Context.createLanguageConfig(languageTag: String?): Configuration {
    val config = applicationContext.resources.configuration
    val targetLocale = findLocale(config, languageTag)
    if (targetLocale != null) {
        config.setLocale(targetLocale)
    }
    return config
}

private fun findLocale(config: Configuration, languageTag: String?): Locale? {
    if (languageTag.isNullOrEmpty()) {
        return null
    }

    val systemLocale = config.getSystemLocale()

    // For "pt-BR" the parts are "pt" and "BR"; a tag with one part, or with three or more like
    // "zh-Hant-TW", keeps only the language ("zh") and an empty country.
    val (languagePart, countryPart) = if (languageTag.split('-').size == 2) {
        val languageSplit = languageTag.split('-')
        Pair(languageSplit[0], languageSplit[1])
    } else {
        Pair(languageTag.split('-')[0], "")
    }

    return if (systemLocale.language != languagePart || systemLocale.country != countryPart) {
        // the language tag differs from the system locale
        Locale(languagePart, countryPart)
    } else {
        // the current systemLocale matches the tag -> changing is not necessary
        null
    }
}

fun Configuration.getSystemLocale(): Locale {
    // From API 24 (N) on, the configuration holds a locale list, and its first entry counts as the
    // system locale.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        locales[0]
    } else {
        @Suppress("deprecation")
        locale
    }
}
