/*
 * Counts exception statistics by type and key: records are buffered in a lock-free queue, merged
 * into a JSON cache file by background tasks, and the file is reported when due. Each record call
 * goes through saveRecord. It enqueues a StatsItem and then either starts QueueDrainTask at once
 * through triggerSave or schedules SaveScheduleTask 100 ms ahead, depending on queue size, call
 * count and time since the last save. The drain task hands batches to saveItems, which merges them
 * into a copy of the cached map (loaded from the file on first use) and writes the file. The
 * saving flag and the lock-guarded saveFuture keep one pending or running save at a time, and the
 * static accessors let the package's task classes reach this shared state.
 */
package cn.jiguang.commons.a;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 异常统计类
 * 
 * 该类负责管理异常统计数据，包括数据的存储、缓存和上报
 * 使用单例模式确保全局只有一个实例，使用队列异步处理数据存储
 */
public final class ExceptionStats {

    /**
     * 持久化存储的文件名
     */
    private static final String cacheFileName = StatsConfig.CACHE_FILE_NAME;

    /**
     * 临时文件名
     */
    private static final String tempFileName = StatsConfig.TEMP_FILE_NAME;

    /**
     * 当前线程标记
     */
    private static final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();

    /**
     * 延迟保存的ScheduledFuture
     */
    private volatile ScheduledFuture<?> saveFuture;

    /**
     * 是否启用统计功能 - 默认为true
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * 统计数据队列
     */
    private final ConcurrentLinkedQueue<StatsItem> statsQueue = new ConcurrentLinkedQueue<>();

    /**
     * 队列大小计数器
     */
    private final AtomicInteger queueSize = new AtomicInteger(0);

    /**
     * 统计数据内存缓存
     */
    private final AtomicReference<HashMap<String, HashMap<String, Integer>>> statsCache = 
        new AtomicReference<>();

    /**
     * 最后一次保存时间
     */
    private final AtomicLong lastSaveTime = new AtomicLong(0);

    /**
     * 时间窗口内的调用次数
     */
    private final AtomicInteger recentCount = new AtomicInteger(0);

    /**
     * 线程同步锁
     */
    private final Object lock = new Object();
    
    /**
     * 正在执行保存的标志
     */
    private final AtomicBoolean saving = new AtomicBoolean(false);
    
    /**
     * 丢弃计数
     */
    private final AtomicInteger droppedCount = new AtomicInteger(0);

    /**
     * 队列满时的触发计数器 - 避免重复触发
     */
    private final AtomicInteger fullTriggerCount = new AtomicInteger(0);
    
    /**
     * 保存任务
     */
    private final Runnable saveTask = new QueueDrainTask(this);

    /**
     * 上报任务
     */
    private final Runnable reportTask = new ReportTask(this);

    /**
     * 应用上下文（从AppContext获取）
     */
    private Context context;

    /**
     * 类型代码映射表
     */
    private static final HashMap<Integer, String> typeCodes = new HashMap<Integer, String>();
    
    // 静态初始化块 - 在类加载时就初始化类型代码映射表
    static {
        // 定义自定义类型代码和对应的类型字符串映射关系
        typeCodes.put(1100, "11");
        // Only codes present in this table are accepted by recordByTypeCode; a code not listed is
        // ignored there without any log.
        typeCodes.put(1500, "6");
        typeCodes.put(1502, "7");
        typeCodes.put(1505, "9");
        typeCodes.put(1501, "8");
        typeCodes.put(1614, "14");
        typeCodes.put(1104, "18");
        typeCodes.put(1112, "19");
    }

    /**
     * 私有构造函数，防止外部实例化
     */
    private ExceptionStats() {
        // The context is captured once at construction and is later used only by isFileTooLarge to
        // locate the cache file under the app's files directory.
        this.context = AppContext.getContext();
    }

    /**
     * 委托给私有构造函数
     */
    public ExceptionStats(byte unused) {
        // The byte argument is never read; the instance is built exactly as the private
        // constructor builds it.
        this();
    }

    /**
     * 获取ExceptionStats实例
     * @return ExceptionStats实例
     */
    public static ExceptionStats getInstance() {
        // Delegates to ExceptionStatsFactory; no instance is created in this class's static code.
        return ExceptionStatsFactory.getInstance();
    }

