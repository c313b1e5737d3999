/*
 * Routes one Function2 to 29 targets by the type fixed at construction, casting both arguments to
 * what the chosen branch expects. Types 0 and 1 run title-bar compose content with a Composer and
 * an Integer; 2 through 24 call the app-module definitions in order; 25 calls the initializer
 * definition; 26 onward call the worker factories.
 */
package app.work;

import kotlin.jvm.functions.Function2;

import org.belrelix.wtplant.app.di.AppModuleKt;
import org.belrelix.wtplant.app.di.InitializerModuleKt;
import org.belrelix.wtplant.app.di.WorkersModuleKt;
import org.belrelix.wtplant.app.view.widget.compose.ComposableSingletons$TitleBarComposeKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.dispatch2.Composer;

public final class AppModuleLambda implements Function2 {

    /**
     * Branch selector; any value outside 0 through 27, negatives included, lands in the default
     * branch.
     */
    public final int type;

    public AppModuleLambda(int type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Each branch's result is returned unchanged, so the caller gets whatever the target
        // returns.
        switch (this.type) {
            case 0:
                // o must be a Composer and o2 an Integer; a null o2 throws NullPointerException on
                // unboxing and a wrong type throws ClassCastException.
                return ComposableSingletons$TitleBarComposeKt.firstTitleBarContent((Composer) o, ((Integer) o2).intValue());
            case 1:
                return ComposableSingletons$TitleBarComposeKt.secondTitleBarContent((Composer) o, ((Integer) o2).intValue());
            // From here on o is a Koin Scope and o2 its ParametersHolder; type n maps to
            // definition n minus 1, e.g. type 2 to the first and type 24 to the twenty-third.
            case 2:
                return AppModuleKt.firstAppDefinition((Scope) o, (ParametersHolder) o2);
            case 3:
                return AppModuleKt.secondAppDefinition((Scope) o, (ParametersHolder) o2);
            case 4:
                return AppModuleKt.thirdAppDefinition((Scope) o, (ParametersHolder) o2);
            case 5:
                return AppModuleKt.fourthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 6:
                return AppModuleKt.fifthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 7:
                return AppModuleKt.sixthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 8:
                return AppModuleKt.seventhAppDefinition((Scope) o, (ParametersHolder) o2);
            case 9:
                return AppModuleKt.eighthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 10:
                return AppModuleKt.ninthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 11:
                return AppModuleKt.tenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 12:
                return AppModuleKt.eleventhAppDefinition((Scope) o, (ParametersHolder) o2);
            case 13:
                return AppModuleKt.twelfthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 14:
                return AppModuleKt.thirteenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 15:
                return AppModuleKt.fourteenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 16:
                return AppModuleKt.fifteenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 17:
                return AppModuleKt.sixteenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 18:
                return AppModuleKt.seventeenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 19:
                return AppModuleKt.eighteenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 20:
                return AppModuleKt.nineteenthAppDefinition((Scope) o, (ParametersHolder) o2);
            case 21:
                return AppModuleKt.twentiethAppDefinition((Scope) o, (ParametersHolder) o2);
            case 22:
                return AppModuleKt.twentyFirstAppDefinition((Scope) o, (ParametersHolder) o2);
            case 23:
                return AppModuleKt.twentySecondAppDefinition((Scope) o, (ParametersHolder) o2);
            case 24:
                return AppModuleKt.twentyThirdAppDefinition((Scope) o, (ParametersHolder) o2);
            case 25:
                // Type 25 is the only initializer branch.
                return InitializerModuleKt.initializerDefinition((Scope) o, (ParametersHolder) o2);
            case 26:
                // Types 26 and 27 create two worker types; 28 or any unlisted type creates the
                // third.
                return WorkersModuleKt.createAddRemoteFavoriteWorker((Scope) o, (ParametersHolder) o2);
            case 27:
                return WorkersModuleKt.createPrecacheBannerWebViewWorker((Scope) o, (ParametersHolder) o2);
            default:
                return WorkersModuleKt.createRemoveMarkedFavoriteWorker((Scope) o, (ParametersHolder) o2);
        }
    }
}
