/*
 * Defines what a waterfall offers: starting and cancelling a walk, taking each unit's load result,
 * and finding units and the cached one for the controller.
 */
package com.velvovik.internal.mediation

internal interface WaterfallHost {

    val logTag: String

    fun start(controller: MediationController)

    fun cancel()

    fun onTaskResult(task: MediationUnit, isSuccess: Boolean)

    fun onWinnerSelected(winner: MediationUnit, other: MediationUnit?)

    fun onUnitWinner(unit: MediationUnit)

    fun findCachedUnit(): MediationUnit?

    fun getCachedUnit(): MediationUnit?

    fun getUnitCount(): Int

    fun getUnit(index: Int): MediationUnit

    fun resetBeginIndex()

    fun isComplete(): Boolean

    fun setController(controller: MediationController?)
}
