/*
 * Runs an ordered array of mediation units one at a time on the CAS handler. Each eligible unit is
 * loaded until one holds a compatible cached ad or the list runs out, and the result goes to the
 * linked controller. unitIndex is the cursor, and units.size means complete. start rewinds the
 * cursor to half the last winning position when that position is tracked. Each unit is attached at
 * construction and reports back through onTaskResult, which moves the cursor on failure and posts
 * run again. cancel destroys every unit and unlinks the controller, so later runs and callbacks
 * return early.
 */
package com.velvovik.internal.mediation

import android.util.Log

import com.velvovik.internal.services.RequestScheduler
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.sdk.base.CASHandler
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdNetwork
import com.cleversolutions.ads.android.CAS

internal class MediationWaterfall(
    private val units: Array<MediationUnit>,
    useBeginIndex: Boolean
) : Runnable, WaterfallHost {

    private var controller: MediationController? = null
    /**
     * A value of -1 turns off tracking of the winning position. A value of 0 or more records where
     * the last compatible cached unit was found.
     */
    private var beginIndex = if (useBeginIndex) 0 else -1
    /**
     * Starting at units.size makes the waterfall count as complete until start rewinds it.
     */
    private var unitIndex = units.size

    override val logTag: String
        get() = (controller?.logTag ?: "Unlinked") + " > Waterfall"

    @get:JvmName("cachedUnitOrNull")
    private val cachedUnit: MediationUnit?
        get() {
            for (unit in units) {
                if (unit.isAdCached())
                    return unit
            }
            return null
        }

    init {
        for (unit in units) {
            unit.attach(this)
        }
    }

    override fun run() {
        val controller = controller ?: return
        // A postponed run neither moves the cursor nor finishes, so a later run carries on from
        // the same unit.
        if (RequestScheduler.shouldPostpone(this)) {
            if (CAS.settings.debugMode)
                Log.println(Log.VERBOSE, "CAS.AI", "$logTag: Request was postponed")
            return
        }
        val params = controller.mainRequest
        if (params == null) {
            if (CAS.settings.debugMode)
                Log.println(
                    Log.DEBUG,
                    "CAS.AI",
                    "$logTag: Skipped with no load params"
                )
            finishRequest(controller)
            return
        }

        while (unitIndex < units.size) {
            val task = units[unitIndex]
            // Units below the controller's minimum priority are passed over without being loaded.
            if (task.loadConfig.priority < controller.minPriority) {
                unitIndex++
                continue
            }
            val floor = controller.floor
            // A unit priced below a positive floor ends the whole walk rather than being skipped,
            // so every later unit stays unloaded.
            if (floor > .0 && task.request.price < floor) {
                if (CAS.settings.debugMode)
                    Log.println(
                        Log.DEBUG,
                        "CAS.AI",
                        logTag + ": Skipped with floor $floor"
                    )
                break
            }
            // A unit already in state 10 holds the cursor, and run waits for its onTaskResult.
            if (task.state == 10) return

            if (task.shouldSkip()) {
                unitIndex++
                continue
            }

            if (task.isAdCached()) {
                // The cursor is not moved on a compatible hit, so this unit stays current and its
                // index is remembered as the winning position.
                if (params.isCompatible(task.request)) {
                    controller.onUnitSelected(task, this)
                    controller.setPrice(task.request.price)
                    if (beginIndex >= 0) beginIndex = unitIndex
                    break
                } else if (CAS.settings.debugMode) {
                    Log.println(
                        Log.DEBUG,
                        "CAS.AI",
                        "${task.logTag}: The ad will be destroyed due to a change in the requested ad size."
                    )
                }
                // An incompatible cached ad is destroyed, and the same unit is loaded again below
                // with the current params.
                task.destroy()
            }

            // Setting state 10 before load makes the check at the top of the loop hold the cursor
            // on this unit until its result arrives.
            if (task.state != 10) {
                task.loadResult = null
                task.ad = null
                task.state = 10
                task.request.setRequest(params)
                task.request.setCallback(task)
                task.request.load()
            }
            controller.onUnitSelected(task, this)
            return
        }

        // When the walk ran off the end with tracking on, the next start begins from index 0.
        if (beginIndex >= 0 && unitIndex >= units.size) {
            beginIndex = 0
        }
        finishRequest(controller)
    }

    override fun start(controller: MediationController) {
        this.controller = controller
        if (isComplete()) {
            // Restart from half of the last winning position
            unitIndex = beginIndex / 2
            if (CAS.settings.debugMode) {
                Log.println(
                    Log.VERBOSE,
                    "CAS.AI",
                    "$logTag: Begin request from place $unitIndex"
                )
            }
        }
        CASHandler.post(this)
    }

    override fun cancel() {
        for (unit in units) {
            unit.destroy()
        }
        // Moving the cursor to the end marks the waterfall complete, and clearing controller makes
        // later runs and callbacks return at once.
        unitIndex = units.size
        controller = null
    }

    override fun onTaskResult(task: MediationUnit, isSuccess: Boolean) {
        val controller = controller ?: return
        // The cursor is captured before it moves, so the repost check below uses the position that
        // produced this result.
        val taskIndex = unitIndex
        if (isSuccess) {
            // Bid ads are rejected here. The unit is destroyed, given error code 10 and passed
            // back to the controller, and the cursor does not move.
            if (task.ad is MediationAdBid) {
                val error = AdError(
                    10,
                    "Bid Ad not supported in the processing")
                val ad = task.ad
                val network = if (ad == null) "null"
                else if (ad.sourceId == 32) ad.sourceName
                else AdNetwork.getDisplayName(ad.sourceId)
                Log.println(
                    Log.ERROR,
                    "CAS.AI",
                    "${task.logTag} > $network: $error"
                )
                task.destroy()
                task.onError(error, true)
                controller.onUnitSelected(task, this)
            } else {
                controller.setPrice(task.request.price)
            }
        } else if (taskIndex < units.size && units[taskIndex] === task) {
            unitIndex = taskIndex + 1
            controller.onUnitSelected(task, this)
        }
        // No repost happens once the waterfall is complete, so finishRequest is not run twice.
        if (taskIndex < units.size)
            CASHandler.post(this)
    }

    override fun onWinnerSelected(winner: MediationUnit, other: MediationUnit?) {}

    override fun onUnitWinner(unit: MediationUnit) {}

    override fun findCachedUnit(): MediationUnit? = cachedUnit

    override fun getCachedUnit(): MediationUnit? = cachedUnit

    override fun getUnitCount(): Int = units.size

    override fun getUnit(index: Int): MediationUnit = units[index]

    override fun resetBeginIndex() {
        if (beginIndex >= 0) beginIndex = 0
    }

    override fun isComplete(): Boolean = unitIndex >= units.size

    override fun setController(controller: MediationController?) {
        this.controller = controller
    }

    private fun finishRequest(controller: MediationController) {
        unitIndex = units.size
        if (CAS.settings.debugMode) {
            val sb = StringBuilder("$logTag: ")
            if (units.isNotEmpty()) {
                // One character per unit describing its state
                sb.apply {
                    for (unit in units) {
                        // One character per unit: '~' for state 10, '>' for 16, '_' for 1 and 15.
                        // Other states show '+' if cached, '*' if loadResult is null, otherwise
                        // '-'.
                        append(
                            when (unit.state) {
                                1 -> '_'
                                10 -> '~'
                                15 -> '_'
                                16 -> '>'
                                else -> if (unit.isAdCached()) '+' else if (unit.loadResult == null) '*' else '-'
                            }
                        )
                    }
                }
                Log.println(Log.VERBOSE, "CAS.AI", sb.toString())
            }
        }
        controller.finish()
    }
}
