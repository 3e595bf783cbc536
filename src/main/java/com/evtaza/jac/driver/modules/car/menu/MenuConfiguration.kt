/*
 * Persists each user's favourite menu entries per card type in SharedPreferences and decides which
 * entries a card type may show. Stored and returned ids are bare, with any "id_" prefix stripped,
 * while the availability check works on the prefixed form, so both load and save re-add the prefix
 * before filtering. Loading prefers the per-user key, then the legacy shared key, then the
 * built-in defaults.
 */
package com.evtaza.jac.driver.modules.car.menu

import android.content.Context
import com.google.gson.Gson

object MenuConfiguration {

    const val CARD_TYPE_LIGHT = 0
    const val CARD_TYPE_HEAVY = 1

    private const val PREFERENCES_NAME = "menu_save"
    private const val LEGACY_MENU_KEY = "menu"
    private const val FAVORITES_KEY_PREFIX = "menu_favorites_v2"
    private const val TRACK_REPLAY_MENU_ID = "id_004"

    // 重车版需要隐藏的入口
    private val heavyTruckHiddenMenuIds = setOf(
        "id_001",
        "id_002",
        "id_003",
        "id_005",
        "id_007",
    )
    private val defaultFavoriteIds = listOf("001", "002", "0002", "0008")

    /**
     * Blank user ids share one "anonymous" slot; for example user "42" with CARD_TYPE_HEAVY gives
     * the key "menu_favorites_v2_42_1".
     */
    private fun favoriteKey(userId: String, cardType: Int): String {
        val ownerKey = userId.takeIf { it.isNotBlank() } ?: "anonymous"
        return "${FAVORITES_KEY_PREFIX}_${ownerKey}_$cardType"
    }

    @JvmStatic
    fun isMenuAvailable(menuId: String, cardType: Int): Boolean {
        // Every card type other than CARD_TYPE_HEAVY, including unknown values, sees every entry.
        if (cardType != CARD_TYPE_HEAVY) return true
        return menuId !in heavyTruckHiddenMenuIds
    }

    private fun normalizeId(menuId: String): String? {
        // For example " id_007 " becomes "007"; a bare "id_" leaves nothing and yields null, so
        // mapNotNull drops it.
        val normalized = menuId.trim().removePrefix("id_")
        return normalized.takeIf { it.isNotEmpty() }
    }

    private fun parseIds(rawJson: String?): List<String> {
        if (rawJson.isNullOrBlank()) return emptyList()
        // Malformed JSON gives an empty list instead of throwing, and null array elements are
        // dropped.
        return runCatching {
            Gson().fromJson(rawJson, Array<String>::class.java)?.filterNotNull().orEmpty()
        }.getOrDefault(emptyList())
    }

    fun loadFavoriteIds(
        context: Context,
        userId: String,
        cardType: Int,
    ): List<String> {
        val sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // Once the per-user key exists, even a stored empty list is used as is and neither the
        // legacy nor the default list is consulted.
        val parsed = if (sp.contains(favoriteKey(userId, cardType))) {
            parseIds(sp.getString(favoriteKey(userId, cardType), null))
        } else {
            // 没有按用户保存的记录时，回退到旧版的菜单记录，再回退到默认常用菜单
            parseIds(sp.getString(LEGACY_MENU_KEY, null)).ifEmpty { defaultFavoriteIds }
        }

        return parsed.mapNotNull(::normalizeId)
            .filter { isMenuAvailable("id_$it", cardType) }
            .distinct()
            .toMutableList()
            .also { menuIds ->
                // 重车版始终带上轨迹回放入口
                if (cardType == CARD_TYPE_HEAVY && !menuIds.contains(TRACK_REPLAY_MENU_ID.removePrefix("id_"))) {
                    menuIds.add(TRACK_REPLAY_MENU_ID.removePrefix("id_"))
                }
            }
    }

    fun saveFavoriteIds(
        context: Context,
        userId: String,
        cardType: Int,
        menuIds: List<String>,
    ) {
        // Writing under the per-user key means later loads for this user and card type stop
        // falling back to the legacy entry; apply() writes asynchronously.
        val normalized = menuIds.mapNotNull(::normalizeId)
            .filter { isMenuAvailable("id_$it", cardType) }
            .distinct()
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(favoriteKey(userId, cardType), Gson().toJson(normalized))
            .apply()
    }
}
