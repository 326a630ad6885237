/*
 * A LinearLayout that shows the same notice bar as the popup helper, but inline inside a layout:
 * content text, optional left and right icons, an optional hint and a boolean colour scheme. When
 * inflated from XML, the starting values come from the commonpop attributes. The setContent…
 * helpers then redraw everything through showContent, and each wires a single click listener.
 * showContent only sets text, colours and visibility, so listeners attached earlier stay on their
 * views until replaced.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.sina.licaishi.commonuilib.R;

public class NoticepopView extends LinearLayout{

    private TextView tvContent,tvHint;
    private ImageView leftimage,rightimage;
    private LinearLayout linearLayout;
    /**
     * Starting values read from XML; initView uses them once, and later calls do not update them.
     */
    private String content,hintdes;
    private int lefticon,righticon;
    private boolean type;
    private Context mContext;

    /**
     * Without attributes the fields keep Java defaults: null texts, icons 0 and type false. The
     * bar therefore uses the warning colours, and since 0 is not the -1 sentinel, both image views
     * are made visible with resource 0.
     */
    public NoticepopView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public NoticepopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // init must run before initView, which renders the values init reads.
        init(attrs, context);
        initView(context);
    }

    private void init(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.commonpop);
        content = typedArray.getString(R.styleable.commonpop_tvcontent);
        hintdes = typedArray.getString(R.styleable.commonpop_hint);
        // A missing leftimg or rightimg attribute yields -1, which hides that icon; a missing type
        // gives true, the base colours.
        lefticon = typedArray.getResourceId(R.styleable.commonpop_leftimg, -1);
        righticon = typedArray.getResourceId(R.styleable.commonpop_rightimg, -1);
        type= typedArray.getBoolean(R.styleable.commonpop_type,true);
        typedArray.recycle();
    }

    private void initView(Context context){
        // With this as root, the layout is attached here and inflate returns this view itself, so
        // linearLayout, and the background colour set on it, is the NoticepopView.
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_notice_common,this);
        leftimage = (ImageView)linearLayout.findViewById(R.id.iv_horn);
        tvContent = (TextView)linearLayout.findViewById(R.id.tv_content);
        tvHint = (TextView)linearLayout.findViewById(R.id.tv_hint);
        rightimage = (ImageView)linearLayout.findViewById(R.id.iv_right);
        showContent(context,content,lefticon,righticon,hintdes,type);
    }

    /**
     * An empty or null hint hides the hint view and -1 hides an icon; with type false both the
     * content and the hint take the warning text colour.
     */
    public void showContent(Context context,String content,@DrawableRes int leftres,@DrawableRes int rightres,String hint,boolean type){
        tvContent.setText(content);
        if (type){
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.lcs_color_basenotice));
            tvContent.setTextColor(context.getResources().getColor(R.color.lcs_color_basenoticetext));
            tvHint.setTextColor(context.getResources().getColor(R.color.lcs_color_basenoticetext));
        }else{
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.lcs_color_warnnotice));
            tvContent.setTextColor(context.getResources().getColor(R.color.lcs_color_assist2));
            tvHint.setTextColor(context.getResources().getColor(R.color.lcs_color_assist2));
        }
        if (TextUtils.isEmpty(hint)){
            tvHint.setVisibility(GONE);
        }else{
            tvHint.setVisibility(VISIBLE);
            tvHint.setText(hint);
        }
        if (leftres == -1){
            leftimage.setVisibility(GONE);
        }else{
            leftimage.setVisibility(VISIBLE);
            leftimage.setImageResource(leftres);
        }
        if (rightres == -1){
            rightimage.setVisibility(GONE);
        }else{
            rightimage.setVisibility(VISIBLE);
            rightimage.setImageResource(rightres);
        }
    }

    public void setOnBackClickListerer(OnClickListener l){
        leftimage.setOnClickListener(l);
    }
    public void setOnRightImageClickListener(OnClickListener l){
        rightimage.setOnClickListener(l);
    }
    public void setOnHintClickListener(OnClickListener l){
        tvHint.setOnClickListener(l);
    }
    public void setContent(String content){
        tvContent.setText(content);
    }
    /**
     * Sets the drawable as the view's background, not its image, so an image set by showContent
     * still draws over it.
     */
    public void setBackImage(Drawable resid){
        leftimage.setBackground(resid);
    }
    public void setTvHint(String hint){
        tvHint.setText(hint);
    }
    public void setRightImage(Drawable resid){
        rightimage.setBackground(resid);
    }

    /**
     * Left icon only: the right icon is hidden with -1 and the hint with an empty string.
     */
    public void setContentAndLeft(String title, @DrawableRes int drawable, boolean type) {
        showContent(mContext, title, drawable, -1, "", type);
    }

    /**
     * Same layout as above, with the listener on the left icon.
     */
    public void setContentAndLeft(String title, @DrawableRes int drawable, boolean type, OnClickListener monclick) {
        showContent(mContext, title, drawable, -1, "", type);
        leftimage.setOnClickListener(monclick);
    }

    /**
     * Right icon only, with the listener on it; the left icon and hint are hidden.
     */
    public void setContentAndRight(String title, @DrawableRes int drawable, boolean type, OnClickListener monclick) {
        showContent(mContext, title, -1, drawable, "", type);
        rightimage.setOnClickListener(monclick);
    }

    /**
     * Both icons hidden; the listener goes on the hint, which shows only when hint is non-empty.
     */
    public void setContentAndRightHint(String title, String hint, boolean type, OnClickListener monclick) {
        showContent(mContext, title, -1, -1, hint, type);
        tvHint.setOnClickListener(monclick);
    }

    /**
     * Both icons and no hint; the listener is attached to the right icon only.
     */
    public void setAllContent(String title, @DrawableRes int drawableleft, @DrawableRes int drawableright, boolean type, OnClickListener monclick) {
        showContent(mContext, title, drawableleft, drawableright, "", type);
        rightimage.setOnClickListener(monclick);
    }

    /**
     * Left icon plus hint with the right icon hidden; the listener goes on the hint.
     */
    public void setAllContentHint(String title, @DrawableRes int drawableleft, String hint, boolean type, OnClickListener monclick) {
        showContent(mContext, title, drawableleft, -1, hint, type);
        tvHint.setOnClickListener(monclick);
    }
}
