/*
 * Reads and writes the whole SearchSettings as a single unit.
 */
package app.mini.privatebrowser.search.repository

import app.mini.privatebrowser.search.model.provider.SearchSettings

interface SearchSettingsStore {
    fun loadSettings(): SearchSettings
    fun saveSettings(settings: SearchSettings)
}
