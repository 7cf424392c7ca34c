/*
 * Turns each points record into a list row and reuses a recycled row view when the ListView offers
 * one. It reads the list it was given on every call, so the owner's additions show after
 * notifyDataSetChanged.
 */
package com.fenleno.poinsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenleno.poinsmall.R;
import com.fenleno.poinsmall.http.entity.JifenDetailList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rows of points records: what it was for, when, and the points earned (+) or spent (-). */
public class JifenAdapter extends BaseAdapter {
    private final Context context;
    private final List<JifenDetailList.Rows> items;

    public JifenAdapter(Context context, List<JifenDetailList.Rows> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_jifen, parent, false);
        JifenDetailList.Rows row = items.get(position);
        ((TextView) view.findViewById(R.id.tv_remark)).setText(row.getRemark());
        ((TextView) view.findViewById(R.id.tv_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(row.getCreateTime())));
        ((TextView) view.findViewById(R.id.tv_points)).setText(
                ("INCOME".equals(row.getType()) ? "+" : "-") + row.getPoints());
        return view;
    }
}
