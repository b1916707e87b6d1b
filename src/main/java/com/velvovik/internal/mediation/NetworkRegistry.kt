package com.velvovik.internal.mediation

/**
 * The ad networks by id, 0 to 33: their names, as the remote config gives them, and their adapters.
 */
internal object NetworkRegistry {

    private val names = arrayOfNulls<String>(34)
    private val adapters = arrayOfNulls<MediationAdapter>(34)

    fun register(id: Int, name: String) {
        names[id] = name
    }

    fun get(id: Int): NetworkInfo = NetworkInfo(id, names.getOrNull(id) ?: "Network$id")

    /**
     * The adapter class of a network is com.velvovik.adapters.<name>Adapter; null when the app
     * does not hold it.
     */
    fun getAdapter(id: Int): MediationAdapter? = synchronized(adapters) {
        adapters[id] ?: try {
            val type = Class.forName("com.velvovik.adapters.${get(id).name}Adapter")
            (type.getDeclaredConstructor().newInstance() as MediationAdapter).also {
                it.networkId = id
                adapters[id] = it
            }
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
