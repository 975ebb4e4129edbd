/*
 * Stands in for the annotation engine's drawing surface (com.belrozo.annotate.AnnotateView of the
 * meeting SDK's renderer): it draws nothing and counts the clears it is asked for.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.view.View;

public class AnnotateView extends View {

    public int clearCount;

    public AnnotateView(Context context) {
        super(context);
    }

    public void clear() {
        clearCount++;
    }
}
