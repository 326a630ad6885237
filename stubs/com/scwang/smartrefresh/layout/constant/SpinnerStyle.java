// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: a thin layer over the served 2.x kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled; each stands for the 2.x style of the same name. */
public enum SpinnerStyle {
    Translate(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate),
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);

    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle style;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        this.style = style;
    }
}
