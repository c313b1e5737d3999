// Stand-in for the page indicator library's IndicatorStyle (io.github.zhpanvip:viewpagerindicator,
// not served; see ../IndicatorView.java).
package com.zhpan.indicator.enums;

public final class IndicatorStyle {
    public static final int CIRCLE = 0;

    private IndicatorStyle() {
    }
}
