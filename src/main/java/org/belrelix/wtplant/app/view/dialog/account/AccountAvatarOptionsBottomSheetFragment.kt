/*
 * Shows the avatar options sheet and sends the tapped option as the result under
 * FragmentResult.Key.AccountAvatar. BaseBottomSheetDialogFragment calls setupView from
 * onViewCreated, so the binding is ready when the listeners are attached. Each listener posts its
 * option and then dismisses the sheet.
 */
package org.belrelix.wtplant.app.view.dialog.account

import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentAccountAvatarOptionsBinding

/**
 * The account avatar's options: change or delete the photo, sent back under
 * [FragmentResult.Key.AccountAvatar].
 */
class AccountAvatarOptionsBottomSheetFragment : BaseBottomSheetDialogFragment(
    R.layout.dialog_fragment_account_avatar_options
) {

    override val binding: DialogFragmentAccountAvatarOptionsBinding by viewBinding(DialogFragmentAccountAvatarOptionsBinding::bind)

    /**
     * Both options share one key, so the receiver tells them apart only by the AccountAvatarOption
     * value.
     */
    override fun setupView() = with(binding) {
        val key = FragmentResult.Key.AccountAvatar
        tvOptionChangePhoto.setOptionClickListener(key, AccountAvatarOption.CHANGE_PHOTO)
        tvOptionDeletePhoto.setOptionClickListener(key, AccountAvatarOption.DELETE_PHOTO)
    }
}
