/*
 * Supplies one of two values from a favorite-folder options sheet fragment when called as a
 * no-argument Kotlin function. classId, fixed at construction, makes the choice. Each invoke calls
 * the fragment's static helper again, so nothing is cached here.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.folder;

import kotlin.jvm.functions.Function0;

public final class FavoriteFolderOptionsFunction implements Function0 {
    public final int classId;
    public final FavoriteFolderOptionsBottomSheetFragment fragment;

    public FavoriteFolderOptionsFunction(FavoriteFolderOptionsBottomSheetFragment favoriteFolderOptionsBottomSheetFragment, int classId) {
        this.classId = classId;
        this.fragment = favoriteFolderOptionsBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        FavoriteFolderOptionsBottomSheetFragment favoriteFolderOptionsBottomSheetFragment = this.fragment;
        // classId 0 returns the view-model parameters. Any other value returns whatever readMode
        // yields, typed as Object.
        switch (classId) {
            case 0:
                return FavoriteFolderOptionsBottomSheetFragment.createViewModelParams(favoriteFolderOptionsBottomSheetFragment);
            default:
                return FavoriteFolderOptionsBottomSheetFragment.readMode(favoriteFolderOptionsBottomSheetFragment);
        }
    }
}
