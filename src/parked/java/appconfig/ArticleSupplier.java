/*
 * Maps an index fixed at construction to one value that invoke returns, so one Function0 class can
 * act as about thirty different suppliers. Indexes 0 to 28 each pick one source: a static provider
 * method, a shared DEFAULT instance, a freshly built object or a constant. Every other index falls
 * through to the impact-entry provider. Cases that call new build a fresh object on each invoke,
 * while cases that return static fields hand back the same shared instance each time.
 */
package appconfig;

import graphics.ColorDefaults;
import graphics.ColorUtils;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.data.datasources.model.diagnose.SymptomArticle;
import org.belrelix.wtplant.app.data.datasources.model.diagnose.WikiDiseaseArticle;
import org.belrelix.wtplant.app.data.model.consult.ConsultData;
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle;
import org.belrelix.wtplant.app.view.subscription.adapter.pages.offer.BaseSubscriptionPageSpecialOfferViewHolder;

import runtime.LocalKey;
import runtime.StaticLocalKey;

import states.EmptyState;
import states.ErrorState;
import states.LoadingState;
import states.ProgressIndicator;
import states.SuccessState;

import theme.AnimationDefaults;
import theme.ShapeDefaults;

import ui.ColorScheme;
import ui.ScaleDefaults;
import ui.ScrollState;
import ui.ShapeStyles;
import ui.TextStyles;
import ui.UiDefaults;
import ui.UiEvent;
import ui.UiItem;
import ui.UiState;

import units.Dimens;

import values.ValueHolder;

public final class ArticleSupplier implements Function0<Object> {
    /**
     * Set once; it selects which branch of invoke runs on every call, so renumbering a case
     * changes what each supplier built with that number yields.
     */
    public final int index;

    public ArticleSupplier(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SymptomArticle.provideValue();
            case 1:
                return WikiDiseaseArticle.provideValue();
            case 2: {
                // Reading the holder's field makes sure it is initialized.
                LocalKey local = AnimationDefaults.LOCAL;
                // Callers of index 2 get null and only the side effect of the field read above.
                return null;
            }
            case 3:
                return ShapeDefaults.DEFAULT;
            case 4:
                return EmptyState.DEFAULT;
            case 5:
                return SuccessState.DEFAULT;
            case 6:
                return LoadingState.DEFAULT;
            case 7:
                return ProgressIndicator.DEFAULT;
            case 8:
                return ErrorState.DEFAULT;
            case 9:
                return ConsultData.provideSecondValue();
            case 10:
                return ConsultData.provideFirstValue();
            case 11:
                return ConsultData.provideThirdValue();
            case 12:
                return BaseSubscriptionPageSpecialOfferViewHolder.provideValue();
            case 13:
                // A new UiItem on every call, built from five raw long values passed through
                // ColorUtils.toColor, four PRIMARY and three SECONDARY defaults, and a final flag
                // of true.
                return new UiItem(ColorUtils.toColor(4284612846L), ColorUtils.toColor(4281794739L), ColorUtils.toColor(4278442694L), ColorUtils.toColor(4278290310L), ColorDefaults.PRIMARY, ColorDefaults.PRIMARY, ColorUtils.toColor(4289724448L), ColorDefaults.PRIMARY, ColorDefaults.SECONDARY, ColorDefaults.SECONDARY, ColorDefaults.SECONDARY, ColorDefaults.PRIMARY, true);
            case 14: {
                LocalKey local = ScaleDefaults.LOCAL;
                // Same pattern as index 2: the LOCAL field is read for its side effect, and the
                // boxed Float 1.0 is what callers get.
                return 1.0f;
            }
            case 15: {
                StaticLocalKey local = TextStyles.LOCAL;
                // TextStyles.LOCAL is read but not used; the result is the shared
                // ColorScheme.DEFAULT.
                return ColorScheme.DEFAULT;
            }
            case 16:
                // A new holder starting at 0 on each call, so no two callers share it.
                return new ValueHolder(0);
            case 17: {
                StaticLocalKey local = ShapeStyles.LOCAL;
                return Boolean.TRUE;
            }
            case 18:
                return new ScrollState();
            case 19:
                // A new UiState each call from 4, 4 and 0 converted by Dimens.dp.
                return new UiState(Dimens.dp(4), Dimens.dp(4), Dimens.dp(0));
            case 20:
                return UiDefaults.DEFAULT;
            case 21:
                // All thirteen object arguments are null and the final int is passed as written.
                return new UiEvent(null, null, null, null, null, null, null, null, null, null, null, null, null, 16383);
            case 22:
                return InsectArticle.provideSecondValue();
            case 23:
                return InsectArticle.provideFirstValue();
            case 24:
                return InsectArticle.provideThirdValue();
            case 25:
                return InsectArticle.provideFourthValue();
            case 26:
                return InsectArticle.ExploreContent.provideValue();
            case 27:
                return InsectArticle.ExploreContentItem.provideValue();
            case 28:
                return InsectArticle.Habitat.provideValue();
            default:
                // Covers index 29 and also any other value, including negatives and numbers above
                // 29, because there is no bounds check.
                return InsectArticle.ImpactEntry.provideValue();
        }
    }
}
