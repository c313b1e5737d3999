/*
 * Serves as one shared click listener for several unrelated widgets and list adapters: it stores a
 * selector and two untyped references, and on each click casts them to the types the selected
 * target expects and calls that static handler with the clicked view appended. Eight targets are
 * reachable, seven by kinds 0 to 6 and the last by any other value. Callers must pair each kind
 * with references of the right types, because a mismatch only surfaces as a ClassCastException
 * when a click arrives.
 */
package org.belrelix.wtplant.app.view.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.plants.journal.filter.JournalFilterAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.adapter.VacationModePdfPagesPreviewAdapter;
import org.belrelix.wtplant.app.view.search.common.CommonPlantViewHolder;
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi;
import org.belrelix.wtplant.app.view.search.filter.adapter.SearchFiltersCollectionAdapter;
import org.belrelix.wtplant.app.view.search.filter.adapter.SearchFiltersTagAdapter;
import org.belrelix.wtplant.app.view.search.filter.results.adapter.SearchFiltersTagsAdapter;
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchTagUi;
import org.belrelix.wtplant.app.view.search.simple.adapter.TopHotAdapter;

public final class WidgetClickListener implements View.OnClickListener {

    /**
     * Chooses the handler and therefore how primary and secondary are read.
     */
    public final int kind;
    /**
     * Typed only as Object; depending on kind it is a switch, a view holder, an adapter or a
     * Function1.
     */
    public final Object primary;
    /**
     * Also untyped; its role follows from kind, for example a click listener, an adapter, a view
     * holder or an item model.
     */
    public final Object secondary;

    public WidgetClickListener(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        // Argument order differs by target: kind 1 takes the holder first and the adapter second,
        // while kind 2 takes the adapter first and the holder second.
        switch (kind) {
            case 0:
                Material3Switch.onSwitchClick((Material3Switch) primary, (View.OnClickListener) secondary, view);
                break;
            case 1:
                JournalFilterAdapter.onItemViewClick((JournalFilterAdapter.JournalFilterItemViewHolder) primary, (JournalFilterAdapter) secondary, view);
                break;
            case 2:
                VacationModePdfPagesPreviewAdapter.handleItemClick((VacationModePdfPagesPreviewAdapter) primary, (VacationModePdfPagesPreviewAdapter.ItemVacationModePagePreviewViewHolder) secondary, view);
                break;
            case 3:
                CommonPlantViewHolder.onRootClick((CommonPlantViewHolder) primary, (SearchPlantUi.Item) secondary, view);
                break;
            // Kinds 4 and 5 share the same Function1-then-holder shape, but each casts to its own
            // adapter's ViewHolder class, so the two kinds cannot be swapped.
            case 4:
                SearchFiltersCollectionAdapter.ViewHolder.onItemClick((Function1) primary, (SearchFiltersCollectionAdapter.ViewHolder) secondary, view);
                break;
            case 5:
                SearchFiltersTagAdapter.ViewHolder.onItemClick((Function1) primary, (SearchFiltersTagAdapter.ViewHolder) secondary, view);
                break;
            case 6:
                SearchFiltersTagsAdapter.ViewHolder.onRemoveClick((SearchFiltersTagsAdapter.ViewHolder) primary, (SearchTagUi) secondary, view);
                break;
            // Any kind outside 0 to 6 lands here, so both 7 and a negative value need a
            // TopHotAdapter.PlantViewHolder and a SearchPlantUi.Item.
            default:
                TopHotAdapter.PlantViewHolder.onPlantClick((TopHotAdapter.PlantViewHolder) primary, (SearchPlantUi.Item) secondary, view);
                break;
        }
    }
}
