/*
 * Loads an emoticon table and turns bracketed tokens in text into inline image spans. initExps
 * reads config lines of the form "name.ext,token", filling expsMap (token to drawable name) and
 * expss (models whose drawable resolves), then cuts expss into pages in expsPages.
 * getStrWithExpsSpans looks tokens up in expsMap, so it spans nothing until initExps has run on
 * the same instance, normally the one from getInstace. A second initExps appends to expss and
 * expsPages rather than replacing them.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.pelrezo.framework.R;
import com.pelrezo.framework.model.MExpsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpsParser {

    private static ExpsParser  expsParser;
    /**
     * Each page holds 21 models: up to 20 real emoticons, empty padding models, then the delete
     * key.
     */
    public List<List<MExpsModel>> expsPages = new ArrayList<List<MExpsModel>>();
    /**
     * Keys must include the brackets to match the pattern used in getStrWithExpsSpans; tokens
     * whose drawable is missing stay here too.
     */
    public HashMap<String, String> expsMap = new HashMap<>();
    public List<MExpsModel> expss = new ArrayList<>();
    private static final int EXPS_COUNT = 20;  //每一页表情内容
    private static final int IMG_VP_HEIGHT = 80;
    private static final int IMG_VP_WIDTH = 80;
    private static final int IMG_ET_HEIGHT = 50;
    private static final int IMG_ET_WIDTH = 50;
    private static String EXPS_CONFIG = "_exps";

    public ExpsParser() {

    }

    public CharSequence addExpsSpans(Context ctx,int resId,String span) {
        return addExpsSpans(ctx,resId,span,IMG_ET_WIDTH,IMG_ET_HEIGHT);
    }

    public CharSequence addExpsSpans(Context ctx,int resId,String span,int wh) {
        return addExpsSpans(ctx,resId,span,wh,wh);
    }

    /**
     * Decodes resId, stretches it to exactly w by h pixels regardless of aspect ratio, and covers
     * all of span with that one image; a null or empty span returns null.
     */
    public CharSequence addExpsSpans(Context ctx,int resId,String span,int w,int h) {

        if (TextUtils.isEmpty(span)) {
            return null;
        }

        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(ctx.getResources(), resId);

        bitmap = Bitmap.createScaledBitmap(bitmap,w,h, true);

        ImageSpan imageSpan = new ImageSpan(ctx,bitmap, DynamicDrawableSpan.ALIGN_BASELINE);

        SpannableString spannable = new SpannableString(span);

        spannable.setSpan(imageSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * 将文本中表情进行处理，表情使用图片原始尺寸
     * @param ctx 上下文，用于获取资源
     * @param str 包含或者不包含表情的字符串
     * @return 用于显示的Spannable
     */
    public CharSequence getStrWithExpsSpans(Context ctx, CharSequence str) {
        return getStrWithExpsSpans(ctx, str, 0,0);
    }

    /**
     * 将文本中表情进行处理
     * @param size 正方形的表情边长
     */
    public CharSequence getStrWithExpsSpans(Context ctx, CharSequence str, int size) {
        return getStrWithExpsSpans(ctx, str, size,size);
    }

    /**
     * 将文本中表情进行处理
     * @param width 表情的宽，0 表示使用图片原始宽度
     * @param height 表情的高，0 表示使用图片原始高度
     */
    public CharSequence getStrWithExpsSpans(Context ctx, CharSequence str, int width,int height) {

        SpannableString spannableString = new SpannableString(str);

        // Matches bracketed tokens with no inner ']', such as "[abc]".
        Pattern grepExsPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);

        try {
            // A failure part way through leaves the spans already set, and spannableString is
            // still returned.
            expsHandler(ctx,spannableString, grepExsPattern, 0,width, height);
        } catch (Exception e) {
            Log.e("dealExpression",e.getMessage());
        }
        return spannableString;
    }

    /**
     * Spans the first match at or after start whose token maps to a resolvable drawable, then
     * recurses from that match's end with a fresh matcher. For "[a]x[b]" with both known, the
     * first call spans 0-3, the nested call skips the match at 0 as below 3 and spans 4-7, and
     * stops since 7 is the length.
     */
    private void expsHandler(Context ctx,SpannableString spanStr, Pattern patten, int start,int img_et_width,int img_et_height) {
        Matcher matcher = patten.matcher(spanStr);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start)            continue;

            if (expsMap.containsKey(key)) {
                String gif = expsMap.get(key);
                if (TextUtils.isEmpty(gif))
                    continue;
                int resId = ctx.getResources().getIdentifier(gif,"drawable",ctx.getPackageName());
                if (resId == 0)       continue;
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(ctx.getResources(), resId);
                // A 0 dimension keeps the bitmap's own size on that axis, so the two-argument
                // getStrWithExpsSpans shows images unscaled.
                bitmap = Bitmap.createScaledBitmap(bitmap, img_et_width == 0 ? bitmap.getWidth() : img_et_width,
                        img_et_height == 0 ? bitmap.getHeight() : img_et_height, true);
                ImageSpan imageSpan = new ImageSpan(bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
                int end = matcher.start() + key.length();
                spanStr.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < spanStr.length()) {
                    expsHandler(ctx,spanStr, patten, end,img_et_width,img_et_height);
                }
                // The nested call has handled everything after this token, so this loop must stop.
                break;
            }
        }
    }

    /**
     * 初始化表情 并 分页存入到内存 expsPages
     */

    public void initExps(Context appCtx) {
        List<String> file_exps = FileUtils.getExpsConfigFile(appCtx, EXPS_CONFIG);
        parseExpsFromFile(file_exps, appCtx);
    }

    /**
     * A line "a.png,[a]" maps "[a]" to drawable "a". A line lacking a '.' in its first field or
     * lacking a comma throws, and the outer catch then drops the remaining lines and the page
     * building.
     */
    public void parseExpsFromFile(List<String> lines, Context context) {
        if (lines == null)            return;
        try {
            for (String line : lines) {
                String[] pieces = line.split(",");
                String gif = pieces[0].substring(0, pieces[0].lastIndexOf("."));
                // Stored before the resource lookup, so tokens without a drawable remain mapped;
                // expsHandler skips them when getIdentifier returns 0.
                expsMap.put(pieces[1], gif);
                int resId = context.getResources().getIdentifier(gif,"drawable",context.getPackageName());
                if (resId == 0)       continue;
                MExpsModel expression = new MExpsModel();
                expression.setId(resId);
                expression.setNote(pieces[1]);
                expression.setName(gif);
                expss.add(expression);
            }

            // Integer division runs before ceil, so this is size/20 + 1: 45 keys give 3 pages, and
            // 40 keys also give 3, the last holding only blanks. It counts expss, not expsMap.
            int pageCount = (int) Math.ceil((expss.size() / EXPS_COUNT) + 0.1);

            for (int i = 0; i < pageCount; i++) {
                expsPages.add(getData(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With 45 emoticons, page 2 spans indices 40-45: 5 real entries and 15 blanks. Pages from
     * parseExpsFromFile start at most at expss.size(); a later page passed by another caller makes
     * subList throw.
     */
    public List<MExpsModel> getData(int page) {
        int startIndex = page * EXPS_COUNT;
        int endIndex = startIndex + EXPS_COUNT;
        if (endIndex > expss.size()) {
            endIndex = expss.size();
        }
        List<MExpsModel> list = new ArrayList<>();
        list.addAll(expss.subList(startIndex, endIndex));
        if (list.size() < EXPS_COUNT) {
            for (int i = list.size(); i < EXPS_COUNT; i++) {
                MExpsModel expression = new MExpsModel();
                list.add(expression);
            }
        }

        // subList gives at most 20 entries and padding fills to 20, so this holds on every page
        // and the delete key always sits at index 20.
        if (list.size() == EXPS_COUNT) {
            MExpsModel expression = new MExpsModel();
            expression.setId(R.drawable.exp_input_del);
            list.add(expression);
        }
        return list;

    }

    public static ExpsParser getInstace() {
        if (expsParser == null) {
            expsParser = new ExpsParser();
        }
        return expsParser;
    }
}
