/*
 * Lists the two choices offered for an account's avatar photo: change or delete.
 */
package org.belrelix.wtplant.app.view.dialog.account

enum class AccountAvatarOption {
    CHANGE_PHOTO, DELETE_PHOTO
}
