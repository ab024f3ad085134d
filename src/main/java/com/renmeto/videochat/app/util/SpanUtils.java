/*
 * Turns plain or HTML strings into styled TextView text. Bracketed tags such as "[coin]" are
 * covered by image spans, chosen substrings get color, size or strikethrough spans, and two
 * clickable spans open the privacy and terms pages. On a TextView, tag replacement copies the
 * current text into a SpannableString, spans each tag's characters, and sets the copy back, so
 * spans already present are kept and later calls stack on earlier ones. VerticalCenterImageSpan
 * centers an icon on the font, and BaselineImageSpan centers it in the line box. setPriceText uses
 * the second, the replace methods the first. Many public methods are other names that delegate
 * unchanged.
 */
package com.renmeto.videochat.app.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renmeto.videochat.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class SpanUtils {

    public static void setHtmlTextWithCoins(TextView tv, String htmlText) {
        try {
            String copy = htmlText;
            if (!TextUtils.isEmpty(htmlText)) {
                // Newlines become <br> because HTML parsing folds raw line breaks into spaces;
                // null or empty text skips this.
                copy = htmlText.replace("\n", "<br>");
            }

            Spanned spanned = Html.fromHtml(copy, Html.FROM_HTML_MODE_COMPACT);
            tv.setText(spanned);
            // The text must already be set, because the coin pass reads tv.getText() to find
            // "[coin]" tags. Each tag becomes an icon as wide and tall as the current text size in
            // pixels.
            SpanUtils.replaceTextWithResDrawable(tv, "[coin]",
                    R.drawable.vector_drawable_icon_coin, (int) tv.getTextSize(), (int) tv.getTextSize());
        } catch(Exception e) {
            // Failures are reported to Crashlytics instead of thrown; the view keeps whatever text
            // was set before the failure.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public static void setPriceText(TextView textview,
                                    String text,
                                    int keywordStart,
                                    boolean hasgeline,
                                    int coinsCount,
                                    int maxlen,
                                    int coinsSize,
                                    int iconSize) {
        // Null or empty text returns without touching the view, so its old text stays.
        if (TextUtils.isEmpty(text))
            return;
        SpannableString spannableString = new SpannableString(text);
        try {
                // Only the first occurrence of each tag is replaced, since indexOf runs once per
                // tag. The span end adds the tag's length, 9 for "[coinpic]".
                int start=text.indexOf("[coinpic]");
                if(start!=-1)
                {
                    //有
                    Drawable drawable= textview.getResources().getDrawable(R.drawable.vector_drawable_icon_coin);
                    drawable.setBounds(0, 0, coinsSize, coinsSize);//绘制图片的大小
                    BaselineImageSpan img =  new BaselineImageSpan(drawable);//绘制图片

                    spannableString.setSpan(img,start,start+9,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // 13 is the length of "[coinpic_dis]"; this tag gets the gray coin drawable.
                start=text.indexOf("[coinpic_dis]");
                if(start!=-1)
                {
                    //有
                    Drawable drawable=textview.getResources().getDrawable(R.drawable.vector_drawable_icon_coin_gray);
                    drawable.setBounds(0, 0, coinsSize, coinsSize);//绘制图片的大小
                    BaselineImageSpan img =  new BaselineImageSpan(drawable);//绘制图片

                    spannableString.setSpan(img,start,start+13,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // "[coin]" cannot match inside "[coinpic]" or "[coin_dis]" because the character
                // after "coin" differs, so these tags never share a span. 6 is its length.
                start=text.indexOf("[coin]");
               if(start!=-1)
               {
                   //有
                   Drawable drawable=textview.getResources().getDrawable(R.drawable.vector_drawable_icon_coin);
                   drawable.setBounds(0, 0, coinsSize, coinsSize);//绘制图片的大小
                   BaselineImageSpan img =  new BaselineImageSpan(drawable);//绘制图片

                   spannableString.setSpan(img,start,start+6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               }
               // 10 is the length of "[coin_dis]".
               start=text.indexOf("[coin_dis]");
               if(start!=-1)
               {
                   //有
                   Drawable drawable=textview.getResources().getDrawable(R.drawable.vector_drawable_icon_coin_gray);
                   drawable.setBounds(0, 0, coinsSize, coinsSize);//绘制图片的大小
                   BaselineImageSpan img =  new BaselineImageSpan(drawable);//绘制图片

                   spannableString.setSpan(img,start,start+10,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               }

                // "[off]" (5 characters) is sized by iconSize instead of coinsSize, so the
                // discount icon can differ from the coin icons.
                start=text.indexOf("[off]");
                if(start!=-1)
                {
                    //有
                    Drawable drawable=textview.getResources().getDrawable(R.drawable.vector_drawable_icon_gift_discount);
                    drawable.setBounds(0, 0, iconSize, iconSize);/**绘制图片的大小*/
                    BaselineImageSpan img =  new BaselineImageSpan(drawable);/**绘制图片*/
                    spannableString.setSpan(img,start,start+5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            if (hasgeline) {
                // Strikes through the whole string, tags and icons included.
                spannableString.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Only whether maxlen is positive matters; any positive value turns on the count
            // highlight.
            if (maxlen > 0) {
                // The first place the digits of coinsCount appear is colored and struck through.
                // For example, 120 in "120 [coin] 99" covers indices 0 to 3. The match is on text,
                // so 12 would also match inside "120".
                int startColor =
                        text.indexOf(String.valueOf(coinsCount));
                if (startColor != -1) {
                    int endIndex = startColor + String.valueOf(coinsCount).length();
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorPrimary)), startColor, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(), startColor, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // The error is reported to Crashlytics and not rethrown; spans added before it stay.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Runs even after an exception, so the view always gets the text, with whatever spans were
        // set.
        textview.setText(spannableString);
    }

    public static class VerticalCenterImageSpan extends ImageSpan {

        public VerticalCenterImageSpan(@NonNull Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = this.getDrawable();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = drawable.getBounds().bottom - drawable.getBounds().top;

            // Puts the drawable's middle at the middle of the ascent..descent range. With baseline
            // y 100, ascent -40, descent 10 and a 30-pixel drawable, transY is 100+10-40 = 70, so
            // it spans 70..100 around the text middle 85.
            int transY = y + fmPaint.descent - (fontHeight + drHeight) / 2;

            // save/restore keeps the translate from shifting later drawing on the shared canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = this.getDrawable();
            Rect rect = drawable.getBounds();
            // fm is null when only the width is asked for; when it is given, the line's height is
            // being measured.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int drHeight = rect.bottom - rect.top;

                // center the drawable on the middle of the font's top..bottom range
                int centerY = fmPaint.top + (fmPaint.bottom - fmPaint.top) / 2;
                int halfHeight = drHeight / 2;

                // Replaces the metrics with ones exactly as tall as the drawable. For example, top
                // -50, bottom 14 and a 40-pixel drawable give centerY -18, ascent and top -38,
                // descent and bottom 2.
                fm.ascent = centerY - halfHeight;
                fm.top = centerY - halfHeight;
                fm.bottom = centerY + halfHeight;
                fm.descent = centerY + halfHeight;
            }
            // The width is rect.right, which equals the drawable's width because every bounds set
            // in this class start at 0.
            return rect.right;
        }
    }

    public static class BaselineImageSpan extends ImageSpan {

        public BaselineImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Centers the drawable in the line box from top to bottom, taking bounds.bottom as its
            // height. For example, top 0, bottom 60 and a 30-pixel drawable give transY 15.
            int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // The reported span is as tall as the drawable but raised by a quarter of the font
                // height. For example, drawable 40 and font 60 give top 5 and bottom 35, so ascent
                // -35 and descent 5.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fontMetricsInt.ascent = -bottom;
                fontMetricsInt.top = -bottom;
                fontMetricsInt.bottom = top;
                fontMetricsInt.descent = top;
            }
            return rect.right;
        }
    }


    public static CharSequence highlightText(String str, String textToHighlight, int highlightColor) {
        if(TextUtils.isEmpty(str) || TextUtils.isEmpty(textToHighlight)) {
            return str;
        }
        if(!str.contains(textToHighlight)) {
            return str;
        }
        Spannable sp = new SpannableString(str);
        // Only the first occurrence is colored. Null, empty or absent text returns str unchanged
        // as a plain String.
        sp.setSpan(new ForegroundColorSpan(highlightColor), str.indexOf(textToHighlight), str.indexOf(textToHighlight) + textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static CharSequence highlightTwoTexts(String str, String textToHighlight, String textToHighlight2, int highlightColor, int highlightColor2) {
        // Both substrings must be non-empty and present, or neither is colored; each colors only
        // its first occurrence.
        if(TextUtils.isEmpty(str) || TextUtils.isEmpty(textToHighlight) || !str.contains(textToHighlight) || TextUtils.isEmpty(textToHighlight2) || !str.contains(textToHighlight2)) {
            return str;
        }
        Spannable sp = new SpannableString(str);
        sp.setSpan(new ForegroundColorSpan(highlightColor), str.indexOf(textToHighlight), str.indexOf(textToHighlight) + textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(highlightColor2), str.indexOf(textToHighlight2), str.indexOf(textToHighlight2) + textToHighlight2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static CharSequence shrinkText(String str, String label) {
        if(TextUtils.isEmpty(str) || TextUtils.isEmpty(label)) {
            return str;
        }
        if(!str.contains(label)) {
            return str;
        }
        Spannable sp = new SpannableString(str);
        // The first occurrence of label is drawn at 80% of the surrounding text size.
        sp.setSpan(new RelativeSizeSpan(0.8F), str.indexOf(label), str.indexOf(label) + label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    @NBSInstrumented
    public static class PrivacyClickableSpan extends ClickableSpan {

        /**
         * The activity from which the privacy page is opened.
         */
        private final Activity activity;

        public PrivacyClickableSpan(Activity activitySignIn) {
            activity = activitySignIn;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The instrumentation enter and exit calls wrap the navigation.
            NBSActionInstrumentation.onClickEventEnter(widget);
            // Opens the privacy page in the app's web view, titled with the localized privacy
            // policy string.
            ActivityNavigator.openWebView(activity, "https://videochat.example/privacy.html", ResourceUtils.getString(R.string.privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the link color set by super with the accent color and keeps the underline
            // on.
            ds.setColor(ResourceUtils.getColor(R.color.colorAccent));
            ds.setUnderlineText(true);
        }
    }

    @NBSInstrumented
    public static class TermsClickableSpan extends ClickableSpan {
        private Activity activity;

        public TermsClickableSpan(Activity activity){
            this.activity=activity;
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            // Makes the host view's background transparent before opening the terms page.
            widget.setBackgroundColor(Color.TRANSPARENT);
            ActivityNavigator.openWebView(activity, "https://videochat.example/terms.html", ResourceUtils.getString(R.string.trms_and_conditions));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Only the color changes; the underline comes from ClickableSpan's default draw state.
            ds.setColor(ResourceUtils.getColor(R.color.colorAccent));
        }
    }
    public static void addCoinIcons(TextView tv, int iconRes, int iconSize) {
        // Every tag gets the coin drawable; the value of iconRes is passed on as the icon width
        // and iconSize as its height.
        SpanUtils.addCurrencyIcons(tv, R.drawable.vector_drawable_icon_coin, iconRes, iconSize);
    }
    public static void addCurrencyIcons(TextView tv, int currencyIcon, int iconRes, int iconSize) {
        // Each call re-reads the view's text, keeps the spans of the previous call and covers its
        // own tag. "[coin]" does not match inside "[coins]" because "]" must follow "coin".
        SpanUtils.replaceTextWithResDrawable(tv, "[gem]", currencyIcon, iconRes, iconSize);
        SpanUtils.replaceTextWithResDrawable(tv, "[bgem]", currencyIcon, iconRes, iconSize);
        SpanUtils.replaceTextWithResDrawable(tv, "[coins]", currencyIcon, iconRes, iconSize);
        SpanUtils.replaceTextWithResDrawable(tv, "[coin]", currencyIcon, iconRes, iconSize);

    }
    public static CharSequence replaceWithDrawable(CharSequence text, String replaceStr, int replaceRes, int width, int height) {
        // A zero resource or an empty tag or text returns the input unchanged.
        if(replaceRes == 0 || TextUtils.isEmpty(replaceStr) || TextUtils.isEmpty(text)) {
            return text;
        }
        int offset = 0;
        // Copying into a SpannableString keeps existing spans and makes the cast to Spannable
        // below valid.
        text = new SpannableString(text);
        Drawable d = ResourceUtils.getDrawable(replaceRes);
        // One drawable with these bounds is shared by every span placed below.
        d.setBounds(0,0,width,height);
        int index = -1;
        // offset moves past each match, so every occurrence is covered once without overlap. For
        // example, "a[x]b[x]" with "[x]" gets spans at 1..4 and 5..8.
        while((index = text.toString().indexOf(replaceStr, offset)) != -1) {
            ((Spannable) text).setSpan(new SpanUtils.VerticalCenterImageSpan(d), index, index + replaceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            offset = index + replaceStr.length();
        }
        return text;
    }
    public static void replaceTextWithResDrawable(TextView tv, String replaceStr, int replaceRes, int width, int height) {
        if(replaceRes == 0 || TextUtils.isEmpty(replaceStr) || TextUtils.isEmpty(tv.getText())) {
            return;
        }
        int offset = 0;
        // Searching tv.getText() while spanning the copy lines up because both hold the same
        // characters until setText.
        CharSequence cs = new SpannableString(tv.getText());
        Drawable d = tv.getResources().getDrawable(replaceRes);
        d.setBounds(0,0,width,height);
        int index = -1;
        while((index = tv.getText().toString().indexOf(replaceStr, offset)) != -1) {
            ((Spannable) cs).setSpan(new SpanUtils.VerticalCenterImageSpan(d), index, index + replaceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            offset = index + replaceStr.length();
        }
        // The view changes only here, after all tags are spanned.
        tv.setText(cs);
    }
    public static void replaceTextWithDrawable(TextView tv, String replaceStr, Drawable d, int width, int height) {
        if(d == null || TextUtils.isEmpty(replaceStr) || TextUtils.isEmpty(tv.getText())) {
            return;
        }
        int offset = 0;
        CharSequence cs = new SpannableString(tv.getText());
        // The caller's drawable has its bounds overwritten, so any other user of that same
        // drawable sees the new size.
        d.setBounds(0,0,width,height);
        int index = -1;
        while((index = tv.getText().toString().indexOf(replaceStr, offset)) != -1) {
            ((Spannable) cs).setSpan(new SpanUtils.VerticalCenterImageSpan(d), index, index + replaceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            offset = index + replaceStr.length();
        }
        tv.setText(cs);
    }

    // ---- the names other screens call these by ----

    public static void replaceTagWithImage(TextView tv, String tag, int res, int width, int height) {
        replaceTextWithResDrawable(tv, tag, res, width, height);
    }

    public static void addIconSpan(TextView tv, String tag, int res, int width, int height) {
        replaceTextWithResDrawable(tv, tag, res, width, height);
    }

    public static void replaceWithImage(TextView tv, String tag, int res, int width, int height) {
        replaceTextWithResDrawable(tv, tag, res, width, height);
    }

    public static void replaceWithImage(TextView tv, String tag, Drawable drawable, int width, int height) {
        // Takes a ready drawable instead of a resource id; a null drawable leaves the view
        // unchanged.
        replaceTextWithDrawable(tv, tag, drawable, width, height);
    }

    public static CharSequence highlight(String str, String textToHighlight, String textToHighlight2,
                                         int highlightColor, int highlightColor2) {
        return highlightTwoTexts(str, textToHighlight, textToHighlight2, highlightColor, highlightColor2);
    }

    /**
     * The text with the drawable over the characters from start to end.
     */
    public static CharSequence imageSpan(String text, int start, int end, int res, int width, int height) {
        SpannableString spannable = new SpannableString(text);
        Drawable d = ResourceUtils.getDrawable(res);
        d.setBounds(0, 0, width, height);
        // start and end are not checked; setSpan throws if they fall outside the text or end is
        // before start.
        spannable.setSpan(new VerticalCenterImageSpan(d), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void setText(TextView tv, String text) {
        // Sets plain text with no spans or tag replacement.
        tv.setText(text);
    }

    public static void setStrikeThrough(TextView tv) {
        // The flag goes on the view's paint, so every character is struck until the flag is
        // cleared; OR keeps the other flags.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void setCoinPriceText(TextView textview, String text, int keywordStart, boolean hasgeline,
                                        int coinsCount, int maxlen, int coinsSize, int iconSize) {
        setPriceText(textview, text, keywordStart, hasgeline, coinsCount, maxlen, coinsSize, iconSize);
    }

    public static void setImageSpanText(TextView textview, String text, int keywordStart, boolean hasgeline,
                                        int coinsCount, int maxlen, int coinsSize, int iconSize) {
        setPriceText(textview, text, keywordStart, hasgeline, coinsCount, maxlen, coinsSize, iconSize);
    }

    /**
     * The text with its coin tags drawn as icons, and an icon before and after it (0 for none),
     * iconSize square.
     */
    public static void setTextWithIcons(TextView textview, String text, int keywordStart, boolean hasgeline,
                                        int leftIconRes, int rightIconRes, int coinsSize, int iconSize) {
        // Set first because setPriceText returns early on empty text, and this still replaces the
        // old text. Zero coinsCount and maxlen keep its count highlight off.
        textview.setText(text);
        setPriceText(textview, text, keywordStart, hasgeline, 0, 0, coinsSize, iconSize);
        Drawable left = leftIconRes == 0 ? null : ResourceUtils.getDrawable(leftIconRes);
        Drawable right = rightIconRes == 0 ? null : ResourceUtils.getDrawable(rightIconRes);
        if (left != null) {
            // Bounds are set here because setCompoundDrawablesRelative draws drawables at the
            // bounds they already have.
            left.setBounds(0, 0, iconSize, iconSize);
        }
        if (right != null) {
            right.setBounds(0, 0, iconSize, iconSize);
        }
        // Relative placement puts left at the start and right at the end, so they swap sides in
        // right-to-left layouts; null leaves that side empty.
        textview.setCompoundDrawablesRelative(left, null, right, null);
    }
}
