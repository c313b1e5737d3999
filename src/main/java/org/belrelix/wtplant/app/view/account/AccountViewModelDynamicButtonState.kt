/*
 * Outside editing the button is always enabled; while editing it needs a valid name and an email
 * that is valid or empty.
 */
package org.belrelix.wtplant.app.view.account

private fun dynamicButtonState(
    isEditing: Boolean,
    name: NameState,
    email: EmailState,
): DynamicButtonState = DynamicButtonState(
    enabled = isEditing.not() || (name is NameState.Valid && email.let { state ->
        state is EmailState.Valid || state is EmailState.Empty
    })
)