    /**
     * 获取保存中标志
     */
    public static AtomicBoolean getSaving(ExceptionStats instance) {
        // These accessors return the live objects rather than copies, so every change the task
        // classes make through them acts directly on this instance's state.
        return instance.saving;
    }

    /**
     * 获取统计数据队列
     */
    public static ConcurrentLinkedQueue<StatsItem> getQueue(ExceptionStats instance) {
        return instance.statsQueue;
    }

    /**
     * 获取队列大小计数器
     */
    public static AtomicInteger getQueueSize(ExceptionStats instance) {
        return instance.queueSize;
    }

    /**
     * 获取队列满触发计数器
     */
    public static AtomicInteger getFullTriggerCount(ExceptionStats instance) {
        return instance.fullTriggerCount;
    }

    /**
     * 获取线程同步锁
     */
    public static Object getLock(ExceptionStats instance) {
        return instance.lock;
    }

    /**
     * 获取保存任务
     */
    public static Runnable getSaveTask(ExceptionStats instance) {
        return instance.saveTask;
    }

    /**
     * 清除延迟保存的Future
     */
    public static ScheduledFuture<?> clearSaveFuture(ExceptionStats instance, ScheduledFuture<?> future) {
        // The future argument is not read: the field is always set to null and null is returned.
        // Callers hold the lock around this call, as SaveScheduleTask does, because scheduleSave
        // and triggerSave read and replace the same field under that lock.
        instance.saveFuture = null;
        return null;
    }

    /**
     * 获取持久化存储的文件名
     */
    public static String getCacheFileName() {
        return cacheFileName;
    }

    /**
     * 获取临时文件名
     */
    public static String getTempFileName() {
        return tempFileName;
    }
    
