/*
 * Inflates a fixed action bar layout into this RelativeLayout and keeps references to its back
 * image, right image, centered title and root layout, which every public setter forwards to. init
 * runs in both constructors, and it must run before any setter because the setters use these
 * fields without null checks. The combined setters make the same calls as the single ones, so a
 * later call to either overwrites earlier values.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.licaishi.commonuilib.R;

public class ActionBarView extends RelativeLayout {
    private ImageView imageBack;
    private ImageView rightImage;
    private TextView centerTitle;
    private RelativeLayout rootLayout;
    public ActionBarView(Context context) {
        super(context);
        init(context);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated views to this layout and returns this, so
        // the findViewById calls below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.actionbar_view,this);
        rootLayout = view.findViewById(R.id.root_layout);
        imageBack = view.findViewById(R.id.image_back);
        centerTitle = view.findViewById(R.id.title);
        rightImage = view.findViewById(R.id.right_image);
    }




    /**
     * 设置背景颜色
     */
    public void setLayoutBackground(int colorResid) {
        // The argument goes straight to setBackgroundColor, so it is used as a packed color value.
        rootLayout.setBackgroundColor(colorResid);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title){
        centerTitle.setText(title);
    }

    /**
     * 设置标题颜色
     */
    public void setTitlecolor(int id){
        centerTitle.setTextColor(id);
    }

    /**
     * 设置返回按钮图片
     */
    public void setBackImage(Drawable backImage){
        // The drawable becomes the ImageView's background rather than its image, so it is drawn to
        // fill the view's bounds.
        imageBack.setBackground(backImage);
    }

    /**
     * 设置右侧按钮图片
     */
    public void setRightImage(Drawable rightDrawable){
        rightImage.setBackground(rightDrawable);
    }

    /**
     * 设置返回事件接口
     */
    public void setOnBackClickListerer(OnClickListener listener){
        imageBack.setOnClickListener(listener);
    }

    /**
     * 设置右侧按钮事件接口
     */
    public void setOnRightImageClickListener(OnClickListener listener){
        rightImage.setOnClickListener(listener);
    }

    /**
     * 设置标题点击事件接口
     */
    public void setOnTitleClickListener(OnClickListener listener){
        centerTitle.setOnClickListener(listener);
    }

    /**
     * 设置标题和左侧按钮
     */
    public void setTitleAndLeft(String title,Drawable drawableleft,OnClickListener leftlistener){
        centerTitle.setText(title);
        imageBack.setBackground(drawableleft);
        imageBack.setOnClickListener(leftlistener);
    }

    /**
     * Applies the title, both button drawables and both click listeners at once, the same as
     * calling setTitle, setBackImage, setRightImage and the two listener setters in turn.
     */
    public void setAllContent(String title,Drawable drawableleft,Drawable drawableright,OnClickListener leftlistener,
                              OnClickListener rightlistener){
        centerTitle.setText(title);
        imageBack.setBackground(drawableleft);
        rightImage.setBackground(drawableright);
        imageBack.setOnClickListener(leftlistener);
        rightImage.setOnClickListener(rightlistener);
    }

    /**
     * 设置标题相关颜色
     */
    public void setTitleBackColor(int title,int backgound){
        centerTitle.setTextColor(title);
        rootLayout.setBackgroundColor(backgound);
    }
}
