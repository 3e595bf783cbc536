/*
 * Shows a list row while content loads: a full-width box with 16 dp padding centres a small
 * spinner.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// List item with a centred loading spinner
@Composable
internal fun LazyItemScope.LoadingItem() {
                    // Filling the width lets Alignment.Center put the spinner in the middle of the
                    // row instead of at its start.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // No progress value is passed, so the indicator spins without end.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
