/*
 * Acts as the launch screen. On creation it opens the shared database into SystemInfo and starts a
 * QueryTask for "ads". It then makes sure the data folder exists and copies the database folder
 * into it. After a fixed delay it hands over to AdverActivity and finishes, swallowing back
 * presses in the meantime.
 */
package com.cynevel.translate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.cynevel.translate.ui.AdverActivity;
import com.cynevel.translate.util.FileUtil;
import com.cynevel.translate.util.QueryTask;
import com.cynevel.translate.util.SystemInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class SplashActivity extends Activity {

	private final int SPLASH_DISPLAY_LENGTH = 1500; // 延迟1.5秒
	QueryTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Runs first because the detail screens take SystemInfo.database as it stands and never
		// open it themselves.
		SystemInfo.database = FileUtil.openDatabase(this);// 打开数据库
		getAdverPath();
		try {
			// 创建数据文件夹
			String file_path = SystemInfo.translate_data_path;
			File file = new File(file_path);
			// mkdir creates only the last path level, so the parent of translate_data_path must
			// already exist.
			if (!file.exists()) {
				file.mkdir();
			}
			// 拷贝数据库文件夹的内容到数据文件夹
			FileUtils.copyDirectory(new File(FileUtil.DATABASE_PATH), file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The Handler belongs to the UI thread, so the Runnable runs there 1500 ms later; finish()
		// keeps the user from coming back to the splash.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				/* 建立Intent物件 */
				Intent intent = new Intent();
				/* 指定intent要启动的类 */
				intent.setClass(getApplicationContext(), AdverActivity.class);
				/* 启动一个新的Activity */
				startActivity(intent);
				/* 关闭原本的Activity */
				SplashActivity.this.finish();
			}
		}, SPLASH_DISPLAY_LENGTH);
	}
	
	private void getAdverPath(){
		task = new QueryTask(SplashActivity.this);
		task.execute(new String[]{"ads"});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the splash cannot be left before the delayed
		// switch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截返回按键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics library can time each visit.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
