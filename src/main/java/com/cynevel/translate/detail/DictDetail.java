/*
 * Shows one entry in two scrolling TextViews, with the hanyu view drawn in the UKKA.ttf asset
 * font. It uses the shared SystemInfo.database, looking the entry up by the "id" extra. The "TYPE"
 * extra picks the branch. Both "dict" and "userful" read weiyu_info and hanyu_info from
 * userful_data, and any other value leaves the views empty.
 */
package com.cynevel.translate.detail;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.cynevel.translate.R;
import com.cynevel.translate.util.SystemInfo;
import com.umeng.analytics.MobclickAgent;

public class DictDetail extends Activity {
	public static final String TAG = "DictDetail";
	private TextView weiyu,hanyu;
	private String word,detail;
	private SQLiteDatabase db;
	private Typeface typeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictdetail);
		// Must be loaded before initUI, which applies it to the hanyu view.
		typeface = Typeface.createFromAsset(getAssets(), "UKKA.ttf");
		 initUI();
		 initData();
		 
	}
	private void initUI() {
		// Borrowed from SystemInfo and never closed here, since other screens use the same
		// connection.
		db = SystemInfo.database;
		weiyu = (TextView) findViewById(R.id.weiyu);
		weiyu.setMovementMethod(ScrollingMovementMethod.getInstance());
		hanyu = (TextView) findViewById(R.id.hanyu);
		hanyu.setTypeface(typeface);
		hanyu.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	private void initData() {
		String type = getIntent().getStringExtra("TYPE");
		String id = getIntent().getStringExtra("id");
		// equalsIgnoreCase on the literal tolerates a null extra, which simply matches neither
		// branch.
		if ("dict".equalsIgnoreCase(type)) {
			Cursor cursor = null;
			try {
				cursor = db.rawQuery("select weiyu_info,hanyu_info from userful_data where id = ?", new String[] { id });
				// With no row for the id, moveToFirst returns false and getString throws; the
				// catch logs it and the views stay blank.
				cursor.moveToFirst();
			    word = cursor.getString(0);
			    detail = cursor.getString(1);
				hanyu.setText(word);
				weiyu.setText(detail);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The cursor is closed whether or not the read succeeded, and an error on close is
				// ignored so it cannot mask the first one.
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Exception ignored) {
					}
				}
			}
		}
		if("userful".equalsIgnoreCase(type)){
			 converCursorToList("userful_data",id);
		}
	}

	/**
	 * The table name is joined into the SQL text, while the id goes in as a bound parameter.
	 */
	private void converCursorToList(String basedata, String id) {

		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select weiyu_info,hanyu_info from " + basedata
					+ " where id = ?", new String[] { id });
			cursor.moveToFirst();
		    word = cursor.getString(0);
		    detail = cursor.getString(1);
			hanyu.setText(word);
			weiyu.setText(detail);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
