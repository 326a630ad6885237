/*
 * Shows a centered dialog with a title and a one-line text field that can be prefilled, hinted and
 * length-capped, and reports confirm or cancel through OnCenterTitleItemCliclListener. The
 * constructors only store values. onCreate inflates the layout, sizes the window and wires the
 * views, then adds a TextWatcher that toggles the clear icon and rewrites the text through
 * stringFilter and getLimitSubstring. onClick reads the trimmed text and routes each button, so a
 * listener must be set before confirm or cancel is tapped. The Context must be an Activity,
 * because onCreate and setWindowAlpa cast it.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CenterEditDialog extends Dialog implements android.view.View.OnClickListener  {
    private Context context;
    /**
     * title goes to the header, hiti to the field hint and name to the initial field text; an
     * empty string skips the hint or the prefill.
     */
    private String title, hiti, name;
    private TextView textView_content;
    private TextView sure, cancel;
    private OnCenterTitleItemCliclListener listener;
    private EditText editText;
    /**
     * Trimmed field text captured on each click and reset by the clear icon.
     */
    private String editname = "";
    private ImageView remove_text;
    /**
     * Character cap for the LengthFilter; 0 or below makes onCreate fall back to 5.
     */
    private int maxLenght = 0;

    /**
     * Only stores the texts, because views are not built until onCreate.
     */
    public CenterEditDialog(Context context, String title, String hiti, String editname) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.hiti = hiti;
        this.name = editname;

    }

    /**
     * Same as the four-argument form but also sets the character cap; for example, maxlenght 8
     * allows at most 8 characters.
     */
    public CenterEditDialog(Context context, String title, String hiti, String editname, int maxlenght) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.hiti = hiti;
        this.name = editname;
        this.maxLenght = maxlenght;

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.lcs_dialogedit_layout); //加载自定义弹出框布局文件


        // The width is 5/7 of the display width in pixels with integer division: a 1080 px display
        // gives 5400 / 7 = 771.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        LayoutParams p = getWindow().getAttributes();
        //设置弹出框的宽度，
        p.width = (d.getWidth() * 5) / 7;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);  //touch屏幕幕布区域，弹出框消失


        textView_content = findViewById(R.id.dialog_text);
        sure = findViewById(R.id.dialog_sure);
        cancel = findViewById(R.id.dialog_cancel);
        editText = findViewById(R.id.edit_groupname);

        remove_text=findViewById(R.id.clear_edit);

        if (!"".equals(hiti)) { //控制输入框提示文本的显示
            editText.setHint(hiti);
        }
        if (!"".equals(name)) {  //编辑框默认字符
            editText.setText(name);

        }
        InputFilter[] filters =null;
        // Default cap when maxLenght is 0 or negative.
        int lenth=5;
        if(maxLenght >0){ //maxLength 定义
            lenth=maxLenght;
        }
            filters = new InputFilter[]{new InputFilter.LengthFilter(lenth)};
            editText.setFilters(filters); //文本最大长度限制

        // The cursor goes to the smaller of the cap and the default text length: cap 5 with name
        // "abcdefg" puts it at 5, and name "abc" puts it at 3. The default text is set before the
        // filter is installed.
        if (!TextUtils.isEmpty(name)){
            if (lenth < name.length()) { //默认的输入文本 长度比最大的文本长度还要大时，currosr 最后的索引就是长度最大值的索引
                editText.setSelection(lenth);
            } else {
                editText.setSelection(name.length()); //默认的输入文本长度小于了最大输入长度，那么最后的索引就是该默认文本的长度
            }
        }else {
            editText.setSelection(0);
        }


        // Runs on every edit. onTextChanged shows the clear icon for non-empty text and stores the
        // raw text and its filtered form in the watcher's fields, where afterTextChanged reads
        // them.
        editText.addTextChangedListener(new TextWatcher() {
            String str, imputtxt;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)){
                    remove_text.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(s)) {
                    remove_text.setVisibility(View.GONE);
                }
                imputtxt=editText.getText().toString();
                str = stringFilter(imputtxt);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when filtering leaves something. The filtered text is cut to a weight
                // of 10 and written back when it differs from what was typed, so "ab!c" becomes
                // "abc". setText fires the watcher again, but that pass sees text that already
                // passes both steps, so it stops.
                if(!TextUtils.isEmpty(str)) {
                    String limitedText = getLimitSubstring(str);
                    if (!TextUtils.isEmpty(limitedText) && !limitedText.equals(imputtxt)){
                        editText.setText(limitedText);
                        // Puts the cursor after the rewritten text so typing continues at the end.
                        editText.setSelection(editText.getText().length());
                    }
                }

            }
        });

        textView_content.setText(title);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        remove_text.setOnClickListener(this);
    }

    /**
     * Cuts the text once its weight passes 10. A char whose UTF-8 form is 3 bytes weighs 2 and any
     * other char weighs 1. The char that tips the sum over is dropped: eleven ASCII letters return
     * the first 10, and six ideographs reach 12 at the sixth, so five are kept.
     */
    private String getLimitSubstring(String inputStr) {
        int len = inputStr.length();
        int ascCount = 0;
        int zhCount = 0;
        for (int i = 0; i < len; i++) {
            String str = inputStr.substring(i,i+1); // 中文一次获取三个字节
            try {
                if (str.getBytes("utf-8").length == 3) {
                    zhCount += 2;
                } else{
                    ascCount += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (ascCount + zhCount > 10) {
                return inputStr.substring(0, i);
            }
        }
        return inputStr;
    }

    /**
     * Counts the chars that isChineseChar accepts, returning 0 for null or empty input.
     */
    private int countChineseChar(CharSequence chars) {
        if (TextUtils.isEmpty(chars)) {
            return 0;
        }
        int zhCount = 0;
        for (int i = 0; i < chars.length(); i++) {
            if (isChineseChar(chars.charAt(i))) {
                zhCount++;
            }
        }
        return zhCount;
    }
    /**
     * 判断一个字符是否是中文
     */
    public static boolean isChineseChar(char c) {
        // Tests the Unicode block of a single UTF-16 char. Besides ideographs it accepts CJK
        // punctuation, general punctuation and halfwidth/fullwidth forms.
        UnicodeBlock ub = UnicodeBlock.of(c);
        return (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == UnicodeBlock.GENERAL_PUNCTUATION);
    }

    /**
     * 过滤表情的正则表达式
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字和中文
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Deletes every char outside ASCII letters, digits and U+4E00–U+9FA5, then trims, so "ab
        // c!中" becomes "abc中".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }




    /**
     * 控制dialog回调点击事件
     *
     * @param listener
     */
    public void setOnCenterTitleItemClickListener(OnCenterTitleItemCliclListener listener) {
        // Must be set before confirm or cancel is tapped, because onClick calls it directly.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for click instrumentation, and the click is
        // then reported to the analytics tracker.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Read before branching so that confirm receives the trimmed text.
        editname=editText.getText().toString().trim();
        if (v == sure) { //dialog点击确定按钮回调事件
            // Confirm leaves the dialog open. The listener gets the EditText as well and decides
            // whether to dismiss.
            listener.sure(this, editText, v, editname);

        } else if (v == cancel) { //dialog点击取消按钮回调事件
            // Cancel dismisses first and then notifies.
            dismiss();
            listener.cancel(this, v);
        }else if(v==remove_text){
            // Clearing the text also fires the watcher, which hides the icon as well.
            editname="";
            editText.getText().clear();
            remove_text.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * sure receives the dialog, the field, the tapped view and the trimmed text; cancel receives
     * the dialog and the view.
     */
    public interface OnCenterTitleItemCliclListener {
        public void sure(CenterEditDialog dialog, EditText editname, View view, String text);

        public void cancel(CenterEditDialog diaog, View v);
    }


    /***
     * 编辑dialog 弹出透明效果
     *
     * @param isopen
     */
    public void setWindowAlpa(boolean isopen) {
        // Below API 11 nothing happens, because ValueAnimator is not available there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // Works on the host Activity's window, not the dialog's. true fades its alpha from 1.0 to
        // 0.5 over 400 ms and false fades it back, with dimming behind turned on first.
        final Window window = ((Activity) context).getWindow();
        final LayoutParams lp = window.getAttributes();
        window.setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator animator;
        if (isopen) {
            animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        } else {
            animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        }

        animator.setDuration(400);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current alpha into the same LayoutParams and reapplies
                // them, because changing the object alone does not update the window.
                float value = (float) animation.getAnimatedValue();
                lp.alpha = value;
                window.setAttributes(lp);
            }
        });
        animator.start();

    }

}
