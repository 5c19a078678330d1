/*
 * Feeds Wordeneity rows to a list view. Each row shows an entry's hanyu_info over its weiyu_info.
 * Tapping a row opens DictDetail with TYPE "dict" and the entry's id as a string, which DictDetail
 * uses to query the database.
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
import com.cynevel.translate.detail.DictDetail;
import com.cynevel.translate.eneity.Wordeneity;

import java.util.ArrayList;
import java.util.List;

public class DictAdapter extends ArrayAdapter<Wordeneity> {
    private List <Wordeneity>items = new ArrayList<Wordeneity>();
    private Activity activity;
    public DictAdapter(Activity activity, int textViewResourceId, List <Wordeneity>objects) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        // getView reads this list, which is the same one passed to the ArrayAdapter superclass;
        // the empty list from the field initializer is discarded.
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
        // A null convertView means a fresh row: inflate it and keep its two TextViews in a
        // ViewHolder on the tag, so a recycled row skips findViewById.
        if (v == null) {
            LayoutInflater vi = activity.getLayoutInflater();
            v = vi.inflate(R.layout.activity_items, null);
            holder = new ViewHolder();
            holder.word = (TextView) v.findViewById(R.id.weiyu);
            holder.detail = (TextView) v.findViewById(R.id.hanyu);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }
    
            // Set again on every call, because a recycled row must open the entry now at this
            // position, not the one it was built for.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(activity, DictDetail.class);
                    i.putExtra("TYPE","dict");
                    
                    i.putExtra("id", String.valueOf(word.getId()));
                    activity.startActivity(i);
                }
            });
        holder.word.setText(word.getHanyu_info());
        holder.detail.setText(word.getWeiyu_info());
      
        return v;

    }
}
