/*
 * Renders the question at a lazy-list index as a card, followed by a light one-dp divider inset
 * 16dp at start and end. Both click handlers are built from a callback plus the question and
 * remembered. The card therefore receives the same handler objects across recompositions until
 * either input changes.
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi

class QuestionItemContent(
    private val items: List<QuestionCardUi>,
    private val onQuestionClick: (QuestionCardUi) -> Unit,
    private val onAvatarClick: (QuestionCardUi) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; any other value makes this list access throw.
        val question = items[index]

        val questionClick = remember(onQuestionClick, question) {
            QuestionClickAction(onQuestionClick, question)
        }
        val avatarClick = remember(onAvatarClick, question) {
            QuestionAvatarClickAction(onAvatarClick, question)
        }
        QuestionCardViewFixed(
            question = question,
            onClick = questionClick,
            onAvatarClick = avatarClick
        )

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = Color(0xFFF0F0F0)
        )
    }
}
