/*
 * Lists dictionary entries from the shared SQLite database and searches them by prefix, using the
 * dict_data table and a UsefulAdapter. onCreate hides the soft keyboard, binds the adapter to
 * items and loads the first 50 rows through converCursorToList. The search image runs search on
 * non-empty input, which swaps the list contents for the matching rows. Each query refills items
 * in place and then notifies the adapter, and onResume and onPause report the page to the
 * analytics agent.
 */
package com.cynevel.translate.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynevel.translate.R;
import com.cynevel.translate.adapter.UsefulAdapter;
import com.cynevel.translate.eneity.Wordeneity;
import com.cynevel.translate.util.SystemInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BActivity extends Activity {
    private static final String TAG = "DictFragment";
    private Toolbar mToolbar;
    private ImageView search;
    /**
     * Shared with the adapter; only its contents change, and the reference stays the same for the
     * activity's life.
     */
    private List<Wordeneity> items = new ArrayList<Wordeneity>();
    private ListView class_wordlist;
    private ArrayAdapter<Wordeneity> adapter;
    private static final int VIBRATE_DURATION = 20;
    private SQLiteDatabase db;
    private TextView textView;
    private EditText editText;
    String input;
    String string;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dict);
        // Uses the database handle from SystemInfo as it is; it has to be open before onCreate,
        // because both queries go straight to rawQuery.
        db = SystemInfo.database;
        textView = (TextView) findViewById(R.id.change_title);
        class_wordlist = (ListView) findViewById(R.id.listview);
        editText = (EditText) findViewById(R.id.edit);
        // Keeps the keyboard closed when the screen opens, even though the layout has an edit
        // field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        search = (ImageView) findViewById(R.id.search);
        string  = editText.getText().toString();
        adapter = new UsefulAdapter(this,
                android.R.layout.simple_list_item_1, items);
        class_wordlist.setAdapter(adapter);
        converCursorToList();

//当按下搜索键时
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty catches only null and zero length, so whitespace still reaches
                // search.
                input = editText.getText().toString();
                /**
                 * 输入为空时提示用户输入
                 * */
                if (TextUtils.isEmpty(input))
                {
                    Toast.makeText(getApplicationContext(), "请输入词语查询", Toast.LENGTH_SHORT).show();
                }
                else {
                    search(editText.getText().toString());
                }
            }
        });
    }

    protected void converCursorToList() {//将游标表数据赋值给已创的对象items
        Cursor cursor = null;
        try {
            // limit 50 caps the initial list at the 50 rows with the lowest dr_num_px, and no dr
            // filter is applied. Index 1 is weiyu_info and index 2 is hanyu_info, matching the
            // select order.
            cursor = db.rawQuery("select " +
                            "id, weiyu_info," +
                            "hanyu_info" +
                            " from dict_data order by dr_num_px ASC limit 50",
                    null);
            items.clear();
            while (cursor.moveToNext()) {
                Wordeneity dict_wordBook = new Wordeneity();
                //将数据库返回的数据封装成 List<Wordeneity>类型
                dict_wordBook.setId(cursor.getInt(0));
                dict_wordBook.setWeiyu_info(cursor.getString(1));
                dict_wordBook.setHanyu_info(cursor.getString(2));
                Log.d("huahu", cursor.getString(1));
                items.add(dict_wordBook);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If rawQuery failed, cursor is null and close throws; the empty inner catch swallows
            // that.
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据输入框的内容进行查询
     * @param info
     */
    protected void search(String info) {//info为输入的内容
        Cursor cursor = null;
        try {
            // info plus % turns each ? into a prefix pattern: searching 中 returns every row whose
            // hanyu_info or weiyu_info starts with it, shortest hanyu_info first, with no row
            // limit. Here hanyu_info is index 1 and weiyu_info index 2, the reverse of the initial
            // query.
            cursor = db.rawQuery("select " +
                            "id," +
                            "hanyu_info," +
                            "weiyu_info," +
                            "weiyu_sound_id from dict_data where " +
                            "(hanyu_info like ?" +
                            " or " +
                            "weiyu_info like ?) order by length(hanyu_info) asc",
                    new String[]{info+"%", info+"%"});
            items.clear();
            // A zero count shows the search_null toast, but the loop and the notify still run, so
            // the list ends up empty.
            if(cursor.getCount() ==0){
                //若无查询结果则进行弹出查询的结果
                Toast.makeText(getApplicationContext(),R.string.search_null,Toast.LENGTH_SHORT).show();
            }
            while (cursor.moveToNext()) {
                Wordeneity dict_wordBook = new Wordeneity();
                //将数据库返回的数据封装成 List<Wordeneity>类型
                dict_wordBook.setId(cursor.getInt(0));
                dict_wordBook.setHanyu_info(cursor.getString(1));
                dict_wordBook.setWeiyu_info(cursor.getString(2));
                dict_wordBook.setWeiyu_sound_id(cursor.getString(3));
                Log.d("soul", cursor.getString(1));
                items.add(dict_wordBook);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below; removing one without the other leaves the
        // analytics page session unbalanced.
        MobclickAgent.onResume(this);

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
