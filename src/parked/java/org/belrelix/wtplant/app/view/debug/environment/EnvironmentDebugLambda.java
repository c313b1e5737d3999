/*
 * Captures the arguments of one of five composable calls so the call can be repeated through
 * invoke with a composer and a changed value. Kind 0 calls recomposeEnvironmentList, 1 calls
 * recomposeEnvironmentItem, 2 calls recomposeDiseaseBlock, 3 calls recomposeVideoBlock, and any
 * other kind calls w_2.b. Each stored field is cast back to the type its case expects, so kind and
 * field types must agree or invoke throws ClassCastException.
 */
package org.belrelix.wtplant.app.view.debug.environment;

import app.dispatch2.o_2;

import i2.f_2;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m2.m_2;

import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiDiseaseTypeBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiVideoBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType;

import s1.a0_2;
import s1.w_2;

public final class EnvironmentDebugLambda implements Function2 {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final int $$changed;
    public final int $$changed1;
    public final Object $state;
    public final Object $value;
    public final Function $callback;

    /**
     * Always sets kind 4, so invoke takes the default branch, passing $state as is and casting
     * $value to a0_2 and $callback to f_2.
     */
    public EnvironmentDebugLambda(Object state, int changed, a0_2 value, f_2 callback, int changed1) {
        this.kind = 4;
        this.$state = state;
        this.$$changed = changed;
        this.$value = value;
        this.$callback = callback;
        this.$$changed1 = changed1;
    }

    /**
     * The caller chooses the kind. For 0, 1 or 3, the case casts $value to a List, an
     * EnvironmentItemUi or a Function0, and casts $callback to Function1, Function1 or Function2
     * respectively.
     */
    public EnvironmentDebugLambda(m_2 environmentDebugState, Object obj, Function callback, int changed, int changed1, int kind) {
        this.kind = kind;
        this.$state = environmentDebugState;
        this.$value = obj;
        this.$callback = callback;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Fixes kind 2 and stores the disease in $value and the state in $state, matching how case 2
     * reads them back.
     */
    public EnvironmentDebugLambda(DiseaseType.Disease disease, m_2 state, Function1 callback, int changed, int changed1) {
        this.kind = 2;
        this.$value = disease;
        this.$state = state;
        this.$callback = callback;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                m_2 state = (m_2) this.$state;
                List value = (List) this.$value;
                Function1 callback = (Function1) this.$callback;
                o_2 composerValue = (o_2) composer;
                // The changed argument is unboxed from Integer here and in cases 0 to 3, so a null
                // second argument throws NullPointerException there.
                int changedValue = (Integer) changed;
                return EnvironmentDebugScreenKt.recomposeEnvironmentList(state, value, callback, $$changed, $$changed1, composerValue, changedValue);
            }
            case 1: {
                m_2 state = (m_2) this.$state;
                EnvironmentItemUi value = (EnvironmentItemUi) this.$value;
                Function1 callback = (Function1) this.$callback;
                o_2 composerValue = (o_2) composer;
                int changedValue = (Integer) changed;
                return EnvironmentDebugScreenKt.recomposeEnvironmentItem(state, value, callback, $$changed, $$changed1, composerValue, changedValue);
            }
            case 2: {
                DiseaseType.Disease value = (DiseaseType.Disease) this.$value;
                m_2 state = (m_2) this.$state;
                Function1 callback = (Function1) this.$callback;
                o_2 composerValue = (o_2) composer;
                int changedValue = (Integer) changed;
                return GuideUiDiseaseTypeBlockComposeKt.recomposeDiseaseBlock(value, state, callback, $$changed, $$changed1, composerValue, changedValue);
            }
            case 3: {
                m_2 state = (m_2) this.$state;
                Function0 value = (Function0) this.$value;
                Function2 callback = (Function2) this.$callback;
                o_2 composerValue = (o_2) composer;
                int changedValue = (Integer) changed;
                return GuideUiVideoBlockComposeKt.recomposeVideoBlock(state, value, callback, $$changed, $$changed1, composerValue, changedValue);
            }
            // Reached for kind 4 and any kind outside 0 to 3. Here the per-call changed argument
            // is unused, and $$changed is passed as a plain argument.
            default: {
                a0_2 value = (a0_2) this.$value;
                f_2 callback = (f_2) this.$callback;
                o_2 composerValue = (o_2) composer;
                // Forces the low bit of $$changed1 on before the call, so 6 becomes 7 and 7 stays
                // 7.
                int flags = a2.b_2.u($$changed1 | 1);
                w_2.b(this.$state, $$changed, value, callback, composerValue, flags);
                // Returns Unit.INSTANCE itself, whereas the other cases return whatever their
                // target returns.
                return Unit.INSTANCE;
            }
        }
    }
}
