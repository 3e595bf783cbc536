/*
 * Shows a full-height dialog for choosing a question subcategory from a two-level list, and offers
 * helpers that work on the same list. The left column lists the main categories and only changes
 * which main category is highlighted. The right column shows that category's children, plus an
 * optional "all" row. Picking a child reports its id, and picking "all" reports null, through
 * onCategorySelected. The dialog never closes itself on a pick; only onDismiss closes it.
 * resolveMainCategoryId chooses the first highlighted main category, and findQuestionCategoryPath
 * turns a child id into the text "main-child".
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCategoryUi

@Composable
fun QuestionCategoryPickerDialog(
    categories: List<QuestionCategoryUi>,
    selectedId: Int?,
    onDismiss: () -> Unit,
    onCategorySelected: (Int?) -> Unit,
    showAll: Boolean = false,
    allLabel: String? = "全部分类"
) {
    // With an empty list nothing is composed, so no dialog appears and onDismiss is never called.
    if (categories.isEmpty()) return
    // The highlighted main category is local UI state. It is keyed on categories and selectedId,
    // so it resets whenever the caller passes a new list or a new selection. Tapping a main
    // category does not change selectedId.
    var selectedMainId by remember(categories, selectedId) {
        mutableIntStateOf(resolveMainCategoryId(categories, selectedId))
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // The full-screen Box dismisses the dialog on a tap that reaches it, and it anchors the
        // sheet at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onDismiss() },
            contentAlignment = Alignment.BottomCenter
        ) {
            // The empty clickable with no indication catches taps on the sheet, so they do not
            // pass through to the dismissing Box behind it.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = Color.White
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = "选择分类",
                        modifier = Modifier.padding(20.dp),
                        color = Color(0xFF252628),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(modifier = Modifier.fillMaxSize()) {
                        // Weights 1f and 2f split the width one third to two thirds. Each column
                        // scrolls on its own.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(Color(0xFFF5F5F5))
                                .verticalScroll(rememberScrollState())
                        ) {
                            categories.forEach { category ->
                                val selected = category.id == selectedMainId
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(if (selected) Color.White else Color.Transparent)
                                        .clickable { selectedMainId = category.id }
                                        .padding(vertical = 16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = category.name,
                                        color = if (selected) Color(0xFFCC000C) else Color(0xFF252628),
                                        fontSize = 15.sp
                                    )
                                }
                            }
                        }
                        Column(
                            modifier = Modifier
                                .weight(2f)
                                .fillMaxHeight()
                                .background(Color.White)
                                .verticalScroll(rememberScrollState())
                        ) {
                            // The "all" row counts as selected only when selectedId is null.
                            // Tapping it sends null instead of an id.
                            if (showAll) {
                                SelectableCategoryRow(
                                    label = allLabel.orEmpty(),
                                    selected = selectedId == null,
                                    onClick = { onCategorySelected(null) }
                                )
                            }
                            // This finds the highlighted main category again on each
                            // recomposition. If no category has selectedMainId, the right column
                            // shows only the optional "all" row.
                            val selectedCategory = categories.firstOrNull { it.id == selectedMainId }
                            selectedCategory?.children?.forEach { child ->
                                SelectableCategoryRow(
                                    label = child.name,
                                    selected = selectedId == child.id,
                                    onClick = { onCategorySelected(child.id) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SelectableCategoryRow(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The label sits at the start and the check icon at the end. Both use the highlight colour
    // only when selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = if (selected) Color(0xFFCC000C) else Color(0xFF252628),
            fontSize = 15.sp
        )
        if (selected) {
            Icon(Icons.Default.Check, contentDescription = "已选", tint = Color(0xFFCC000C))
        }
    }
}

/**
 * This searches only child ids, never main ids. It returns the first match in list order, so a
 * duplicate child id resolves to the earlier main category. Example: with main B (children 21 "X")
 * and selectedId 21, the result is "B-X".
 */
fun findQuestionCategoryPath(
    categories: List<QuestionCategoryUi>,
    selectedId: Int?
): String {
    // A null selection gives an empty string, the same result as an id that is not found.
    val id = selectedId ?: return ""
    categories.forEach { main ->
        val child = main.children.firstOrNull { category -> category.id == id }
        if (child != null) {
            return main.name + "-" + child.name
        }
    }
    return ""
}

/**
 * This picks the main category that owns selectedId. Example: with A(1: 11, 12) and B(2: 21),
 * selectedId 21 gives 2, while null or 99 gives 1, the first entry.
 */
private fun resolveMainCategoryId(
    categories: List<QuestionCategoryUi>,
    selectedId: Int?
): Int {
    // An empty list has no id to return, so 0 is returned here instead.
    if (categories.isEmpty()) return 0
    if (selectedId == null) return categories.first().id
    return categories.firstOrNull { main ->
        main.children.any { child -> child.id == selectedId }
    }?.id ?: categories.first().id
}

/** The default dismiss action of the category picker (QuestionCategoryPickerDoNothingFunction). */
fun doNothing() {}
