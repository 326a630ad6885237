/*
 * Shows a full-width centered dialog for entering a group name. Input is limited to digits, Latin
 * letters and CJK ideographs, and problems appear as warnings in a text line instead of closing
 * the dialog. onCreate builds the views and adds a TextWatcher that toggles the clear icon and
 * hides the warning on each edit. It then calls setFilter, which installs the character, length
 * and space filters only when maxLength is positive. onClick checks login state, emptiness and
 * characters in that order, calling the listener's sure only when all pass; the Context must be an
 * Activity and a listener must be set first.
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
import android.text.Spanned;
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

public class CenterEditLimitDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title, hiti, name;
    private TextView textView_content;
    private TextView sure, cancel;
    private TextView textwarn;
    private OnCenterEditLimitItemCliclListener listener;
    private EditText editText;
    private String editname = "";
    private ImageView remove_text;
    /**
     * The default -1 comes from the four-argument constructor and makes setFilter install no
     * filters at all, so typing is limited in neither length nor characters.
     */
    private int maxLength = -1; //最大长度
    /**
     * When false, confirm only shows a warning and never reaches the listener.
     */
    private boolean isLogin = true;
    /**
     * Only stores the texts, because views are built in onCreate.
     */
    public CenterEditLimitDialog(Context context, String title, String hiti, String editname) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.hiti = hiti;
        this.name = editname;

    }

    /**
     * A positive cap turns on all input filters; 0 or below leaves input unfiltered.
     */
    public CenterEditLimitDialog(Context context, String title, String hiti, String editname, int maxLength) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.hiti = hiti;
        this.name = editname;
        this.maxLength = maxLength;

    }
    /**
     * Also takes the login state, and passing false blocks confirm.
     */
    public CenterEditLimitDialog(Context context, String title, String hiti, String editname, int maxLength,boolean isLogin) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.hiti = hiti;
        this.name = editname;
        this.maxLength = maxLength;
        this.isLogin = isLogin;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.lcs_dialogedit_layout); //加载自定义弹出框布局文件

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        LayoutParams p = getWindow().getAttributes();
        //设置弹出框的宽度，
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        setCanceledOnTouchOutside(true);  //touch屏幕幕布区域，弹出框消失

        textView_content = findViewById(R.id.dialog_text);
        sure = findViewById(R.id.dialog_sure);
        cancel = findViewById(R.id.dialog_cancel);
        textwarn = findViewById(R.id.dialog_warn);
        editText = findViewById(R.id.edit_groupname);
        remove_text = findViewById(R.id.clear_edit);

        if (!"".equals(hiti)) { //控制输入框提示文本的显示
            editText.setHint(hiti);
        }
        // The cursor goes to the end of the default text. This text is set before setFilter runs,
        // so the filters apply to later edits.
        if (!"".equals(name)) {  //编辑框默认字符
            editText.setText(name);
            editText.setSelection(name.length());
        }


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
                // Every edit hides the warning, so a message shown by onClick lasts until the next
                // change.
                textwarn.setVisibility(View.INVISIBLE);
                imputtxt=editText.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textView_content.setText(title);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        remove_text.setOnClickListener(this);
        // Runs after the views are found, because the character filter writes to textwarn.
        setFilter();
    }

    /**
     * Builds three filters that the EditText applies in order: characters, then length, then
     * single spaces. Each filter gets the previous one's output.
     */
    private void setFilter(){
        InputFilter lengthfilter = null;
        InputFilter speFilter;
        //限制只能输入中文，英文和数字
        speFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk must match, so a paste like "ab!" is rejected entirely,
                // not trimmed. Only digits, Latin letters and CJK ideographs pass.
                Pattern p = Pattern.compile("[0-9a-zA-Z\u4e00-\u9fa5]+");
                Matcher m = p.matcher(source.toString());
                // Returning "" drops the insertion and shows the warning; returning null keeps the
                // source unchanged.
                if (!m.matches()) {
                    setWarntext("仅支持中文、英文和数字");
                    return "";
                }
                return null;
            }
        };
       // Caps the total length at maxLength characters; the empty subclass body leaves
       // LengthFilter behaviour as is.
       lengthfilter = new InputFilter.LengthFilter(maxLength){
        };

        InputFilter BlankSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops an insertion that is exactly one space and lets other text pass.
                if (source.equals(" ")) return "";
                return null;
            }
        };

        //创建过滤器数组
        if(maxLength > 0){  //有最大长度 限制，就起作用，否则不起作用
            // With maxLength 0 or below no filter is set, the character filter included, not just
            // the length cap.
            InputFilter[] filters = {speFilter, lengthfilter, BlankSpaceFilter};
            editText.setFilters(filters); //文本最大长度限制
        }
    }

    /**
     * A char with a 3-byte UTF-8 form weighs 2 and any other weighs 1. The prefix before the char
     * that pushes the sum past 10 is returned, so five ideographs weigh exactly 10 and all are
     * kept, while a sixth is cut.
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
     * Counts the chars accepted by isChineseChar, returning 0 for null or empty input.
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
        // Checks the Unicode block of one UTF-16 char, so CJK punctuation, general punctuation and
        // halfwidth/fullwidth forms count here as well as ideographs.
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
        // Removes every char outside ASCII letters, digits and U+4E00–U+9FA5, then trims, so "a
        // b-1" gives "ab1".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    //匹配汉字，数字，英文大小写
    public boolean hasFilter(String str) {
        // onClick passes trimmed text, so only inner characters matter: "my group" still returns
        // true because of its space.
        boolean flag =false;
        // 只允许字母、数字和中文
        String regEx = "[0-9a-zA-Z\u4e00-\u9fa5]+";
        // Returns true, meaning invalid, when str is empty or holds any character outside the set.
        // As above, only digits, Latin letters and CJK ideographs count as allowed.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str.toString());
        if (!m.matches()) {
             flag = true;
        }
        return  flag;
    }

    /**
     * Shows a message in the warning line; onTextChanged hides it again on the next edit.
     */
    private void setWarntext(String txt) {
        textwarn.setText(txt);
        textwarn.setVisibility(View.VISIBLE);

    }

    /**
     * 控制dialog回调点击事件
     *
     * @param listener
     */
    public void setOnCenterTitleItemClickListener(OnCenterEditLimitItemCliclListener listener) {
        // Must be set before confirm or cancel is tapped, because onClick calls it directly.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Trimmed before the checks, so input of only spaces counts as empty and gets the
        // empty-name warning.
        editname = editText.getText().toString().trim();
        if (v == sure) { //dialog点击确定按钮回调事件
            // Checks run in order: login, emptiness, then characters. Only text that passes all
            // three reaches the listener, and the dialog stays open either way.
            if(isLogin == true) {
                if (TextUtils.isEmpty(editname)) {
                    setWarntext("请输入分组名称");
                } else {
                    if (hasFilter(editname)) {
                        setWarntext("仅支持中文、英文和数字");
                    } else {
                        listener.sure(this, editText, v, editname);
                    }
                }
            }else{
                setWarntext("未登录时不能新建分组");
            }

        } else if (v == cancel) { //dialog点击取消按钮回调事件
            // Cancel dismisses first and then notifies.
            dismiss();
            listener.cancel(this, v);
        } else if (v == remove_text) {
            // Clearing also fires the watcher, which hides the icon and the warning.
            editname = "";
            editText.getText().clear();
            remove_text.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * sure receives the dialog, the field, the tapped view and the checked, trimmed text. The
     * dialog stays open, so dismissing is left to the listener.
     */
    public interface OnCenterEditLimitItemCliclListener {
        public void sure(CenterEditLimitDialog dialog, EditText editname, View view, String text);

        public void cancel(CenterEditLimitDialog diaog, View v);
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
        // Fades the host Activity's window, not the dialog's: alpha goes from 1.0 to 0.5 over 400
        // ms when isopen is true and back to 1.0 otherwise.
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
                // Each frame reapplies the shared LayoutParams so that the new alpha takes effect.
                float value = (float) animation.getAnimatedValue();
                lp.alpha = value;
                window.setAttributes(lp);
            }
        });
        animator.start();
    }

}
