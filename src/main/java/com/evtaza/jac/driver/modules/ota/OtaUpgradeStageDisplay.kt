/*
 * Turns one upgrade event (status, processType, result, flow name) into a single display line plus
 * progress-bar state. `of` builds a stage label and a result word separately from the status, then
 * joins whichever are non-empty with a space. Only status 215 shows a progress bar, and its value
 * comes from processType clamped to 0..100. Status codes are the constants of
 * OtaUpgradeProgressJudge.
 */
package com.evtaza.jac.driver.modules.ota

/**
 * OTA 升级任务阶段展示：文案、是否显示进度条及进度。
 */
data class OtaUpgradeStageDisplay(
    val contentText: String,
    val showProgress: Boolean,
    val progress: Int
) {

    /**
     * Holds only the factory and its helper; the data class carries no other state.
     */
    companion object {

        /** 按结果选文案：null=进行中，0=成功，其它=失败 */
        private fun stageResultText(result: Int?, success: String, failure: String, pending: String) =
            when (result) {
                // A null result means the stage is still running, so the pending word is used.
                null -> pending
                0 -> success
                else -> failure
            }

        /**
         * 将一条升级状态转成展示文案。
         *
         * @param status 升级状态码
         * @param processType 221 时：1=升级开始 0=升级结束；215 时为安装进度
         * @param result 阶段结果：null=进行中，0=成功，非0=失败
         * @param flowLabel 当前流程名称
         */
        fun of(status: Int?, processType: Int?, result: Int?, flowLabel: String?): OtaUpgradeStageDisplay {
            // A null flow name becomes empty, so labels that embed it simply lose that prefix.
            val flow = flowLabel.orEmpty()

            // For 221 and unknown statuses the result word is null, so a boundary event shows only
            // its label.
            val content = when (status) {
                OtaUpgradeProgressJudge.STATUS_DOWNLOADING_START -> "下载中"
                OtaUpgradeProgressJudge.STATUS_DOWNLOADING -> "下载中"
                OtaUpgradeProgressJudge.STATUS_DOWNLOAD_RESULT -> stageResultText(result, "下载成功", "下载失败", "下载中")
                OtaUpgradeProgressJudge.STATUS_PRE_CHECK -> stageResultText(result, "检测通过", "检测不通过", "检测中")
                OtaUpgradeProgressJudge.STATUS_INSTALLING -> "升级中"
                OtaUpgradeProgressJudge.STATUS_INSTALL_RESULT -> stageResultText(result, "升级成功", "升级失败", "升级中")
                OtaUpgradeProgressJudge.STATUS_ROLLBACK -> when (result) {
                    0 -> "回滚成功"
                    null -> "回滚中"
                    else -> "回滚失败"
                }
                else -> null
            }
            val text = when (status) {
                OtaUpgradeProgressJudge.STATUS_DOWNLOADING_START, OtaUpgradeProgressJudge.STATUS_DOWNLOADING -> "${flow}升级包下载"
                OtaUpgradeProgressJudge.STATUS_DOWNLOAD_RESULT -> "${flow}升级包下载"
                OtaUpgradeProgressJudge.STATUS_PRE_CHECK -> "前置条件检测"
                OtaUpgradeProgressJudge.STATUS_INSTALLING, OtaUpgradeProgressJudge.STATUS_INSTALL_RESULT -> "${flow}升级包安装"
                OtaUpgradeProgressJudge.STATUS_ROLLBACK -> "升级失败${flow}回滚"
                // On 221 with a processType other than 1 or 0, both label and result word are
                // null.
                OtaUpgradeProgressJudge.STATUS_UPGRADE_BOUNDARY -> when (processType) {
                    OtaUpgradeProgressJudge.PROCESS_UPGRADE_START -> "升级开始"
                    OtaUpgradeProgressJudge.PROCESS_UPGRADE_END -> "升级结束"
                    else -> null
                }
                else -> null
            }

            // Nulls and empties are dropped before joining, so contentText is empty when neither
            // part exists. Example: status 216 with result 3 gives the install label, a space,
            // then the failure word.
            val parts = listOf(text, content).filter { !it.isNullOrEmpty() }.joinToString(" ")
            // Example: status 215 with processType 130 gives progress 100, and null gives 0. Any
            // other status gives no bar and progress 0.
            return OtaUpgradeStageDisplay(
                contentText = parts,
                showProgress = status == OtaUpgradeProgressJudge.STATUS_INSTALLING,
                progress = if (status == OtaUpgradeProgressJudge.STATUS_INSTALLING) (processType ?: 0).coerceIn(0, 100) else 0
            )
        }
    }
}
