// Stand-in for the page indicator library's IndicatorView (io.github.zhpanvip:viewpagerindicator,
// not served); written from the program's callers (onboarding and insect life-stage pagers).
// A row of sliders, one per page: the current page's slider has the checked width and colour, the
// others the normal ones. Style 0 draws circles, 2 plain bars, 4 rounded bars. With slide mode 0
// the change is immediate on onPageSelected; with any other mode the change follows the pager's
// scrolling (width and colour blend between the two pages).
package com.zhpan.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_DASH = 2;
    private static final int MODE_NORMAL = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();

    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private int normalColor = 0xFFBDBDBD;
    private int checkedColor = 0xFF616161;
    private float normalWidth;
    private float checkedWidth;
    private float sliderHeight;
    private float sliderGap;
    private float sliderRadius = -1f;
    private int indicatorStyle = STYLE_CIRCLE;
    private int slideMode = MODE_NORMAL;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        normalWidth = 8 * dp;
        checkedWidth = 8 * dp;
        sliderHeight = 8 * dp;
        sliderGap = 8 * dp;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setNormalSlideWidth(float normalWidth) {
        this.normalWidth = normalWidth;
    }

    public void setCheckedSlideWidth(float checkedWidth) {
        this.checkedWidth = checkedWidth;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public void setSliderRadius(float sliderRadius) {
        this.sliderRadius = sliderRadius;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        slideProgress = 0f;
        invalidate();
    }

    /** Applies the settings: size and drawing follow the current values. */
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        if (slideMode == MODE_NORMAL) {
            setCurrentPosition(position);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (slideMode != MODE_NORMAL && pageSize > 1) {
            currentPosition = position;
            slideProgress = positionOffset;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0
                : (int) Math.ceil((pageSize - 1) * (normalWidth + sliderGap) + Math.max(normalWidth, checkedWidth));
        float rowHeight = indicatorStyle == STYLE_CIRCLE ? Math.max(normalWidth, checkedWidth) : sliderHeight;
        int height = (int) Math.ceil(rowHeight);
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 0) {
            return;
        }
        float x = getPaddingLeft();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = 0; page < pageSize; page++) {
            float checked = checkedShare(page);
            float width = normalWidth + (checkedWidth - normalWidth) * checked;
            paint.setColor((Integer) argb.evaluate(checked, normalColor, checkedColor));
            if (indicatorStyle == STYLE_CIRCLE) {
                canvas.drawCircle(x + width / 2f, centerY, width / 2f, paint);
            } else {
                rect.set(x, centerY - sliderHeight / 2f, x + width, centerY + sliderHeight / 2f);
                if (indicatorStyle == STYLE_DASH) {
                    canvas.drawRect(rect, paint);
                } else {
                    float radius = sliderRadius >= 0 ? Math.min(sliderRadius, sliderHeight / 2f) : sliderHeight / 2f;
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
            }
            x += width + sliderGap;
        }
    }

    /** How far the given page's slider is the checked one: 1 = fully, 0 = not at all. */
    private float checkedShare(int page) {
        if (slideMode == MODE_NORMAL) {
            return page == currentPosition ? 1f : 0f;
        }
        // Every slide mode other than 0 is drawn here in one way, a width and colour blend between
        // this slider and the next. The library draws its worm, scale and colour modes each in its
        // own way; this stub does not tell them apart.
        if (page == currentPosition) {
            return 1f - slideProgress;
        }
        if (page == currentPosition + 1) {
            return slideProgress;
        }
        return 0f;
    }
}
