/*
 * Builds styled text for TextViews. Static helpers wrap a whole string in a single size,
 * width-scale, color or bold span. SpanBuilder layers several spans on one SpannableString by
 * index range, and build returns the result. Hex helpers parse the color with Color.parseColor
 * before delegating to the int versions.
 */
package com.library.base.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

public class SpanUtils {

    /**
     * proportion multiplies the text size, e.g. 1.5 draws at one and a half times the view's size.
     */
    public static SpannableString relativeSizeText(float proportion, String text) {
        SpannableString spannableString = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        spannableString.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Stretches or narrows glyphs horizontally only; 0.8 makes the text 80% as wide.
     */
    public static CharSequence scaleXText(float proportion, String text) {
        SpannableString spannableString = new SpannableString(text);
        ScaleXSpan scaleXSpan = new ScaleXSpan(proportion);
        spannableString.setSpan(scaleXSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString hexColorText(String color, String text) {
        SpannableString styleSpan = new SpannableString(text);
        // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot parse.
        styleSpan.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styleSpan;
    }

    public static SpannableString colorText(@ColorInt int color, String text) {
        SpannableString styleSpan = new SpannableString(text);
        styleSpan.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styleSpan;
    }

    public static CharSequence boldText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static class SpanBuilder {
        SpannableString spannable;
        /**
         * Captured once at construction and used as the end index for whole-text spans.
         */
        int length = 0;

        public SpanBuilder(String s) {
            spannable = new SpannableString(s);
            length = s.length();
        }

        public SpanBuilder colorPrefix(@ColorInt int color, int prefixLen) {
            return colorRange(color, 0, prefixLen);
        }

        /**
         * Indices are half-open, with start inclusive and end exclusive; setSpan throws
         * IndexOutOfBoundsException if end exceeds the text length or comes before start.
         */
        public SpanBuilder boldRange(int start, int end) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder bold() {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(styleSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Returns the same instance the builder keeps, so later calls on the builder still change
         * it.
         */
        public SpannableString build() {
            return spannable;
        }

        /**
         * Each call adds another span rather than replacing earlier ones; e.g. on "Total: 20",
         * colorPrefix(red, 6) colors "Total:", and bold() can then make the whole line bold.
         */
        public SpanBuilder colorRange(@ColorInt int color, int start, int end) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder hexColorRange(String hexColor, int start, int end) {
            return colorRange(Color.parseColor(hexColor), start, end);
        }

        public SpanBuilder color(@ColorInt int color) {
            return colorRange(color, 0, length);
        }

        public SpanBuilder hexColor(String hexColor) {
            return color(Color.parseColor(hexColor));
        }

        public SpanBuilder hexColorPrefix(String hexColor, int prefixLen) {
            return colorPrefix(Color.parseColor(hexColor), prefixLen);
        }

        public SpanBuilder boldPrefix(int prefixLen) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(styleSpan, 0, prefixLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
