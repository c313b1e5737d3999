/*
 * Wraps a Function1 and a Video as a no-argument Function0, so that a video block call can be
 * deferred until invoke. Both branches forward the same two values and return the result of the
 * call they make.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;

public final class GuideVideoBlockLambda implements Function0 {
    // selects which video block action is called
    public final int kind;
    public final Function1 onClick;
    public final Video video;

    /**
     * The callback comes first, then the video, then the kind.
     */
    public GuideVideoBlockLambda(Function1 function1, Video video, int kind) {
        this.kind = kind;
        this.onClick = function1;
        this.video = video;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GuideUiVideoBlockComposeKt.invokeVideoCard(this.onClick, this.video);
            // Every kind except 0 lands here.
            default:
                return GuideUiVideoBlockComposeKt.invokeVideoAction(this.onClick, this.video);
        }
    }
}
