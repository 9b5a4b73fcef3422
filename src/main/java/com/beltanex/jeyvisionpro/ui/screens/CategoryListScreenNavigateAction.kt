/*
 * Click handler for one category. Invoking it navigates to that category's channel list, with the
 * name passed through NavArg.encode.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.ui.NavArg

internal class CategoryListScreenNavigateAction(
    private val category: CategoryInfo,
    private val navController: NavController,
    private val playlistId: String,
    private val contentTypeName: String,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        // Unlike autoNavigate, this keeps the category screen on the back stack, so Back returns
        // here.
        navController.navigate(
            "channel_list/$playlistId/$contentTypeName/${NavArg.encode(category.name)}"
        )
    }
}
