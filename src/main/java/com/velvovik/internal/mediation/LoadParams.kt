package com.velvovik.internal.mediation

import android.content.Context

/**
 * What one load asks for.
 */
internal class LoadParams(val context: Context, val format: String) {

    /**
     * True when the request was made for the same format.
     */
    fun isCompatible(request: MediationRequest): Boolean = request.params?.format == format
}
