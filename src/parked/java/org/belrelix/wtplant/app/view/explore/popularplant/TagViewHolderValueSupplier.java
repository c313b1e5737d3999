/*
 * Lazily reads one of four tag colours from a TagsAdapter.TagViewHolder. These are the background
 * and text colours for the positive and negative tag styles. The id picks the reader, and the
 * value is read afresh from the captured holder on every invoke.
 */
package org.belrelix.wtplant.app.view.explore.popularplant;

import kotlin.jvm.functions.Function0;

public final class TagViewHolderValueSupplier implements Function0 {
    // Selects which value this instance reads.
    public final int id;
    public final TagsAdapter.TagViewHolder holder;

    public TagViewHolderValueSupplier(TagsAdapter.TagViewHolder tagViewHolder, int i) {
        this.id = i;
        this.holder = tagViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        TagsAdapter.TagViewHolder tagViewHolder = this.holder;
        // The int is boxed to an Integer on return because invoke returns Object, so callers must
        // unbox it.
        int result;
        switch (i) {
            case 0:
                result = TagsAdapter.TagViewHolder.readBgPositive(tagViewHolder);
                return result;
            case 1:
                result = TagsAdapter.TagViewHolder.readTextPositive(tagViewHolder);
                return result;
            case 2:
                result = TagsAdapter.TagViewHolder.readBgNegative(tagViewHolder);
                return result;
            // Id 3 and any other id outside 0 to 2 read the negative text colour.
            default:
                result = TagsAdapter.TagViewHolder.readTextNegative(tagViewHolder);
                return result;
        }
    }
}
