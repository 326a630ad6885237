/*
 * Builds one settings-style list row: the view inflates item_listform into itself and shows a
 * title, an optional description, a left icon, a right icon and a switch. The two-argument
 * constructor first reads the listform XML attributes into fields through init, then initView
 * applies those fields to the views; initView reads the fields, so it must come second. The public
 * setters afterwards change the views directly and make visible the parts they touch, without
 * updating the fields. Click listeners go on the inner relayout, not on this view.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sina.licaishi.commonuilib.R;

public class ListformView extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvDes;
    private ImageView rightImage;
    private ImageView imageBack;
    private String titletext;
    private String des;
    private int righticon;
    /**
     * Both icon ids use -1 to mean no icon; initView compares against that value to decide whether
     * each image view is shown.
     */
    private int lefticon;
    private boolean hasswitch;
    private boolean switchflag;
    private Switch aSwitch;
    private RelativeLayout relayout;

    /**
     * Skips init, so the attribute fields keep their Java defaults, except the icon ids, which are
     * set to -1 so that initView hides both image views.
     */
    public ListformView(Context context) {
        super(context);
        lefticon = -1;
        righticon = -1;
        initView(context);
    }

    public ListformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
        initView(context);
    }

    private void init(AttributeSet attrs, Context mContext) {
        // The attributes are read once and the TypedArray is recycled straight away; attribute
        // values are not read again after construction.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.listform);
        titletext = typedArray.getString(R.styleable.listform_title);
        des = typedArray.getString(R.styleable.listform_des);
        // getResourceId returns the -1 default when the attribute is absent, which matches the
        // no-icon value checked in initView.
        lefticon = typedArray.getResourceId(R.styleable.listform_lefticon, -1);
        righticon = typedArray.getResourceId(R.styleable.listform_righticon, -1);
        hasswitch = typedArray.getBoolean(R.styleable.listform_hasswitch, false);
        switchflag = typedArray.getBoolean(R.styleable.listform_switchflag, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View lslistitem = LayoutInflater.from(context).inflate(R.layout.item_listform, this);
        relayout = (RelativeLayout) lslistitem.findViewById(R.id.relayout);
        imageBack = (ImageView) lslistitem.findViewById(R.id.image_back);
        tvTitle = (TextView) lslistitem.findViewById(R.id.title);
        tvDes = (TextView) lslistitem.findViewById(R.id.tv_des);
        rightImage = (ImageView) lslistitem.findViewById(R.id.right_image);
        aSwitch = (Switch) lslistitem.findViewById(R.id.switchbutton);
        // An empty or missing title leaves whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(titletext)) {
            tvTitle.setText(titletext);
        }
        // Without a description the view is GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(des)) {
            tvDes.setText(des);
            tvDes.setVisibility(VISIBLE);
        } else {
            tvDes.setVisibility(GONE);
        }
        if (lefticon != -1) {
            // Icons are set as backgrounds, not image sources, so they stretch to the image views'
            // bounds.
            imageBack.setBackgroundResource(lefticon);
            imageBack.setVisibility(VISIBLE);
        } else {
            imageBack.setVisibility(GONE);
        }
        if (righticon != -1) {
            rightImage.setBackgroundResource(righticon);
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }
        // The switch takes priority over the right icon: with hasswitch true and righticon also
        // set, the right image is hidden again and only the switch shows.
        if (hasswitch) {
            aSwitch.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
        } else {
            aSwitch.setVisibility(GONE);
        }

        // This runs before any listener is attached, so the initial checked state fires no
        // callback set later through setSwitch or setOnChangeListener.
        aSwitch.setChecked(switchflag);
    }


    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public void setTitlecolor(int color) {
        this.tvTitle.setTextColor(color);
    }


    /**
     * This shows the left image even when initView hid it; a null drawable clears the background
     * but leaves the view visible.
     */
    public void setBackImage(Drawable backImage) {
        this.imageBack.setBackground(backImage);
        imageBack.setVisibility(VISIBLE);
    }

    public void setTvDes(String des) {
        this.tvDes.setText(des);
        tvDes.setVisibility(VISIBLE);
    }

    public void setTvDesColor(int color) {
        this.tvDes.setTextColor(color);
    }



    public void setRightImage(Drawable rightImage) {
        this.rightImage.setBackground(rightImage);
        this.rightImage.setVisibility(VISIBLE);
    }

    /**
     * The listener goes on relayout, so taps on the row are handled there and not by this view's
     * own click listener.
     */
    public void setTitleAndRight(String title, Drawable rightImage, OnClickListener listener) {
        this.tvTitle.setText(title);
        this.rightImage.setVisibility(VISIBLE);
        this.rightImage.setBackground(rightImage);
        this.relayout.setOnClickListener(listener);
    }

    public void setTitleAndRight(String title, Drawable rightImage) {
        this.tvTitle.setText(title);
        this.rightImage.setBackground(rightImage);
        this.rightImage.setVisibility(VISIBLE);
    }

    public void setAllContent(String title, Drawable backImage, Drawable rightImage, OnClickListener listener) {
        this.tvTitle.setText(title);
        this.imageBack.setVisibility(VISIBLE);
        this.rightImage.setVisibility(VISIBLE);
        this.imageBack.setBackground(backImage);
        this.rightImage.setBackground(rightImage);
        this.relayout.setOnClickListener(listener);
    }

    public void setAllContent(String title, Drawable backImage, Drawable rightImage) {
        this.tvTitle.setText(title);
        this.imageBack.setVisibility(VISIBLE);
        this.rightImage.setVisibility(VISIBLE);
        this.imageBack.setBackground(backImage);
        this.rightImage.setBackground(rightImage);
    }

    public void setTitleAndDes(String title, String des, Drawable rightImage, OnClickListener listener) {
        this.tvTitle.setText(title);
        this.tvDes.setVisibility(VISIBLE);
        this.rightImage.setVisibility(VISIBLE);
        this.tvDes.setText(des);
        this.rightImage.setBackground(rightImage);
        this.relayout.setOnClickListener(listener);
    }

    public void setTitleAndDes(String title, String des, Drawable rightImage) {
        this.tvTitle.setText(title);
        this.tvDes.setVisibility(VISIBLE);
        this.rightImage.setVisibility(VISIBLE);
        this.tvDes.setText(des);
        this.rightImage.setBackground(rightImage);
    }


    /**
     * Unlike the hasswitch path in initView, this does not hide rightImage, so a right icon set
     * earlier stays visible beside the switch; setChecked runs before the new listener is
     * attached, so only a listener attached earlier hears this change.
     */
    public void setSwitch(String title, boolean openflag, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.tvTitle.setText(title);
        this.aSwitch.setVisibility(VISIBLE);
        aSwitch.setChecked(openflag);
        aSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }


    /**
     * Sets the same relayout listener as the overloads that take an OnClickListener, replacing any
     * listener set earlier.
     */
    public void setOnLayoutListener(OnClickListener listener){
        this.relayout.setOnClickListener(listener);
    }

    public void setOnChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        this.aSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
