/*
 * Drives a search screen by holding the typed query, an overview grouped by content tab, and one
 * paged result list per tab, all as Compose state the UI reads. search() trims and commits a
 * keyword, resets the overview and every tab's page state, then fetches the overview. Choosing a
 * content tab loads its first page through loadTabPage, and loadMoreCurrentTab appends later
 * pages. Each coroutine captures the keyword it started for and drops its reply if currentKeyword
 * has changed since, so a late response cannot overwrite newer results. Hot keywords start from a
 * built-in list and are replaced once if the server returns non-blank words.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.GlobalSearchItemResponse
import com.evtaza.jac.driver.network.response.GlobalSearchPageResponse
import com.evtaza.jac.driver.network.response.GlobalSearchSectionResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch

class SearchViewModel(
    private val informationRepository: InformationRepository
) : BaseViewModel() {
    /**
     * query follows the text field as typed, while currentKeyword changes only when search commits
     * a keyword or clearSearchState empties it; every response is checked against currentKeyword.
     */
    var query by mutableStateOf("")
        private set
    var currentKeyword by mutableStateOf("")
        private set
    /**
     * True only between a committed search and the next clear; selectTab loads tab pages only
     * while this is set.
     */
    var isSearching by mutableStateOf(false)
        private set
    var selectedTabIndex by mutableIntStateOf(SearchTab.ALL.index)
        private set
    var isOverviewLoading by mutableStateOf(false)
        private set
    var overviewSections by mutableStateOf<List<SearchSectionUi>>(emptyList())
        private set

    /**
     * One page state per content tab; the ALL tab has no stored state of its own.
     */
    var infoPageState by mutableStateOf(SearchPageState())
        private set
    var momentPageState by mutableStateOf(SearchPageState())
        private set
    var qaPageState by mutableStateOf(SearchPageState())
        private set
    var activityPageState by mutableStateOf(SearchPageState())
        private set
    var hotKeywords by mutableStateOf(DEFAULT_HOT_KEYWORDS)
        private set

    init {
        loadHotKeywords()
    }

    companion object {
        /** The page state of a tab whose next page is being fetched (SearchMarkLoadingFunction). */
        @JvmStatic
        fun markLoading(state: SearchPageState): SearchPageState = state.copy(isLoading = true)

        const val INITIAL_PAGE = 1
        const val PAGE_SIZE = 10
        val DEFAULT_HOT_KEYWORDS = listOf("新能源", "试驾", "共创", "保养")
    }

    /**
     * Blanking the field returns the screen to its idle state but leaves the typed text, including
     * whitespace, in query.
     */
    fun updateQuery(value: String) {
        query = value
        if (value.isBlank()) {
            clearSearchState(keepQuery = true)
        }
    }

    fun clearQuery() {
        query = ""
        clearSearchState(keepQuery = true)
    }

    /**
     * Called with no argument, this searches whatever is in the field; a blank keyword after
     * trimming clears everything, including query.
     */
    fun search(keyword: String = query) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isBlank()) {
            clearSearchState(keepQuery = false)
            return
        }

        query = normalizedKeyword
        currentKeyword = normalizedKeyword
        isSearching = true
        selectedTabIndex = SearchTab.ALL.index
        // Empty placeholder sections are shown at once, so the old keyword's results disappear
        // before the new reply arrives.
        overviewSections = buildDefaultOverviewSections()
        resetPageStates()

        viewModelScope.launch {
            // Set inside the coroutine, so it turns true on the dispatcher's next turn rather than
            // synchronously with search().
            isOverviewLoading = true
            // Responses for a keyword that is no longer current are dropped.
            when (val result = informationRepository.searchAll(normalizedKeyword)) {
                is BaseResponse.Success -> {
                    if (currentKeyword != normalizedKeyword) return@launch
                    overviewSections = buildOverviewSections(result.data ?: emptyList())
                }

                is BaseResponse.DataNull -> {
                    if (currentKeyword != normalizedKeyword) return@launch
                    overviewSections = buildDefaultOverviewSections()
                }

                is BaseResponse.Error -> {
                    if (currentKeyword != normalizedKeyword) return@launch
                    overviewSections = buildDefaultOverviewSections()
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                }

                is BaseResponse.TokenExpired -> {
                    if (currentKeyword != normalizedKeyword) return@launch
                    overviewSections = buildDefaultOverviewSections()
                    ToastUtil.showShort(result.error.message)
                }
                else -> Unit
            }
            // Only the search that is still current clears the flag; a newer search has already
            // taken ownership of it. Response variants caught by else also reach this line.
            if (currentKeyword == normalizedKeyword) {
                isOverviewLoading = false
            }
        }
    }

    /**
     * The index is normalized through fromIndex before it is stored. Picking ALL, or any tab while
     * no search is active, only changes the selection.
     */
    fun selectTab(index: Int) {
        val tab = SearchTab.fromIndex(index)
        selectedTabIndex = tab.index
        if (!isSearching || tab == SearchTab.ALL) return

        ensureTabLoaded(tab)
    }

    fun loadMoreCurrentTab() {
        val tab = SearchTab.fromIndex(selectedTabIndex)
        if (tab == SearchTab.ALL) return

        val state = pageStateOf(tab)
        // hasLoaded means the first page came through ensureTabLoaded. isLoading blocks a second
        // concurrent request for the same tab, and hasMore stops paging at the end.
        if (!state.hasLoaded || state.isLoading || !state.hasMore) return

        // For example, a tab whose currentPage is 2 requests page 3 and appends it to the existing
        // items.
        loadTabPage(
            tab = tab,
            page = state.currentPage + 1,
            append = true
        )
    }

    fun currentPageState(): SearchPageState = pageStateOf(SearchTab.fromIndex(selectedTabIndex))

    private fun loadHotKeywords() {
        viewModelScope.launch {
            when (val result = informationRepository.getHotSearchWords()) {
                is BaseResponse.Success -> {
                    // For example, the words " a ", "" and "b" become "a" and "b".
                    val words = result.data
                        .orEmpty()
                        .map { it.trim() }
                        .filter { it.isNotBlank() }

                    // An empty cleaned list keeps the current keywords rather than showing none.
                    if (words.isNotEmpty()) {
                        hotKeywords = words
                    }
                }

                is BaseResponse.DataNull,
                is BaseResponse.Error,
                is BaseResponse.TokenExpired -> Unit
                else -> Unit
            }
        }
    }

    private fun buildDefaultOverviewSections(): List<SearchSectionUi> =
        SearchTab.contentTabs.map { tab ->
            SearchSectionUi(
                tab = tab,
                title = tab.title,
                items = emptyList(),
                hasMore = false
            )
        }

    private fun resetPageStates() {
        infoPageState = SearchPageState()
        momentPageState = SearchPageState()
        qaPageState = SearchPageState()
        activityPageState = SearchPageState()
    }

    private fun clearSearchState(keepQuery: Boolean) {
        if (!keepQuery) {
            query = ""
        }
        currentKeyword = ""
        isSearching = false
        selectedTabIndex = SearchTab.ALL.index
        isOverviewLoading = false
        overviewSections = emptyList()
        resetPageStates()
    }

    /**
     * Returns one section per content tab, in contentTabs order, even if the server omits some.
     * Items are routed by resolveTab, so an item can land in a different tab than the section that
     * carried it.
     */
    private fun buildOverviewSections(data: List<GlobalSearchSectionResponse>): List<SearchSectionUi> {
        val itemMap: MutableMap<SearchTab, MutableList<SearchResultUi>> = SearchTab.contentTabs
            .associateWith { mutableListOf<SearchResultUi>() }
            .toMutableMap()
        val hasMoreMap = SearchTab.contentTabs.associateWith { false }.toMutableMap()

        data.forEach { section ->
            val fallbackTab = SearchTab.fromServerType(section.type)
            // The more flag comes only from the section's own type; a null type fails the `in`
            // check, so the `!!` below is never reached with null.
            if (fallbackTab in SearchTab.contentTabs && section.hasMore == true) {
                hasMoreMap[fallbackTab!!] = true
            }

            section.items.orEmpty().forEach { item ->
                val resolvedTab = item.resolveTab(fallbackTab) ?: return@forEach
                // A tab outside contentTabs can collect items here, but the result below reads
                // only contentTabs.
                itemMap.getOrPut(resolvedTab) { mutableListOf() }.add(item.toUi(resolvedTab))
            }
        }

        return SearchTab.contentTabs.map { tab ->
            SearchSectionUi(
                tab = tab,
                title = tab.title,
                items = itemMap[tab].orEmpty(),
                hasMore = hasMoreMap[tab] == true
            )
        }
    }

    private fun ensureTabLoaded(tab: SearchTab) {
        val state = pageStateOf(tab)
        if (state.isLoading) return
        // A tab already loaded for the same keyword is not fetched again; a different
        // loadedKeyword forces a fresh first page.
        if (state.hasLoaded && state.loadedKeyword == currentKeyword) return

        loadTabPage(
            tab = tab,
            page = INITIAL_PAGE,
            append = false
        )
    }

    private fun loadTabPage(
        tab: SearchTab,
        page: Int,
        append: Boolean
    ) {
        // Captured before launching so the reply can be checked against the keyword the request
        // was made for.
        val keyword = currentKeyword
        // A tab with no apiType returns here without being marked as loading.
        val type = tab.apiType ?: return

        updatePageState(tab) { current ->
            markLoading(current)
        }

        viewModelScope.launch {
            when (
                val result = informationRepository.searchByType(
                    keyword = keyword,
                    page = page,
                    pageSize = PAGE_SIZE,
                    searchType = type
                )
            ) {
                is BaseResponse.Success -> {
                    if (currentKeyword != keyword) return@launch

                    val pageData = result.data ?: GlobalSearchPageResponse()
                    val pageItems = pageData.records.orEmpty().map { it.toUi(tab) }
                    // Existing items are read when the reply arrives, so appending builds on the
                    // latest stored list.
                    val newItems = if (append) pageStateOf(tab).items + pageItems else pageItems
                    updatePageState(tab) { state ->
                        state.copy(
                            items = newItems,
                            currentPage = pageData.current ?: page,
                            hasMore = pageData.hasMore(newItems.size),
                            isLoading = false,
                            hasLoaded = true,
                            loadedKeyword = keyword
                        )
                    }
                }

                is BaseResponse.DataNull -> {
                    if (currentKeyword != keyword) return@launch

                    // On a first page this records a loaded, empty tab with no more pages; on an
                    // append it keeps the items already shown and just stops paging.
                    updatePageState(tab) { state ->
                        state.copy(
                            items = if (append) state.items else emptyList(),
                            currentPage = if (append) state.currentPage else INITIAL_PAGE,
                            hasMore = false,
                            isLoading = false,
                            hasLoaded = true,
                            loadedKeyword = keyword
                        )
                    }
                }

                is BaseResponse.Error -> {
                    if (currentKeyword != keyword) return@launch

                    // hasLoaded is not changed here, so a failed first page can be retried by
                    // selecting the tab again.
                    updatePageState(tab) { state ->
                        state.copy(isLoading = false)
                    }
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                }

                is BaseResponse.TokenExpired -> {
                    if (currentKeyword != keyword) return@launch

                    updatePageState(tab) { state ->
                        state.copy(isLoading = false)
                    }
                    ToastUtil.showShort(result.error.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * The checks run in order. With pages 5 and current 3 the result is true. With no pages, total
     * 25 and 20 items held, it is true. With neither value, 10 records (a full page) count as
     * more.
     */
    private fun GlobalSearchPageResponse.hasMore(currentSize: Int): Boolean {
        val totalPages = pages ?: 0
        val currentPage = current ?: 0
        val totalCount = total ?: 0L

        return when {
            totalPages > 0 -> currentPage < totalPages
            totalCount > 0 -> currentSize < totalCount
            else -> records.orEmpty().size >= PAGE_SIZE
        }
    }

    /**
     * forumId mapping wins first, then the section's tab. An item with a status or a non-blank tag
     * but neither of those falls into ACTIVITY; otherwise the result is null.
     */
    private fun GlobalSearchItemResponse.resolveTab(
        fallbackTab: SearchTab? = null
    ): SearchTab? = SearchTab.fromForumId(forumId)
        ?: fallbackTab
        ?: if (status != null || tag.safeText().isNotBlank()) SearchTab.ACTIVITY else null

    /**
     * Null numbers become 0 and null text becomes empty. The tab is re-resolved, so an item's
     * forumId can override the tab it was requested under.
     */
    private fun GlobalSearchItemResponse.toUi(
        fallbackTab: SearchTab
    ): SearchResultUi = SearchResultUi(
        id = id ?: 0L,
        tab = resolveTab(fallbackTab) ?: fallbackTab,
        forumId = forumId,
        title = title.safeText(),
        content = content.safeText(),
        coverImage = coverImage.safeText(),
        userName = userName.safeText(),
        profilePhoto = profilePhoto.safeText(),
        createTime = formatDateTime(createTime.safeText()),
        tag = tag.safeText(),
        place = place.safeText(),
        qaName = qaName.safeText(),
        commentCount = commentCount ?: 0,
        status = status ?: 0,
        answerNum = answerNum ?: 0
    )

    private fun String?.safeText(): String = this.orEmpty()

    /**
     * A value shaped like yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm:ss. Every T is
     * replaced, the text is cut at the first dot, and a value with no dot is kept whole.
     */
    private fun formatDateTime(value: String): String {
        if (value.isBlank()) return ""
        return value.replace("T", " ").substringBefore(".")
    }

    /**
     * For ALL a fresh default state is returned, so currentPageState on the ALL tab always reports
     * nothing loaded.
     */
    private fun pageStateOf(tab: SearchTab): SearchPageState = when (tab) {
        SearchTab.INFO -> infoPageState
        SearchTab.MOMENT -> momentPageState
        SearchTab.QA -> qaPageState
        SearchTab.ACTIVITY -> activityPageState
        SearchTab.ALL -> SearchPageState()
    }

    /**
     * Writes back through the property setters so Compose sees the new state; ALL has no state, so
     * its transform is never applied.
     */
    private fun updatePageState(
        tab: SearchTab,
        transform: (SearchPageState) -> SearchPageState
    ) {
        when (tab) {
            SearchTab.INFO -> infoPageState = transform(infoPageState)
            SearchTab.MOMENT -> momentPageState = transform(momentPageState)
            SearchTab.QA -> qaPageState = transform(qaPageState)
            SearchTab.ACTIVITY -> activityPageState = transform(activityPageState)
            SearchTab.ALL -> Unit
        }
    }
}
