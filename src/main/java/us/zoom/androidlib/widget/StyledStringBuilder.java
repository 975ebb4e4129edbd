/*
 * Builds styled text as a SpannableStringBuilder. Constructors and append methods attach span
 * objects over the whole initial text or over just the newly appended piece, using one shared flag
 * that setFlag changes for later spans. The static createSpannable helpers instead produce a
 * separate SpannableString and always use the exclusive-exclusive flag.
 */
package us.zoom.androidlib.widget;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class StyledStringBuilder extends SpannableStringBuilder {

    /**
     * Exclusive-exclusive means text inserted at either edge of a span is not covered by it.
     */
    private int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public StyledStringBuilder() {
        super("");
    }

    public StyledStringBuilder(CharSequence text) {
        super(text);
    }

    public StyledStringBuilder(CharSequence text, Object... styles) {
        super(text);
        for (Object style : styles) {
            applySpan(style, 0, length());
        }
    }

    public StyledStringBuilder(CharSequence text, Object style) {
        super(text);
        applySpan(style, 0, text.length());
    }

    public static SpannableString createSpannable(CharSequence text, Object style) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(style, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString createSpannable(CharSequence text, Object... style) {
        SpannableString ss = new SpannableString(text);
        for (Object span : style) {
            ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @NonNull
    @Override
    public StyledStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public StyledStringBuilder applyStyles(CharSequence text, CharacterStyle... styles) {
        if (styles == null || styles.length == 0 || text.length() == 0) {
            return this;
        }

        // Styles every non-overlapping match in the current text. For example, "aa" in "aaaa"
        // styles 0-2 and 2-4, not 1-3. Text appended later is not styled. Each match gets a
        // wrapper of the style, since one span object can be set only once.
        int start = 0;
        String textStr = toString();
        String targetStr = text.toString();
        while (start != -1) {
            start = textStr.indexOf(targetStr, start);
            if (start != -1) {
                for (CharacterStyle style : styles) {
                    applySpan(CharacterStyle.wrap(style), start, start + text.length());
                }
                start += text.length();
            }
        }

        return this;
    }

    /**
     * Affects only spans applied after the call; existing spans keep the flag they were set with.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    private void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, flag);
    }

    public StyledStringBuilder appendSpan(CharSequence text, Object style) {
        append(text);
        // The appended piece occupies the last text.length() chars; for example, builder "ab" plus
        // "cd" gives length 4, so the span covers 2 to 4.
        applySpan(style, length() - text.length(), length());
        return this;
    }

    /**
     * <p>
     * Appends the text specified with the spannable styles specified.
     */
    public StyledStringBuilder appendSpans(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            // Every span gets the same range, the newly appended piece, so they stack on it.
            applySpan(span, length() - text.length(), length());
        }
        return this;
    }

    public StyledStringBuilder appendImage(CharSequence text, ImageSpan span) {
        text = "." + text;//the first char is the placeholder for the image
        append(text);
        // The image span covers only the placeholder: appending "x" to "ab" gives "ab.x", with
        // ".x" at 2 to 4, and the span covers 2 to 3, leaving the text after it unstyled.
        applySpan(span, length() - text.length(), length() - text.length() + 1);
        return this;
    }
}
