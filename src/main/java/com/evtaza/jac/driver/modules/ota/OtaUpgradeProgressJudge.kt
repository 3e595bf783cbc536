package com.evtaza.jac.driver.modules.ota

/**
 * OTA 升级任务进度判定。
 *
 * 结论在 upgradeStatus=221（升级边界）上，由 processType 区分起点/终点：
 *  - processType=1（升级开始）→ 进行中；
 *  - processType=0（升级结束）→ 任务结束，以 result 定成败；
 *  其它 processType → 边界事件，进行中。
 * 其它状态下记录阶段失败（213/214/216 的 result≠0，或 217 回滚）。记录过阶段失败后，
 * 每个非边界事件消耗一次宽限（[GRACE_POLLS]），耗尽即判失败。
 */
class OtaUpgradeProgressJudge {

    enum class Outcome {
        /** 进行中，继续轮询 */
        PENDING,
        /** 成功（终态） */
        SUCCESS,
        /** 失败（终态） */
        FAILURE
    }

    /** 已开始升级（processType=1 事件已出现） */
    var upgradeStarted: Boolean = false
        private set

    /** 最近一次失败的错误码（result≠0） */
    var lastFailureResult: Int? = null
        private set

    /** 是否记录过失败 */
    var hasStageFailure: Boolean = false
        private set

    /** 记录过阶段失败后剩余的非边界事件数，归零即判失败 */
    private var graceRemaining = GRACE_POLLS

    /**
     * 处理一个升级事件。
     *
     * @param upgradeStatus 当前升级状态
     * @param processType 升级过程类型（仅 upgradeStatus=221 时有效）
     * @param result 升级结果（0=成功，非0=失败）
     */
    fun evaluate(upgradeStatus: Int?, processType: Int?, result: Int?): Outcome {
        // 1) 结论在边界事件(221) 上，由 processType 区分起点/终点
        return when (upgradeStatus) {
            // Only status 221 can reach a verdict. A null or unknown status takes the else branch,
            // and once a stage failure is recorded it still uses up grace.
            STATUS_UPGRADE_BOUNDARY -> when (processType) {
                PROCESS_UPGRADE_START -> {
                    // 升级开始 → 进行中
                    upgradeStarted = true
                    Outcome.PENDING
                }
                // An end event finalizes whether or not a start event was seen. An explicit result
                // of 0 gives SUCCESS even after earlier stage failures.
                PROCESS_UPGRADE_END -> finalizeOutcome(result)
                else -> Outcome.PENDING
            }
            // 2) 其它状态：中间过程，记录阶段失败原因
            else -> {
                // Boundary events never use up grace. With GRACE_POLLS=15, the failing event
                // itself counts, so the 15th non-boundary event from it returns FAILURE. Grace
                // never resets, so every later one also returns FAILURE.
                recordStageFailure(upgradeStatus, result)
                // 已有阶段失败时消耗宽限，耗尽即判失败
                if (hasStageFailure && --graceRemaining <= 0) Outcome.FAILURE else Outcome.PENDING
            }
        }
    }

    /** 任务结束（upgradeStatus=221 processType=0），以 result 定成败 */
    private fun finalizeOutcome(result: Int?): Outcome = when {
        // result 非 0/null → 升级失败，记录错误码
        result != null && result != 0 -> {
            lastFailureResult = result
            // This is set so that a later end event with a null result also finalizes as FAILURE.
            hasStageFailure = true
            Outcome.FAILURE
        }
        // 无结果时由 [hasStageFailure] 决定成败
        result == null && hasStageFailure -> Outcome.FAILURE
        else -> Outcome.SUCCESS
    }

    /**
     * 记录阶段失败原因（不作结论）：
     * - 213 下载结果、214 升级前检查、216 安装结果：result≠0 才判失败（0=成功）；
     * - 217 回滚：回滚状态本身即失败信号，result=0 也判失败。
     */
    private fun recordStageFailure(upgradeStatus: Int?, result: Int?) {
        val failed = when (upgradeStatus) {
            // A null result here means the stage is still running, not that it failed.
            STATUS_DOWNLOAD_RESULT, STATUS_PRE_CHECK, STATUS_INSTALL_RESULT -> result != null && result != 0
            STATUS_ROLLBACK -> true
            else -> false
        }
        if (!failed) return
        hasStageFailure = true
        // A rollback with result 0 or null marks a failure but keeps the previous error code.
        if (result != null && result != 0) lastFailureResult = result
    }

    companion object {
        /** 升级过程状态：升级边界（区分开始/结束） */
        const val STATUS_UPGRADE_BOUNDARY = 221
        /** 升级过程状态：下载开始/下载中 */
        const val STATUS_DOWNLOADING_START = 211
        /**
         * Statuses 211, 212 and 215 are never recorded as failures.
         */
        const val STATUS_DOWNLOADING = 212
        /** 升级过程状态：下载结果（result=0 成功，非0 失败） */
        const val STATUS_DOWNLOAD_RESULT = 213
        /** 升级过程状态：升级前检查结果（result=0 通过，非0 失败） */
        const val STATUS_PRE_CHECK = 214
        const val STATUS_INSTALLING = 215
        /** 升级过程状态：安装结果（result=0 成功，非0 失败） */
        const val STATUS_INSTALL_RESULT = 216
        /** 升级过程状态：回滚 */
        const val STATUS_ROLLBACK = 217

        /** 221 上的 processType=1（升级开始）/0（升级结束） */
        const val PROCESS_UPGRADE_START = 1
        const val PROCESS_UPGRADE_END = 0

        /** 记录阶段失败后的宽限事件数 */
        private const val GRACE_POLLS = 15
    }
}