    /**
     * 调度延迟保存
     */
    private void scheduleSave() {
        // The lock makes the check and the assignment of saveFuture one step, so two threads
        // recording at once cannot both schedule a delayed save.
        synchronized (lock) {
            // 只有当没有正在等待的保存任务或当前没有正在执行的保存任务时，才安排新任务
            if ((saveFuture == null || saveFuture.isDone()) && !saving.get()) {
                // With a 100 ms delay, records that arrive in a quiet burst (for example three
                // calls 20 ms apart) share one delayed drain instead of starting one each.
                saveFuture = TaskExecutor.getInstance().schedule(new SaveScheduleTask(this), 100L, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * 从缓存或文件获取统计Map
     * @return 统计数据Map
     */
    private HashMap<String, HashMap<String, Integer>> getStatsMap() {
        // 优先使用缓存
        HashMap<String, HashMap<String, Integer>> cached = statsCache.get();
        // The cached map is returned as is, not copied, so a caller that changes it changes the
        // cache; saveItems therefore works on a copy.
        if (cached != null) {
            return cached;
        }
        
        // 从文件加载并缓存
        try {
            // A missing or unreadable file gives null here and is treated as an empty object,
            // which parseStats turns into an empty map.
            JSONObject existingJson = FileCache.readJson(ExceptionStats.cacheFileName);
            if (existingJson == null) {
                existingJson = new JSONObject();
            }
            
            HashMap<String, HashMap<String, Integer>> statsMap = parseStats(existingJson);
            statsCache.set(statsMap);
            return statsMap;
        } catch (Throwable e) {
            // On failure an empty map is cached, so later calls do not try the file again and the
            // next successful save overwrites the file with new data only.
            JLogger.warn("JEXS", "get cache err: " + e.getMessage());
            // 发生异常时返回空Map
            HashMap<String, HashMap<String, Integer>> newMap = new HashMap<>();
            statsCache.set(newMap);
            return newMap;
        }
    }
    
    /**
     * 上报统计数据（公共API方法）
     */
    public final void report() {
        // 检查开关
        if (!enabled.get()) {
            // While disabled, no report starts even if the cache file is over the size limit.
            JLogger.info("JEXS", "stats disabled, skip report");
            return;
        }
        
        // Both checks are always evaluated; either an elapsed interval or an oversized cache file
        // is enough to start a report.
        boolean shouldReport = isReportDue();
        boolean isDataTooLarge = isFileTooLarge();

        if (shouldReport || isDataTooLarge) {
            JLogger.info("JEXS", "start report");
            // The report runs on the executor, so this call returns without waiting for file or
            // network work.
            TaskExecutor.getInstance().execute(reportTask, TaskPriority.NETWORK);
        }
    }

    /**
     * 标记当前线程
     */
    public static void setThreadFlag(boolean flag) {
        // The flag is stored per thread, so it changes how recordType8 and recordType9 classify
        // records made on the calling thread only, until clearThreadFlag is called there.
        threadFlag.set(Boolean.valueOf(flag));
    }
    
    /**
     * 清除当前线程标记
     */
    public static void clearThreadFlag() {
        threadFlag.remove();
    }
    
    /**
     * 检查当前线程是否标记
     */
    private static boolean isThreadFlagged() {
        Boolean value = threadFlag.get();
        // A thread that never called setThreadFlag reads null here and counts as not flagged.
        return value != null && value.booleanValue();
    }

    /**
     * 将JSONObject转换为查询字符串格式
     * @param jsonStats 统计数据JSON对象
     * @return 查询字符串格式的统计数据
     */
    private static String toQueryString(JSONObject jsonStats) {
        // Returns the empty string both for null and for an object with no keys.
        if (jsonStats == null || jsonStats.length() == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        boolean first = true;

        try {
            Iterator<String> keys = jsonStats.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!first) {
                    result.append("&");
                }
                first = false;

                // A value that is not an int becomes 0. For example, {"a":3,"b":1} becomes
                // "a_3&b_1", with keys in the JSONObject's iteration order.
                int num = jsonStats.optInt(key, 0);
                result.append(key).append("_").append(num);
            }
        } catch (Throwable e) {
            // On any error the partial text is discarded and the empty string is returned.
            ErrorLogger.log(e, new StringBuilder("convert stats err: "), "JEXS");
            return "";
        }

        return result.toString();
    }
        
    /**
     * 解析原始JSON数据，提取出统计映射Map
     * @param originalJson 原始JSON数据
     * @return 解析后的统计映射Map，结构为 {异常类型: {统计项: 次数}}
     */
    private static HashMap<String, HashMap<String, Integer>> parseStats(JSONObject originalJson) {
        // Expects the file layout {"data":[{"exception_type":T,"stats":{key:count}}]}; a missing
        // "data" array yields an empty map.
        HashMap<String, HashMap<String, Integer>> stats = new HashMap<>();

        if (originalJson == null) {
            return stats;
        }

        try {
            JSONArray dataArray = originalJson.optJSONArray("data");
            if (dataArray == null) {
                return stats;
            }

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject typeObj = dataArray.optJSONObject(i);
                if (typeObj == null) {
                    continue;
                }

                String exceptionType = typeObj.optString("exception_type");
                JSONObject typeStats = typeObj.optJSONObject("stats");

                // Entries without a type name or a stats object are skipped rather than failing
                // the whole parse.
                if (TextUtils.isEmpty(exceptionType) || typeStats == null) {
                    continue;
                }

                HashMap<String, Integer> typeStatsMap = new HashMap<>();
                Iterator<String> keys = typeStats.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    int value = typeStats.optInt(key, 0);
                    typeStatsMap.put(key, value);
                }

                // If two entries share a type, the later one replaces the earlier one instead of
                // being added to it.
                stats.put(exceptionType, typeStatsMap);
            }
        } catch (Throwable e) {
            // An error stops parsing, but the types already read are still returned.
            ErrorLogger.log(e, new StringBuilder("extract data map err: "), "JEXS");
        }

        return stats;
    }

    /**
     * 将统计Map转换为JSON格式
     * @param statsMap 统计数据Map
     * @return 转换后的JSON对象
     */
    private static JSONObject toJson(HashMap<String, HashMap<String, Integer>> statsMap) {
        JSONObject result = new JSONObject();

        // An empty map gives {} with no "data" key, which parseStats reads back as an empty map.
        if (statsMap.isEmpty()) {
            return result;
        }

        try {
            JSONArray dataArray = new JSONArray();

            for (String exceptionType : statsMap.keySet()) {
                HashMap<String, Integer> typeStatsMap = statsMap.get(exceptionType);
                // Types with no keys are left out, so a round trip through toJson and parseStats
                // drops them.
                if (typeStatsMap == null || typeStatsMap.isEmpty()) {
                    continue;
                }

                JSONObject typeObj = new JSONObject();
                typeObj.put("exception_type", exceptionType);

                JSONObject typeStats = new JSONObject();
                for (String key : typeStatsMap.keySet()) {
                    Integer value = typeStatsMap.get(key);
                    // Only positive counts are written; a type whose counts are all zero is still
                    // written, with an empty stats object.
                    if (value != null && value > 0) {
                        typeStats.put(key, value);
                    }
                }

                typeObj.put("stats", typeStats);
                dataArray.put(typeObj);
            }

            // If an error is thrown before this line, the result is returned without a "data" key.
            result.put("data", dataArray);
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("convert map to json err: "), "JEXS");
        }

        return result;
    }
    
