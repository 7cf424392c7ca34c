/*
 * Adapts wallet records for an AdapterView list, reusing AllTransactionRecordListAdapter.show so
 * rows look like those of the full record list. Each getView fills a new or recycled
 * item_wallet_record row and reports taps through OnRowClickListener.
 */
package com.fenleno.merchant.walet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.entity.RecordDetail;

import java.util.List;

/** The wallet's latest records as rows of a FixSizeStepView; a tap reports the row's position. */
public class RecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecordDetail.RowsBean> items;
    private OnRowClickListener listener;

    public RecordAdapter(Context context, List<RecordDetail.RowsBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnListItemClickListener(OnRowClickListener listener) {
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wallet_record, parent, false);
        // show sets all three texts every time, so nothing of a recycled row's earlier record is
        // left on it.
        AllTransactionRecordListAdapter.show(view, items.get(position));
        // The click listener is replaced on every getView, so a recycled row reports the position
        // it now shows, not the one it was built for.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRowClick(position);
            }
        });
        return view;
    }
}
