/*
 * Splash screen that shows an ad image for three seconds and then opens MainActivity. onCreate
 * reads a launch counter and a saved image path from the Translate preferences, picks the bundled
 * image or a remote one, and stores the counter plus one. It then posts Splashhandler on a
 * Handler, and onDestroy clears that Handler's queue.
 */
package com.cynevel.translate.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.cynevel.translate.R;
import com.cynevel.translate.util.NetWorkUtil;
import com.squareup.picasso.Picasso;

public class AdverActivity extends Activity {
    private ImageView mimageView;
    String path;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver);
        mimageView = (ImageView)findViewById(R.id.img_adver);
        SharedPreferences sharedPreferences = getSharedPreferences("Translate", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("adver_count", 0);
        path = sharedPreferences.getString("path","");
        // On the first launch (count 0) the bundled image is shown; later launches load the saved
        // path only when it is non-empty.
        if (count == 0) {
            mimageView.setImageResource(R.drawable.ads);
        }else if(count>0){
            if(path.isEmpty()){
                mimageView.setImageResource(R.drawable.ads);
            }else{
                loadAdver();
            }
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // On the first launch this writes 1, so the next start takes the count>0 branch; commit
        // writes synchronously before going on.
        edit.putInt("adver_count", count+1);
        edit.commit();
        Log.e("广告地址",path);

        // 延时跳转到主界面
        handler=new Handler();
        handler.postDelayed(new Splashhandler(), 3000L);
    }

    private void loadAdver() {
        if( !NetWorkUtil.networkCanUse(this)){//网络不可用
            mimageView.setImageResource(R.drawable.ads);
        }else{
            // Picasso fetches the path URL off the main thread and sets the image when it arrives.
            Picasso.with(this).load(path).into(mimageView);
        }

    }

    class Splashhandler implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(getApplication(), MainActivity.class));
            AdverActivity.this.finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending Splashhandler so it cannot start MainActivity after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
