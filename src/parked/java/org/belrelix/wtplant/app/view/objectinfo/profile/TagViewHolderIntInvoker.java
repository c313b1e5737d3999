/*
 * Lets a TagsAdapter.TagViewHolder supply one of four int values on demand through Function0. The
 * id chosen at construction picks which of the holder's resolve methods is called, and the int
 * result is boxed to an Integer.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile;

import kotlin.jvm.functions.Function0;

public final class TagViewHolderIntInvoker implements Function0 {
    public final int id;
    public final TagsAdapter.TagViewHolder holder;

    public TagViewHolderIntInvoker(TagsAdapter.TagViewHolder tagViewHolder, int i) {
        this.id = i;
        this.holder = tagViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 2 map to text, background and selected text; id 3 and any other value fall to
        // the selected background.
        switch (this.id) {
            case 0:
                return Integer.valueOf(TagsAdapter.TagViewHolder.resolveTextColor(this.holder));
            case 1:
                return Integer.valueOf(TagsAdapter.TagViewHolder.resolveBackgroundColor(this.holder));
            case 2:
                return Integer.valueOf(TagsAdapter.TagViewHolder.resolveSelectedTextColor(this.holder));
            default:
                return Integer.valueOf(TagsAdapter.TagViewHolder.resolveSelectedBackgroundColor(this.holder));
        }
    }
}
