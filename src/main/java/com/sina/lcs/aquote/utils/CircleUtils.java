/*
 * Turns a TextView's text into tappable links in three passes: a #topic# at the very start,
 * $name(code)$ stock mentions, and web addresses. Each pass runs a pattern through addLinks, which
 * filters the matches, builds a URL in makeUrl from the matched text plus a custom scheme and
 * query key, and covers each match with a NoLineClickableSpan. Because the movement method is
 * cleared at the end, a touch listener maps each finger-up point to a text offset and either
 * clicks the span there or performs a click on the supplied fallback view.
 */
package com.sina.lcs.aquote.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify.MatchFilter;
import android.text.util.Linkify.TransformFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sina.lcs.interfaces.OnLinkUrlCallback;
import com.sina.lcs.quotation.R;
import com.pelrezo.framework.FrameworkApp;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CircleUtils {

    public static void setURLClickEvent(TextView textView, View view) {
        String tag = textView.getText().toString();
        // Text with none of these markers gets no spans and no movement method.
        if (!(tag.contains("http://") || tag.contains("https://") || tag.contains("ftp://") || tag.contains("$") || tag.contains("#"))){
            textView.setMovementMethod(null);
            return;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A zero mask keeps platform auto-linking from adding its own spans when addLinks calls
        // setText.
        textView.setAutoLinkMask(0);
        textView.setLinksClickable(true);
        String targetid = getTagData(textView);
        addLinks(textView, Pattern.compile("\\#.*?\\#"), String.format("%s/?%s=", "lcsdevdiv://sina_lcs_profile_", "targetid"), new MatchFilter() {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) {
                return (!TextUtils.isEmpty(targetid) && !TextUtils.equals(targetid, "0") && start == 0);
            }
        }, new TransformFilter() {
            @Override
            public String transformUrl(Matcher matcher, String s) {
                return targetid;
            }
        });
        // Matches a $-delimited mention ending in a market prefix (sh, sz, gn, hy, dy), up to two
        // capital letters and six digits, optionally closed by ")".
        addLinks(textView, Pattern.compile("\\$[^$]+?(sh|sz|gn|hy|dy)[A-Z]?[A-Z]?[0-9]{6}\\)?\\$"), String.format("%s/?%s=", "lcsdevdiv://sina_lcs_profile_", "keyword"), null, new TransformFilter() {
            @Override
            public String transformUrl(Matcher matcher, String s) {
                // Drops the leading and trailing "$". For "$Name(sh600000)$" the bracket part yields
                // "sh600000", which becomes the link keyword.
                String t = s.substring(1, s.length() - 1);
                if (s.contains("(")) {
                    Pattern tp = Pattern.compile("\\(.*\\)");
                    Matcher tm = tp.matcher(t);
                    if (tm.find()) {
                        return tm.group(0).replaceAll("\\(", "").replaceAll("\\)", "");
                    }
                }
                return t;
            }
        });
        String defaultScheme = String.format("%s/?%s=", "lcsdevdiv://sina_lcs_profile_", "uid");
        // Colour for spans that draw with the paint's linkColor, which NoLineClickableSpan uses
        // outside live mode.
        textView.setLinkTextColor(FrameworkApp.getInstance().getResources().getColor(R.color.color_lcs_blue_pressed));
        addLinks(textView, Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)"), defaultScheme, null, new TransformFilter() {
            @Override
            public String transformUrl(Matcher matcher, String s) {
                return URLEncoder.encode(s);
            }
        });

        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                // Handles only span-bearing text; other text returns false so default touch
                // handling applies. Both classes are checked because getText can return either.
                if (text instanceof SpannableString || text instanceof SpannedString) {
                    if (action == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Converts the touch point from view coordinates to layout coordinates by
                        // removing padding and adding scroll.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        // Offset of the character nearest x on the touched line; getSpans(off,
                        // off) then returns the spans covering that offset.
                        int off = layout.getOffsetForHorizontal(line, x);

                        if (text instanceof SpannableString) {
                            SpannableString span = (SpannableString) text;
                            ClickableSpan[] links = span.getSpans(off, off, ClickableSpan.class);

                            if (links.length != 0) {
                                // Only the first span found is clicked, and a tap outside any link
                                // is passed to the fallback view as a click.
                                links[0].onClick(widget);
                            }else if (action == MotionEvent.ACTION_UP) {
                                view.performClick();
                            }
                        } else if (text instanceof SpannedString) {
                            SpannedString span = (SpannedString) text;
                            ClickableSpan[] links = span.getSpans(off, off, ClickableSpan.class);

                            if (links.length != 0) {
                                links[0].onClick(widget);
                            } else if (action == MotionEvent.ACTION_UP) {
                                view.performClick();
                            }
                        }
                    }
                    // Consumes every event on spanned text, including down and move, so the
                    // TextView's own click and long-press handling never runs.
                    return true;
                }
                return false;
            }
        });
        // Links are dispatched by the touch listener above, not by a movement method.
        textView.setMovementMethod(null);
    }

    /**
     * Returns the tag's toString, or "" when no tag is set.
     */
    private static String getTagData(TextView tv) {
        String tag = "";
        try {
            Object obj = tv.getTag();
            if (obj != null) {
                tag = obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    private static boolean isClickLink;
    private static long firstClick;
    private static long secondClick;
    private static final int totalTime = 500;
    private static int count;
    private static boolean isLongClick;

    public static final void addLinks(TextView text, Pattern pattern, String scheme, MatchFilter matchFilter, TransformFilter transformFilter) {
        addLinks(text, pattern, scheme, null, matchFilter, transformFilter, false, null);
    }

    public static final void addLinks(TextView text, Pattern pattern, String scheme, MatchFilter matchFilter, TransformFilter transformFilter, boolean isFromLive, OnLinkUrlCallback listener) {
        addLinks(text, pattern, scheme, null, matchFilter, transformFilter, isFromLive, listener);
    }

    public static void addLinks(TextView text, Pattern pattern, String scheme, String[] schemes, MatchFilter matchFilter, TransformFilter transformFilter, boolean isFromLive, OnLinkUrlCallback listener) {
        // valueOf keeps spans already in the text, so links from earlier passes survive later
        // ones; the text is replaced only when this pass added a span.
        SpannableString spannable = SpannableString.valueOf(text.getText());
        if (addLinks(spannable, pattern, scheme, schemes, matchFilter, transformFilter, isFromLive, listener)) {
            text.setText(spannable);
        }
    }

    public static final boolean addLinks(Spannable spannable, Pattern pattern, String scheme, String[] schemes, MatchFilter matchFilter, TransformFilter transformFilter, boolean isFromLive, OnLinkUrlCallback listener) {
        // A null scheme becomes "", which as a prefix matches every URL in makeUrl and so leaves
        // URLs unchanged.
        if (scheme == null) {
            scheme = "";
        }
        if (schemes == null || schemes.length < 1) {
            schemes = new String[0];
        }

        // Slot 0 holds the main scheme lowercased and the extra schemes follow in order, with null
        // extras becoming "".
        String[] schemesCopy = new String[schemes.length + 1];
        schemesCopy[0] = scheme.toLowerCase(Locale.ROOT);

        for (int index = 0; index < schemes.length; ++index) {
            String scheme2 = schemes[index];
            schemesCopy[index + 1] = scheme2 == null ? "" : scheme2.toLowerCase(Locale.ROOT);
        }

        boolean hasMatches = false;
        Matcher matcher = pattern.matcher(spannable);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            boolean allowed = true;
            if (matchFilter != null) {
                allowed = matchFilter.acceptMatch(spannable, start, end);
            }

            if (allowed) {
                String url = makeUrl(matcher.group(0), schemesCopy, matcher, transformFilter);
                // The callback-taking constructor is used only when a listener is given.
                NoLineClickableSpan span = listener == null ? new NoLineClickableSpan(url, isFromLive) : new NoLineClickableSpan(url, isFromLive, listener);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasMatches = true;
            }
        }

        return hasMatches;
    }

    private static final String makeUrl(String url, String[] prefixes, Matcher matcher, TransformFilter filter) {
        if (filter != null) {
            url = filter.transformUrl(matcher, url);
        }

        boolean hasPrefix = false;

        for (int i = 0; i < prefixes.length; ++i) {
            if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length())) {
                hasPrefix = true;
                if (url.regionMatches(false, 0, prefixes[i], 0, prefixes[i].length())) {
                    break;
                }

                url = prefixes[i] + url.substring(prefixes[i].length());
                break;
            }
        }

        if (!hasPrefix && prefixes.length > 0) {
            url = prefixes[0] + url;
        }

        return url;
    }
}