    /**
     * 更新统计开关状态
     * 从控制配置中获取开关状态，更新到本地状态变量
     */
    public final void updateSwitch() {
        try {
            // 通过 ControlManager 获取统一的控制配置
            ControlConfig config = ControlManager.getInstance().getConfig(3101);
            // The switch is on exactly when a control config exists for this id; its contents are
            // not checked here.
            boolean isEnabled = config != null;
            
            // 设置原子变量的新值
            enabled.set(isEnabled);
        } catch (Throwable e) {
            // If the lookup throws, enabled keeps its previous value.
            ErrorLogger.log(e, new StringBuilder("update switch err: "), "JEXS");
        }
    }
    
    /**
     * 检查是否需要上报数据
     * 基于时间间隔判断是否需要上报
     * @return true表示需要上报，false表示不需要
     */
    private static boolean isReportDue() {
        try {
            // 从控制配置获取上报间隔（异常统计类型）
            ControlConfig config = ControlManager.getInstance().getConfig(3101);
            if (config == null) {
                // Without a config no interval is known, so the report is never due on time alone.
                return false; // 无配置不上报
            }

            long lastTime = TimeStore.getLastReportTime("JEXS");
            long now = System.currentTimeMillis();
            long interval = config.getInterval();
            // The absolute difference counts a clock moved back by at least the interval as due.
            // For example, last report at 1,000,000 ms, now 1,060,000 ms, interval 60,000 gives
            // 60,000 ≥ 60,000, so due.
            return Math.abs(now - lastTime) >= interval;
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("check report interval err: "), "JEXS");
            return false;
        }
    }

    /**
     * 检查文件大小是否超过上报阈值
     * @return true表示文件过大需要立即上报，false表示文件大小正常
     */
    private boolean isFileTooLarge() {
        try {
            File cacheFile = new File(context.getFilesDir(), cacheFileName);
            if (cacheFile.exists()) {
                long fileSize = cacheFile.length();
                // 当文件大小超过512KB时强制上报
                long maxFileSize = 512 * 1024;
                if (fileSize > maxFileSize) {
                    JLogger.warn("JEXS", "data too large: " + fileSize + " bytes, force report");
                    return true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("check file size err: "), "JEXS");
        }
        // A missing file or any error counts as not too large.
        return false;
    }
        
    // ============ 以下为各种类型的recordType方法 ============
    
    /**
     * 记录类型6
     * @param value 要统计的值
     */
    public final void recordType6(Object value) {
        // String.valueOf turns a null argument into the text "null", which is then counted like
        // any other key.
        saveRecord(String.valueOf(value), "6");
    }

    /**
     * 记录类型7
     * @param value 要统计的值
     */
    public final void recordType7(Object value) {
        saveRecord(String.valueOf(value), "7");
    }

    /**
     * 记录类型8（当前线程已标记时记为类型16）
     * @param value 要统计的值
     */
    public final void recordType8(Object value) {
        boolean isFlagged = isThreadFlagged();
        // A flagged thread records under type "16" instead of "8"; recordType9 does the same with
        // "15" instead of "9".
        String type = isFlagged ? "16" : "8";
        saveRecord(String.valueOf(value), type);
    }

    /**
     * 记录类型16
     * @param value 要统计的值
     */
    public final void recordType16(Object value) {
        saveRecord(String.valueOf(value), "16");
    }

    /**
     * 记录类型11
     * @param value 要统计的值
     */
    public final void recordType11(Object value) {
        saveRecord(String.valueOf(value), "11");
    }

    /**
     * 记录类型9（当前线程已标记时记为类型15）
     * @param value 要统计的值
     */
    public final void recordType9(Object value) {
        boolean isFlagged = isThreadFlagged();
        String type = isFlagged ? "15" : "9";
        saveRecord(String.valueOf(value), type);
    }

    /**
     * 记录类型10
     * @param value 要统计的值
     */
    public final void recordType10(Object value) {
        saveRecord(String.valueOf(value), "10");
    }

    /**
     * 记录类型15
     * @param value 要统计的值
     */
    public final void recordType15(Object value) {
        saveRecord(String.valueOf(value), "15");
    }
    
    
    /**
     * 记录类型17
     * @param value 要统计的值
     */
    public final void recordType17(Object value) {
        saveRecord(String.valueOf(value), "17");
    }

    /**
     * 记录类型4
     * @param value 要统计的值
     */
    public final void recordType4(Object value) {
        saveRecord(String.valueOf(value), "4");
    }

    /**
     * 记录类型14
     * @param value 要统计的值
     */
    public final void recordType14(Object value) {
        saveRecord(String.valueOf(value), "14");
    }
    
    /**
     * 记录类型18
     * @param value 要统计的值
     */
    public final void recordType18(Object value) {
        saveRecord(String.valueOf(value), "18");
    }
    
    /**
     * 记录类型19
     * @param value 要统计的值
     */
    public final void recordType19(Object value) {
        saveRecord(String.valueOf(value), "19");
    }
    
    /**
     * 记录类型20
     * @param value 要统计的值
     */
    public final void recordType20(Object value) {
        saveRecord(String.valueOf(value), "20");
    }
    
    /**
     * 根据自定义类型代码记录统计
     * @param typeCode 自定义类型代码
     * @param value 要统计的值
     */
    public final void recordByTypeCode(int typeCode, int value) {
        // 从 typeCodes 映射中获取实际的类型字符串
        String type = typeCodes.get(typeCode);
        // For example, recordByTypeCode(1500, 42) counts key "42" under the mapped type; an
        // unlisted code records nothing.
        if (type != null) {
            saveRecord(String.valueOf(value), type);
        }
    }
    
    /**
     * 保存统计记录
     * 将统计项添加到队列并触发异步批量保存
     * @param key 统计key
     * @param type 统计类型
     */
    private void saveRecord(String key, String type) {
        // Empty keys or types are dropped before the enabled check, so they never reach the queue.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(type)) {
            return;
        }
        
        try {
            // 检查是否启用了异常统计，如果未启用则直接跳过
            if(!enabled.get()) {
                JLogger.info("JEXS", "stats disabled");
                return;
            }
            
            // 创建一个新的统计项
            StatsItem item = new StatsItem(key, type);
            
            // 将统计项添加到队列
            boolean offered = statsQueue.offer(item);
            if (!offered) {
                // 入队失败，递增丢弃计数
                int currentDropped = droppedCount.incrementAndGet();
                JLogger.warn("JEXS", "queue offer failed, dropped:" + currentDropped);
                return;
            }

            // lastSaveTime starts at 0, so on the first record timeDiff equals the current epoch
            // milliseconds and a save is triggered at once.
            int size = queueSize.incrementAndGet();
            long currentTime = System.currentTimeMillis();
            long lastTime = lastSaveTime.get();
            long timeDiff = currentTime - lastTime;
            
            // 更新计数器
            int count = recentCount.incrementAndGet();
            
            // 判断是否需要立即保存
            boolean shouldSave = false;
            
            // At 1000 or more queued items a save is forced regardless of timing.
            if (size >= 1000) {
                // 队列已满，立即保存
                // 避免重复触发：只有在特定条件下才记录日志
                int currentTrigger = fullTriggerCount.get();
                
                // 只在达到关键阈值时记录：首次到达容量、每增长5000的倍数
                if (size == 1000 || 
                    (size % 5000 == 0 && size != currentTrigger)) {
                    // compareAndSet lets only one of several threads that see the same size log
                    // it. Size 1000 logs each time it is reached; a multiple of 5000 logs once
                    // until the drain task resets the counter to 0 after emptying the queue.
                    if (fullTriggerCount.compareAndSet(currentTrigger, size)) {
                        JLogger.warn("JEXS", "queue full, size: " + size + ", trigger save");
                    }
                }
                
                // For example, size 3 with a count of 10 and 400 ms since the last save matches
                // neither branch and only schedules a delayed save.
                shouldSave = true;
            } else if (size >= 5 || count >= 30 || timeDiff >= 1000) {
                // 队列较大、调用频繁或距上次保存超过1秒，立即保存
                shouldSave = true;
            }
            
            if (shouldSave) {
                // The counters are reset even when triggerSave returns early because a save is
                // already running; the pending items stay queued for that running drain.
                triggerSave(size);
                // Resetting lastSaveTime here restarts the 1000 ms window used by later calls.
                resetCounters(currentTime);
            } else {
                // 调度延迟保存
                scheduleSave();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("save data err: "), "JEXS");
        }
    }

            
    /**
     * 触发保存操作
     * @param size 当前队列大小
     */
    private void triggerSave(int size) {
        // 防止重复触发
        if (!saving.compareAndSet(false, true)) {
            // If saving is already set, a drain is running or queued; it picks up these items, or
            // reschedules itself if items remain after its batch.
            return;
        }
        
        // 取消延迟保存任务
        synchronized (lock) {
            if (saveFuture != null && !saveFuture.isDone()) {
                // cancel(false) does not interrupt a SaveScheduleTask that has already started;
                // that task's own compareAndSet then fails because saving is already set.
                saveFuture.cancel(false);
                saveFuture = null;
            }
        }
        
        // saving stays true from here until QueueDrainTask's finally block clears it.
        TaskExecutor.getInstance().execute(saveTask, TaskPriority.DEVICE_INFO);
        
        JLogger.info("JEXS", "trigger save, qsize:" + size);
    }
    
    /**
     * 重置计数器
     * @param currentTime 当前时间
     */
    private void resetCounters(long currentTime) {
        recentCount.set(0);
        lastSaveTime.set(currentTime);
    }
    
    /**
     * 保存统计项到文件
     * @param owner ExceptionStats实例
     * @param bundles 统计项列表
     */
    public static void saveItems(ExceptionStats owner, List<StatsItem> bundles) {
        // A null or empty batch returns without touching the cache or the file.
        if (bundles == null || bundles.isEmpty()) {
            return;
        }

        try {
            // 从缓存获取并复制现有数据
            HashMap<String, HashMap<String, Integer>> existingMap = owner.getStatsMap();
            // Merging into a copy leaves the cached map unchanged if writing the file fails.
            HashMap<String, HashMap<String, Integer>> mergedStats = new HashMap<>();
            
            // 深拷贝现有数据
            for (String type : existingMap.keySet()) {
                HashMap<String, Integer> typeMap = existingMap.get(type);
                // Empty types are not copied, matching what toJson would drop anyway.
                if (typeMap != null && !typeMap.isEmpty()) {
                    HashMap<String, Integer> newTypeMap = new HashMap<>(typeMap);
                    mergedStats.put(type, newTypeMap);
                }
            }

            int validCount = 0;
            int invalidCount = 0;

            // 合并所有新数据
            for (StatsItem bundle : bundles) {
                if (bundle == null) {
                    invalidCount++;
                    continue;
                }

                String key = bundle.key;
                String type = bundle.type;

                // Items without a key or type are counted as invalid and contribute nothing to the
                // merge.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) {
                    invalidCount++;
                    continue;
                }

                validCount++;
                HashMap<String, Integer> typeMap = mergedStats.get(type);
                if (typeMap == null) {
                    typeMap = new HashMap<>();
                    mergedStats.put(type, typeMap);
                }

                Integer countObj = typeMap.get(key);
                int count = countObj != null ? countObj : 0;
                // Each item adds one to its key. For example, existing {"6":{"x":2}} plus items
                // (x,6) and (y,7) gives {"6":{"x":3},"7":{"y":1}}.
                typeMap.put(key, count + 1);
            }

            // 如果有有效数据，一次性保存到文件
            if (validCount > 0) {
                JSONObject jsonData = toJson(mergedStats);
                // backupSize counts every item in the batch, valid or not, and is used only in the
                // log lines.
                int backupSize = bundles.size();
                // 按类型统计本批数据条数
                HashMap<String, Integer> backupTypeCounts = new HashMap<>();
                for (StatsItem bundle : bundles) {
                    if (bundle != null && !TextUtils.isEmpty(bundle.type)) {
                        Integer count = backupTypeCounts.get(bundle.type);
                        backupTypeCounts.put(bundle.type, count == null ? 1 : count + 1);
                    }
                }

                // 统一写文件
                boolean saved = FileCache.writeJson(cacheFileName, jsonData);

                // The cache is replaced only after a successful write, so memory and file hold the
                // same data.
                if (saved) {
                    // 保存成功，更新缓存
                    owner.statsCache.set(mergedStats);
                    
                    // 打印保存信息
                    StringBuilder sb = new StringBuilder();
                    sb.append("save ok, poll:").append(backupSize);
                    sb.append(", valid:").append(validCount);
                    if (invalidCount > 0) {
                        sb.append(", invalid:").append(invalidCount);
                    }
                    
                    sb.append(", final size:").append(mergedStats.size());
                    JLogger.info("JEXS", sb.toString());
                } else {
                    // 保存失败，尝试恢复数据到队列
                    int restored = 0;
                    for (StatsItem bundle : bundles) {
                        if (bundle != null && !TextUtils.isEmpty(bundle.type) && !TextUtils.isEmpty(bundle.key)) {
                            // Valid items are put back on the queue with queueSize raised to
                            // match; no save is started here, and the drain task's later check of
                            // the queue reschedules one.
                            if (owner.statsQueue.offer(bundle)) {
                                restored++;
                                owner.queueSize.incrementAndGet();
                            }
                        }
                    }
                    
                    // 打印失败信息
                    StringBuilder sb = new StringBuilder();
                    sb.append("save failed, poll:").append(backupSize);
                    sb.append(", valid:").append(validCount);
                    if (invalidCount > 0) {
                        sb.append(", invalid:").append(invalidCount);
                    }
                    
                    sb.append(", requeued:").append(restored);
                    if (restored < validCount) {
                        // The difference is the number of valid items that could not be requeued.
                        sb.append(", requeue failed:").append(validCount - restored);
                        JLogger.warn("JEXS", sb.toString());
                    } else {
                        JLogger.warn("JEXS", sb.toString());
                    }
                }
            }
        } catch (Throwable e) {
            // If an error is thrown, the polled batch is neither written nor requeued.
            ErrorLogger.log(e, new StringBuilder("process data err: "), "JEXS");
        }
    }
        
    /**
     * 调度延迟保存的公开接口，供任务类访问
     * @param instance ExceptionStats实例
     */
    public static void scheduleSaveOf(ExceptionStats instance) {
        // Lets the task classes in this package schedule a delayed save without access to the
        // private method.
        instance.scheduleSave();
    }
    
    /**
     * 触发保存的公开接口，供任务类访问
     * @param instance ExceptionStats实例
     * @param size 队列大小
     * @param count 调用次数
     * @param timeDiff 时间差
     */
    public static void triggerSaveOf(ExceptionStats instance, int size, int count, long timeDiff) {
        // Delegates to triggerSave, which uses size only in its log line and returns at once if a
        // save is already running.
        instance.triggerSave(size);
    }
    
    /**
     * 将data数组中的stats字段转换为result字段
     * @param dataArray data数组
     */
    public static void convertResults(ExceptionStats owner, JSONArray dataArray) {
        if (dataArray == null) {
            return;
        }

        try {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject typeObj = dataArray.optJSONObject(i);
                if (typeObj == null) {
                    continue;
                }

                JSONObject stats = typeObj.optJSONObject("stats");
                // Entries with no stats, or an empty stats object, keep their original shape.
                if (stats == null || stats.length() <= 0) {
                    continue;
                }

                String queryString = toQueryString(stats);
                // For example, {"exception_type":"6","stats":{"x":3}} becomes
                // {"exception_type":"6","result":"x_3"}; the array is changed in place.
                typeObj.put("result", queryString);
                typeObj.remove("stats");
            }
        } catch (Throwable e) {
            // On an error, entries before the failing one stay converted and the rest keep their
            // stats.
            ErrorLogger.log(e, new StringBuilder("convert result err: "), "JEXS");
        }
    }
}
