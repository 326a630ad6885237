/*
 * Builds a reply bar from its inflated children: a text box, a commit button, a check box and a
 * paged expression picker. After inflation it loads the expression pages from ExpsParser, puts
 * each page in a seven-column grid with a blank page at each end, and gives them to a ViewPager.
 * Tapping a grid cell inserts that expression's span into the text box. The delete cell instead
 * removes the character or bracketed token before the cursor. The commit button reports the check
 * box state to an InputSubmitListener, and public methods toggle margins, padding, the picker and
 * the soft keyboard.
 */
package com.sina.lcs.quotation.webview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.webview.adapter.ExpViewPagerAdapter;
import com.sina.lcs.quotation.webview.adapter.ExpssAdapter;
import com.pelrezo.framework.model.MExpsModel;
import com.pelrezo.framework.util.DensityUtil;
import com.pelrezo.framework.util.ExpsParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴子的回复布局
 */
public class InputLinearLayout extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Pager over viewPages; for real pages its position is one more than the matching index into
     * expssAdapters.
     */
    private ViewPager exp_pager;
    private ImageView img_exp, iv_img_icon, iv_trend;
    private ExpViewPagerAdapter expViewPagerAdapter;//表情页面适配器
    private ImageView img_voice;
    public LinearLayout ll_visiable_condition;

    public LinearLayout ll_exp_root;
    private List<List<MExpsModel>> expss;// 表情集合
    private List<ExpssAdapter> expssAdapters;// 每页表情的适配器集合
    /**
     * Holds a blank page, then one grid per expression page, then another blank page, so its size
     * is expss.size() + 2.
     */
    private ArrayList<View> viewPages;// 表情页面集合
    /**
     * Built by initPoint with one dot per entry in viewPages, blanks included, so dot i matches
     * pager position i.
     */
    private ArrayList<ImageView> pointViews;// 游标点集合
    public LinearLayout ll_cursor, ll_input_root;
    private EditText et_msg;
    private CheckBox checkBox;
    /**
     * Index into expssAdapters, kept at pager position minus one; onItemClick uses it to find the
     * tapped grid's adapter.
     */
    private int current = 0;// 当前表情页
    private Context context;//上下文
    private Button btn_talk_commit;


    /**
     * Public and nullable; the commit button sends nothing when it is unset.
     */
    public InputSubmitListener inputSubmitListener;
    public CommentSubmitListener commentSubmitListener;

    public void setInputSubmitListener(InputSubmitListener inputSubmitListener) {
        this.inputSubmitListener = inputSubmitListener;
    }

    public void setCommentSubmitListener(CommentSubmitListener commentSubmitListener) {
        this.commentSubmitListener = commentSubmitListener;
    }

    public InputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InputLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public InputLinearLayout(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation finishes, so all findViewById lookups and pager
        // setup run here rather than in the constructors.
        super.onFinishInflate();
        // 表情尚未加载时，在这里初始化一下
        if (ExpsParser.getInstace().expss.size()<=0){
            initExpsFile();
        }
        expss = ExpsParser.getInstace().expsPages;
        // initView must run before initData, which uses exp_pager, and initVPager must also run
        // first, because initData wraps viewPages in the pager adapter.
        initView();
        initVPager();
        initData();
    }

    private void initExpsFile() {
        ExpsParser.getInstace().initExps(context.getApplicationContext());
    }

    // 初始化表情集合
    private void initData() {
        expViewPagerAdapter = new ExpViewPagerAdapter(viewPages);
        exp_pager.setAdapter(expViewPagerAdapter);
        // Position 0 is a blank page, so the picker opens on position 1, the first real page,
        // which is adapter index 0.
        exp_pager.setCurrentItem(1);
        current = 0;
        exp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int curr) {
                // Maps pager position to adapter index; landing on a blank page bounces back to
                // the nearest real page. With 3 expression pages viewPages has 5 entries:
                // selecting 0 jumps to 1, and selecting 4 jumps to 3.
                current = curr - 1;
                if (curr == 0) {
                    exp_pager.setCurrentItem(1);// 这样循环一次后，将ViewPager的位置设置了第一个
                } else if (curr == viewPages.size() - 1) {
                    exp_pager.setCurrentItem(curr - 1);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 拦截本布局上的触摸事件
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * desc : 表情页
     */
    public void draw_Point(int index) {
        // Starts at 1 to skip the leading blank page's dot; index is a pager position, and
        // pointViews must already be built by initPoint.
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.dot_focused_shape);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.dot_shape_grey);
            }
        }
    }

    // 初始化游标
    private void initPoint() {
        pointViews = new ArrayList<>();
        ImageView imageView;
        for (int i = 0; i < viewPages.size(); i++) {
            imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.dot_shape_grey);
            // Dots are 8 by 8 with 10-pixel side margins, all in raw pixels rather than dp.
            LayoutParams layoutParams = new LayoutParams(new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.width = 8;
            layoutParams.height = 8;
            ll_cursor.addView(imageView, layoutParams);
            // Dots for the two blank pages are hidden but kept in the list so list indices still
            // match pager positions; dot 1 starts focused because the pager opens on position 1.
            if (i == 0 || i == viewPages.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.dot_focused_shape);
            }
            pointViews.add(imageView);

        }
    }

    // 初始化表情显示的页面
    private void initVPager() {
        viewPages = new ArrayList<>();
        // The blank pages at both ends let the pager swipe past the first and last real page
        // before onPageSelected bounces it back.
        View nullView1 = new View(context);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        viewPages.add(nullView1);

        // 左右滑动的表情(每页的表情)
        expssAdapters = new ArrayList<>();// 初始化每一页的表情
        ExpssAdapter expssAdapter;
        GridView expGridView;
        for (int i = 0; i < expss.size(); i++) {
            expGridView = new GridView(context);
            // Each grid gets its own adapter over one page of expressions, and the adapters are
            // stored in page order so expssAdapters.get(current) finds the grid that was tapped.
            expssAdapter = new ExpssAdapter(this.context, expss.get(i));
            expGridView.setAdapter(expssAdapter);
            expssAdapters.add(expssAdapter);
            // All grids share this layout as item click listener; onItemClick tells them apart
            // only through current.
            expGridView.setOnItemClickListener(this);
            expGridView.setNumColumns(7);
            // 设置透明背景
            expGridView.setBackgroundColor(Color.TRANSPARENT);
            // 设置间隔相等
            expGridView.setHorizontalSpacing(1);
            expGridView.setVerticalSpacing(1);
            expGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            expGridView.setCacheColorHint(0);
            expGridView.setPadding(5, 0, 5, 0);
            expGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            expGridView.setLayoutParams(params);
            expGridView.setGravity(Gravity.CENTER);
            viewPages.add(expGridView);
        }

        View nullView2 = new View(context);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        viewPages.add(nullView2);
    }

    /**
     * 设置条件区域的可见性，并调整输入框左侧间距
     *
     * @param visibile 条件区域的可见性
     */
    public void setConditionVisibile(int visibile) {
        ll_visiable_condition.setVisibility(visibile);
        // Padding changes only when iv_img_icon is set. With the condition area shown the icon is
        // hidden and the text starts 10dp in; otherwise 36dp leaves room for the icon.
        if (iv_img_icon != null) {
            if (visibile == VISIBLE) {
                iv_img_icon.setVisibility(View.GONE);
                et_msg.setPadding((int) DensityUtil.convertDpToPixels(context, 10), et_msg.getPaddingTop(), et_msg.getPaddingRight(),
                        et_msg.getPaddingBottom());
            } else {
                iv_img_icon.setVisibility(View.VISIBLE);
                et_msg.setPadding((int) DensityUtil.convertDpToPixels(context, 36), et_msg.getPaddingTop(), et_msg.getPaddingRight(),
                        et_msg.getPaddingBottom());
            }
        }
    }

    private void initView() {
        ll_input_root = (LinearLayout) findViewById(R.id.ll_input_root);
        ll_visiable_condition = (LinearLayout) findViewById(R.id.ll_visiable_condition);

        exp_pager = (ViewPager) findViewById(R.id.talklist_fragment_pager);
        et_msg = (EditText) findViewById(R.id.et_talk_content);
        // The text box, commit button and expression icon all route clicks to onClick, which
        // branches on view id.
        et_msg.setOnClickListener(this);

        btn_talk_commit = (Button) findViewById(R.id.btn_talk_commit);
        btn_talk_commit.setOnClickListener(this);

        checkBox = (CheckBox) findViewById(R.id.plan_input_check_box);

        ll_cursor = (LinearLayout) findViewById(R.id.talklist_input_cursor);

        ll_exp_root = (LinearLayout) findViewById(R.id.ll_plan_input_root);

        img_exp = (ImageView) findViewById(R.id.img_plan_input_exps);
        img_exp.setOnClickListener(this);

    }

    // 去掉输入框底部的margin
    public void removeInputMargin() {

        if (ll_input_root == null) {
            return;
        }
        // The cast assumes ll_input_root sits in a LinearLayout; setLayoutParams is called again
        // so the changed margin triggers a new layout.
        LayoutParams params = (LayoutParams) ll_input_root.getLayoutParams();
        params.bottomMargin = (int) DensityUtil.convertDpToPixels(getContext(), 0);
        ll_input_root.setLayoutParams(params);

    }

    // 给输入框添加底部margin
    public void addInputMargin() {

        if (ll_input_root == null) {
            return;
        }
        LayoutParams params = (LayoutParams) ll_input_root.getLayoutParams();
        // 26dp is converted to pixels for the current screen density before being set as the
        // bottom margin.
        params.bottomMargin = (int) DensityUtil.convertDpToPixels(getContext(), 26);
        ll_input_root.setLayoutParams(params);

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.et_talk_content) {// 点输入框，隐藏表情选择器
            // Tapping the text box closes an open picker and resets the icon to its unfocused
            // image and tag.
            if (ll_exp_root.getVisibility() == VISIBLE) {
                ll_exp_root.setVisibility(GONE);
                img_exp.setImageResource(R.drawable.input_icon);
                img_exp.setTag("exps_unfocused");
            }

        } else if (id == R.id.btn_talk_commit) {
            if (inputSubmitListener != null) {
                // Passes the check box's current state to the listener; nothing is sent when no
                // listener is set.
                inputSubmitListener.submit(checkBox.isChecked());
            }
        }
    }


    /**
     * 隐藏表情
     *
     * @return 表情开着=true 没开=false
     */
    public boolean hideExpView() {
        // Returns true only when it actually closed the picker, so a caller can tell whether the
        // call changed anything.
        if (ll_exp_root.getVisibility() == VISIBLE) {
            ll_exp_root.setVisibility(GONE);
            img_exp.setImageResource(R.drawable.input_icon);
            return true;
        }
        return false;
    }

    // 表情的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts within one page's grid, so the adapter is chosen by current, the page
        // now shown.
        MExpsModel mExpsModel = (MExpsModel) expssAdapters.get(current).getItem(position);
        // 如果点击了最后一个删除按钮，则调用删除键事件
        if (mExpsModel.getId() == R.drawable.exp_input_del) {
            // getSelectionStart gives -1 with no selection and 0 at the start of the text; both
            // skip deletion.
            int selection = et_msg.getSelectionStart();
            String text = et_msg.getText().toString();
            if (selection > 0) {
                // Takes the single character just before the cursor. It equals "]" when the
                // cursor sits right after a closing bracket.
                String charBeforeCursor = text.substring(selection - 1, selection);
                if ("]".equals(charBeforeCursor)) {
                    // Deletes a whole bracketed token at once: with text hi[ab] and the cursor at
                    // 6, the char at 5 is ], lastIndexOf finds [ at 2, and delete(2, 6) leaves hi.
                    // With no [ before it, only the ] goes.
                    int start = text.lastIndexOf("[", selection - 1);
                    int end = selection;
                    if (start >= 0) {
                        et_msg.getText().delete(start, end);
                        return;
                    }
                }
                // Otherwise one character before the cursor is removed; control then falls through
                // to the append step below, which adds nothing when this item's note is empty.
                et_msg.getText().delete(selection - 1, selection);
            }
        }

        // 非删除键，直接添加
        if (!TextUtils.isEmpty(mExpsModel.getNote())) {
            // 获取此标签的图片并显示在输入框中
            SpannableString spannableString = (SpannableString) ExpsParser.getInstace().addExpsSpans(context, mExpsModel.getId(), mExpsModel.getNote());
            // The span goes at the end of the text, not at the cursor.
            et_msg.append(spannableString);
        }
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        try {
            // Uses this view's window token; HIDE_NOT_ALWAYS leaves a keyboard shown with
            // SHOW_FORCED in place, and any exception, such as from a null manager, is ignored.
            InputMethodManager imm = (InputMethodManager) this.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception er) {
        }
    }

    // 提交留言监听
    public interface InputSubmitListener {
        /**
         * Receives whether the check box was ticked when the commit button was pressed.
         */
        void submit(boolean isChecked);
    }

    public interface CommentSubmitListener {
        void submitComment(int mid);
    }

    /**
     * Static, so the flag is shared by every instance and outlives any one layout.
     */
    public static boolean isVoiceLive = false;

}
