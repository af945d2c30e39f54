/*
 * TextView that always reports itself focused, so focus-dependent behaviour such as marquee
 * scrolling runs without real focus.
 */
package com.pelderio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class mTextView extends TextView {
	public mTextView(Context context) {
		super(context);
	}

	public mTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public mTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isFocused() {

		return true;
	}
}
