/*
 * Request body holding one email, sent by bossAddWorker to boss/add-worker.
 */
package com.evmelix.app.api

data class AddWorkerRequest(val email: String)
