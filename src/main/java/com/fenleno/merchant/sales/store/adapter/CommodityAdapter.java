/*
 * Shows goods as rows with a picture, name, type, brand, classification, three prices and unit.
 * Each row also has an edit button and either a delete or an add button, chosen by the item's sale
 * status. Clicks on the row and on the three buttons go to one listener as an action code plus the
 * bound position. The delete and add buttons also swap themselves at once, before the listener
 * runs.
 */
package com.fenleno.merchant.sales.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.GoodsInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {
    private ArrayList<GoodsInfo.RowsBean> arrayList = new ArrayList<>();
    private OnListItemClickListener onListItemClickListener;
    private Context context;
    /**
     * One flag serves the whole adapter, not each row. Delete sets it false and add sets it true;
     * each row swaps its own buttons by their visibility.
     */
    private boolean flag = true;

    public CommodityAdapter(Context context, ArrayList<GoodsInfo.RowsBean> arrayList) {
        // The caller's list is kept by reference, so items it adds or removes show only after the
        // caller notifies the adapter.
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commodity_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        Picasso.with(context)
                .load(arrayList.get(i).getImgUrl())
                .into(viewHolder.comImg);
        viewHolder.comName.setText(arrayList.get(i).getName());
        viewHolder.comMsg.setText(arrayList.get(i).getType());
        viewHolder.brand.setText(arrayList.get(i).getBrandName());
        // Joins the two classification names with the separator, so first A and second B show as
        // A、B; a null name appears as the text null.
        viewHolder.type.setText(arrayList.get(i).getFirstClassifyName() + "、" +
                arrayList.get(i).getSecondClassifyName()
        );
        // Appending an empty string turns each price into text, so the CharSequence form of
        // setText runs; a bare int there would be taken as a resource id.
        viewHolder.m_price.setText(arrayList.get(i).getMerchantPrice() + "");
        viewHolder.e_price.setText(arrayList.get(i).getEngineerPrice() + "");
        viewHolder.x_price.setText(arrayList.get(i).getConsumerPrice() + "");
        viewHolder.unit.setText(arrayList.get(i).getUnit());
        // SOLD_IN shows delete and SOLD_OUT shows add. Any other status leaves both buttons as the
        // recycled holder had them, and a null status throws here.
        if (arrayList.get(i).getGoodsStatus().equals("SOLD_IN")) {
            viewHolder.add.setVisibility(View.GONE);
            viewHolder.delete.setVisibility(View.VISIBLE);
        } else if (arrayList.get(i).getGoodsStatus().equals("SOLD_OUT")) {
            viewHolder.add.setVisibility(View.VISIBLE);
            viewHolder.delete.setVisibility(View.GONE);
        }
        // Action codes sent to the listener are 0 for the row, 1 for edit, 2 for delete and 3 for
        // add. Each lambda captures the position from this bind, which stays correct only until
        // the list changes and the rows rebind.
        viewHolder.rcView.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(0, i);
            }
        });
        viewHolder.edit.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(1, i);
            }
        });
        viewHolder.delete.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                // With no listener set nothing changes. Otherwise the buttons swap before the
                // listener hears code 2, so the row shows add whatever the listener then does.
                if (viewHolder.delete.getVisibility() == View.VISIBLE) {
                    viewHolder.add.setVisibility(View.VISIBLE);
                    viewHolder.delete.setVisibility(View.GONE);
                    flag = false;
                }
                onListItemClickListener.onListItemClickListener(2, i);

            }
        });
        viewHolder.add.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                if (viewHolder.add.getVisibility() == View.VISIBLE) {
                    viewHolder.delete.setVisibility(View.VISIBLE);
                    viewHolder.add.setVisibility(View.GONE);
                    flag = true;
                }
                onListItemClickListener.onListItemClickListener(3, i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind reads it.
        return arrayList == null ? 0 : arrayList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.com_img)
        ImageView comImg;
        @BindView(R.id.com_name)
        TextView comName;
        @BindView(R.id.com_msg)
        TextView comMsg;
        @BindView(R.id.edit)
        TextView edit;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.rcView)
        LinearLayout rcView;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.m_price)
        TextView m_price;
        @BindView(R.id.e_price)
        TextView e_price;
        @BindView(R.id.x_price)
        TextView x_price;
        @BindView(R.id.unit)
        TextView unit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * a is the action code from onBindViewHolder, 0 to 3; position is the adapter position at bind
     * time.
     */
    public interface OnListItemClickListener {
        void onListItemClickListener(int a, int position);
    }
}
