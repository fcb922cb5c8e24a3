// Stand-in for androidx's DrawerLayout, which is not on Maven Central: the child laid out with
// layout_gravity start stays hidden until openDrawer, and a tap beside it hides it again.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer(Gravity.START).setVisibility(GONE);
    }

    public void openDrawer(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = drawer(Gravity.START);
        if (drawer.getVisibility() == VISIBLE && ev.getX() > drawer.getRight()) {
            drawer.setVisibility(GONE);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
