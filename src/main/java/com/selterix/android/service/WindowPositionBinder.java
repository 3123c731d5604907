/*
 * Binder that lets clients read the floating window's position as text. getPosition takes the root
 * layout's on-screen location and picks a one-letter code from the window's edge. It then gets a
 * ratio from the window's computeRatio and joins them as "code/ratio". It returns null while the
 * root layout is absent.
 */
package com.selterix.android.service;

import android.os.Binder;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 提供悬浮窗位置的 Binder
 *
 */
public class WindowPositionBinder extends Binder {
    final SuspensionWindow window;

    /**
     * 构造函数
     *
     * @param window 悬浮窗
     */
    public WindowPositionBinder(SuspensionWindow window) {
        this.window = window;
    }

    /**
     * 获取悬浮窗所在边缘及位置比例
     *
     * @return 形如 "边缘/比例" 的位置，悬浮窗布局为空时返回 null
     */
    public String getPosition() {
        if (window.rootLayout != null) {
            final int[] winPosition = new int[2];
            window.rootLayout.getLocationOnScreen(winPosition);
            final int x = winPosition[0];
            int y = winPosition[1];
            // y is moved up by the layout's measured height before being used for the left and
            // right edges.
            y = y - window.rootLayout.getMeasuredHeight();

            String className = "unknown";
            double ratio = -1;
            // Top and bottom measure x against screen width. Right and left measure the adjusted y
            // against screen height and add 0.01.
            switch (window.edge) {
                case top:
                    className = "t";
                    ratio = window.computeRatio(x, window.screenWidth);
                    break;
                case right:
                    className = "r";
                    ratio = window.computeRatio(y, window.screenHeight) + 0.01;
                    break;
                case bottom:
                    className = "b";
                    ratio = window.computeRatio(x, window.screenWidth);
                    break;
                case left:
                    className = "l";
                    ratio = window.computeRatio(y, window.screenHeight) + 0.01;
                    break;
            }

            final StringBuffer buffer = new StringBuffer();
            buffer.append(className);
            buffer.append("/");
            // A fixed locale keeps the decimal point whatever the phone's language.
            buffer.append(NumberFormat.getInstance(Locale.US).format(ratio));
            return buffer.toString();
        }
        return null;
    }
}
