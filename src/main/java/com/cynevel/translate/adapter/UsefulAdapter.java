/*
 * Binds Wordeneity rows to the activity_items2 layout, with weiyu_info in the first TextView and
 * hanyu_info in the second. A tap starts UsefulDetail with TYPE "dict" and the row's id as a
 * string. UsefulDetail then reads that id from dict_data.
 */
package com.cynevel.translate.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynevel.translate.R;
import com.cynevel.translate.detail.UsefulDetail;
import com.cynevel.translate.eneity.Wordeneity;

import java.util.ArrayList;
import java.util.List;

public class UsefulAdapter extends ArrayAdapter<Wordeneity> {
    private List <Wordeneity>items = new ArrayList<Wordeneity>();
    private Activity activity;
    public UsefulAdapter(Activity activity, int textViewResourceId, List <Wordeneity>objects) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        // The caller's list becomes the backing data for getView, replacing the initial empty
        // ArrayList.
        items = objects;
    }

    private class ViewHolder {
        private TextView word;
        private TextView detail;
    }
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        final Wordeneity word = items.get(position);
        ViewHolder holder;
        // Only a row inflated from scratch gets a new ViewHolder; recycled rows take theirs back
        // from the tag.
        if (v == null) {
            LayoutInflater vi = activity.getLayoutInflater();
            v = vi.inflate(R.layout.activity_items2, null);
            holder = new ViewHolder();
            holder.word = (TextView) v.findViewById(R.id.weiyu);
            holder.detail = (TextView) v.findViewById(R.id.hanyu);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }
    
            // Rebinding the listener for every position keeps a reused view from opening the
            // previous item's id; word is final so the anonymous class can capture it.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(activity, UsefulDetail.class);
                    i.putExtra("TYPE","dict");
                    i.putExtra("id", String.valueOf(word.getId()));
                    activity.startActivity(i);
                
                }

            });
        // The text is set after the listener on every call, whether the view is new or recycled.
        holder.word.setText(word.getWeiyu_info());
        holder.detail.setText(word.getHanyu_info());
        return v;

    }
}
