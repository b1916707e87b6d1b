package com.velvovik.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.velvovik.sdk.base.CASHandler

/**
 * Holds back requests while the device is offline and posts them again when a network is back.
 */
internal object RequestScheduler : ConnectivityManager.NetworkCallback() {

    private var context: Context? = null
    private val pending = ArrayList<Runnable>()

    // Takes the app context of the first load.
    fun init(context: Context) {
        if (this.context == null) this.context = context.applicationContext
    }

    private val manager get() = context?.getSystemService(ConnectivityManager::class.java)

    @Suppress("DEPRECATION")
    fun shouldPostpone(task: Runnable): Boolean {
        val manager = manager ?: return false
        if (manager.activeNetworkInfo?.isConnected == true) return false
        synchronized(pending) {
            if (pending.isEmpty()) manager.registerDefaultNetworkCallback(this)
            if (task !in pending) pending.add(task)
        }
        return true
    }

    override fun onAvailable(network: Network) {
        val tasks = synchronized(pending) {
            manager?.unregisterNetworkCallback(this)
            pending.toList().also { pending.clear() }
        }
        for (task in tasks) CASHandler.post(task)
    }
}
