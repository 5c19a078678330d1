/*
 * A TextView whose every constructor stores the context and then applies the UKKA.ttf font from
 * the app's assets, so any layout or code that creates one shows that typeface.
 */
package com.cynevel.translate.eneity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	private Context context;
	private Typeface typeFace;

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setFonts();
	}

	public MyTextView(Context context) {
		super(context);
		this.context = context;
		setFonts();
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setFonts();
	}

	/**
	 * This needs context to be set, which is why each constructor assigns it before the call; the
	 * font is read from assets again for every instance.
	 */
	private void setFonts() {
		typeFace = Typeface.createFromAsset(context.getAssets(), "UKKA.ttf");
		setTypeface(typeFace);
	}
}
