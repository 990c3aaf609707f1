/*
 * Reserves a gap after every adapter item except the last in getItemOffsets, then onDraw paints a
 * filled rectangle in the paint's colour into that gap for each attached child. Both methods use
 * isLast, so the reserved gap and the drawn line always agree. The orientation value decides
 * whether the gap sits below each child (VERTICAL) or to its right (any other value).
 */
package fensaro.laosmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线:在相邻两项之间画一条纯色线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint;

    /**
     * @param orientation LinearLayoutManager.VERTICAL (1) draws lines between rows,
     *                    HORIZONTAL (0) between columns
     * @param dividerHeight 线的粗细,单位 px
     * @param dividerColor  颜色资源 id
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets no line after it.
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Reached for any orientation other than VERTICAL, so an unexpected value is handled
            // like HORIZONTAL.
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Only attached children are visited, so lines are drawn just for items currently laid
        // out.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The line starts at the child's bottom plus its bottom margin and follows
                // translationY, so a moving row carries its divider with it. For example, bottom
                // 200, margin 8, translation 0 and height 2 give a rectangle from 208 to 210.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mDividerHeight, mPaint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with NO_POSITION, such as one being removed, is never treated as last, so it
        // keeps its gap and line.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
