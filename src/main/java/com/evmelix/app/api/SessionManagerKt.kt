package com.evmelix.app.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Renaming the file orphans sessions already stored under the old name.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "evmelix_session")
