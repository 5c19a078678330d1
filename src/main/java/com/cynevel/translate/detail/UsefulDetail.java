/*
 * Shows one phrase in two scrolling TextViews and a third view, shoo, using the shared database
 * and the UKKA.ttf font. The "TYPE" extra chooses the table. "dict" reads dict_data by "id" and
 * also fills shoo with only the multi-byte characters of weiyu_info. "userful" reads userful_data
 * through converCursorToList and leaves shoo untouched.
 */
package com.cynevel.translate.detail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynevel.translate.R;
import com.cynevel.translate.ui.BaseActivity;
import com.cynevel.translate.util.SystemInfo;
import com.umeng.analytics.MobclickAgent;

public class UsefulDetail extends BaseActivity {
	public static final String TAG = "UsefulDetail";
	private TextView weiyu,hanyu,shoo;
	private String word,detail;
	private SQLiteDatabase db;
	private Typeface typeface;
	private RelativeLayout yuyin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useful);
		// Created before initUI so the hanyu TextView can be given this font.
		typeface = Typeface.createFromAsset(getAssets(), "UKKA.ttf");
		 initUI();
		 initData();
	}
	private void initUI() {
		db = SystemInfo.database;
		weiyu = (TextView) findViewById(R.id.weiyu);
		weiyu.setMovementMethod(ScrollingMovementMethod.getInstance());
		hanyu = (TextView) findViewById(R.id.hanyu);
		hanyu.setTypeface(typeface);
		hanyu.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Filled only in the "dict" branch; other types leave its layout text as is.
		shoo = (TextView) findViewById(R.id.shoo);
	}
	private void initData() {
		String type = getIntent().getStringExtra("TYPE");
		String id = getIntent().getStringExtra("id");
		// A null TYPE fails both equalsIgnoreCase checks, so nothing is queried.
		if ("dict".equalsIgnoreCase(type)) {
			Cursor cursor = null;
			try {
				cursor = db.rawQuery("select weiyu_info,hanyu_info,weiyu_sound_id,hanyu_sound_id from dict_data where id = ?", new String[] { id });
				// An unknown id leaves the cursor empty; getString then throws, and the catch
				// leaves all three views unset.
				cursor.moveToFirst();
			    word = cursor.getString(0);
			    detail = cursor.getString(1);
				hanyu.setText(word);
				weiyu.setText(detail);
				// 只保留多字节字符
				StringBuffer sb = new StringBuffer();
				  // Android's default charset is UTF-8, so ASCII chars encode to one byte and are
				  // dropped while other scripts take two or more; for "abc汉" only "汉" is kept.
				  for(int i=0;i<detail.length();i++){
					  if((detail.charAt(i)+"").getBytes().length >1){
						  sb.append(detail.charAt(i));
					  }
					}
				  shoo.setText(sb);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike; an exception from close is swallowed so it
				// cannot replace the one being handled.
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Exception ignored) {
					}
				}
			}
		}
	
		// Both checks run independently, but a given TYPE can match at most one of them.
		if("userful".equalsIgnoreCase(type)){
			 converCursorToList("userful_data",id);
		}
	}

	/**
	 * basedata is pasted into the SQL text, and only id is bound as a parameter.
	 */
	private void converCursorToList(String basedata, String id) {

		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select weiyu_info,hanyu_info,weiyu_sound_id  from " + basedata
					+ " where id = ?", new String[] { id });
			cursor.moveToFirst();
		    word = cursor.getString(0);
		    detail = cursor.getString(1);
		    
		    
			// Column 0 goes to hanyu and column 1 to weiyu, the same as in the "dict" branch.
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
