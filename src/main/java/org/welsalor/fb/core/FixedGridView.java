package org.welsalor.fb.core;

import android.content.Context;
import android.widget.GridView;

public class FixedGridView extends GridView {
    public FixedGridView( Context ctx ) {
        super( ctx );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measure with a very large height limit so that all rows are laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
