package com.beltanex.jeyvisionpro.ui.components

/** Confirme la commande PayPal puis active Pro ; ferme le dialogue en cas de succès. */
internal suspend fun captureAndActivatePaypal(
    proViewModel: com.beltanex.jeyvisionpro.ui.screens.ProViewModel,
    orderID: String,
    plan: String,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A false result runs neither callback, so the dialog stays open. On success onSuccess runs
    // before onDismiss.
    if (proViewModel.captureAndActivate(orderID, plan)) {
        onSuccess(); onDismiss()
    }
}
