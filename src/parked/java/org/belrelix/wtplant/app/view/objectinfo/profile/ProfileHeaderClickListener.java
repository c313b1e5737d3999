/*
 * Serves as one View.OnClickListener class for two clicks on the profile header holder. Id 0 sends
 * the header image click and any other id the user image click, each to a static holder method
 * along with the stored Function1 and the clicked view.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ProfileHeaderClickListener implements View.OnClickListener {
    public final int id;
    public final ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder holder;
    public final Function1 function;

    /**
     * The id comes last here, after the holder and the callback.
     */
    public ProfileHeaderClickListener(ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder profileHeaderInResultViewHolder, Function1 function1, int i) {
        this.id = i;
        this.holder = profileHeaderInResultViewHolder;
        this.function = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder.onHeaderImageClick$lambda$9(this.holder, this.function, view);
                break;
            default:
                ObjectProfileHeaderAdapter.ProfileHeaderInResultViewHolder.onUserImageClick$lambda$4(this.holder, this.function, view);
                break;
        }
    }
}
