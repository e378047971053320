/*
 * Stores a login token and a JSON-encoded user in a preferences DataStore, blocking the calling
 * thread on every read and write.
 */
package com.evmelix.app.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * Every SessionManager instance shares this evmelix_session store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "evmelix_session")

class SessionManager(private val context: Context) {
    private val gson = Gson()
    private val KEY_TOKEN = stringPreferencesKey("token")
    private val KEY_USER = stringPreferencesKey("user")

    fun save(token: String, user: UserDto) = runBlocking {
        // Both keys are written in one edit, so the token and the user are saved together.
        context.dataStore.edit { it[KEY_TOKEN] = token; it[KEY_USER] = gson.toJson(user) }
    }

    // When no token is saved, this returns an empty string rather than null.
    val token: String get() = runBlocking { context.dataStore.data.first()[KEY_TOKEN] ?: "" }

    val user: UserDto? get() = runBlocking {
        context.dataStore.data.first()[KEY_USER]?.let { gson.fromJson(it, UserDto::class.java) }
    }

    // Clears every key in the store, not only the token and the user.
    fun clear() = runBlocking { context.dataStore.edit { it.clear() } }
}
