/*
 * Renders each delivery sheet as a card with distributor, contact, creation time, address and
 * status. Each card has a ring progress bar and a horizontal row of action buttons chosen by the
 * sheet's status. onBindViewHolder builds the button names and hands them to the holder's own
 * button adapter. It forwards button taps and card taps to the one listener set through
 * setOnListItemClickListener, passing type 0, the row position, and either the button name or "0"
 * for the card.
 */
package com.fenleno.merchant.delivery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.entity.DeliverySheet;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.adapter.ServiceRecordListBtnAdapter;
import com.fenleno.merchant.service.interfaces.OnServiceRecordItemClickListener;
import com.fenleno.widget.RingProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DeliveryRecordListAdapter extends RecyclerView.Adapter<DeliveryRecordListAdapter.ViewHolder> {
    private List<DeliverySheet> items;
    private Context context;
    /**
     * A single formatter, shared by every bind, turns millisecond timestamps into minute-precision
     * text in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnServiceRecordItemClickListener onListItemClickListener;

    public DeliveryRecordListAdapter(List<DeliverySheet> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_record, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.serviceCategoryName.setText(items.get(i).getDistributorName());
        viewHolder.customer.setText(items.get(i).getContactsName());
        // The value passed to format is a Long, which SimpleDateFormat reads as milliseconds since
        // the epoch.
        viewHolder.serviceTime.setText(sdf.format(Long.valueOf(items.get(i).getCreateTime())));

        // Visibility is set on every bind because holders are recycled between rows.
        viewHolder.ringProgressBar.setVisibility(View.VISIBLE);
        viewHolder.status.setText(items.get(i).getDeliverySattus().getName());
        viewHolder.address.setText(items.get(i).getAddress());

        // This local list hides the items field, which is why the switch below reads this.items.
        // Every status starts with the view button.
        List<ResourceAll.Steppings> items = new ArrayList<>();
        ResourceAll.Steppings steppings1 = new ResourceAll.Steppings();
        steppings1.setName("查看");
        items.add(steppings1);
        // The ring's first argument is an angle out of 360, so 324 is 90% of a full circle and 108
        // is 30%. A status with no case here adds no extra buttons and leaves the ring as the
        // recycled holder last drew it.
        switch (this.items.get(i).getDeliverySattus()) {
            case COMPLETE://完成

                viewHolder.ringProgressBar.update(360,"100%");
                break;
            case WAIT_PAY://待支付

                viewHolder.ringProgressBar.update(324,"90%");
                break;
            case TO_BE_RECEIVED:

                viewHolder.ringProgressBar.update(288,"80%");
                break;
            // Once out for delivery, the only action added is arrival.
            case DISTRIBUTION://配送中(已出发)

                viewHolder.ringProgressBar.update(216,"60%");
                ResourceAll.Steppings steppings7 = new ResourceAll.Steppings();
                steppings7.setName("到达");
                items.add(steppings7);
                break;
            // Once accepted, the card offers contact, navigation and departure.
            case TO_BE_DELIVERED://待配送(已接单)

                viewHolder.ringProgressBar.update(108,"30%");
                ResourceAll.Steppings steppings2 = new ResourceAll.Steppings();
                steppings2.setName("联系");
                items.add(steppings2);
                ResourceAll.Steppings steppings3 = new ResourceAll.Steppings();
                steppings3.setName("导航");
                items.add(steppings3);
                ResourceAll.Steppings steppings4 = new ResourceAll.Steppings();
                steppings4.setName("出发");
                items.add(steppings4);
                break;
            // A sheet that has not been accepted shows an empty ring and offers contact,
            // navigation and accepting.
            case WAIT_ACCEPTED://待接单
                viewHolder.ringProgressBar.update(0,"0%");
                ResourceAll.Steppings steppings5 = new ResourceAll.Steppings();
                steppings5.setName("联系");
                items.add(steppings5);
                ResourceAll.Steppings steppings6 = new ResourceAll.Steppings();
                steppings6.setName("导航");
                items.add(steppings6);
                ResourceAll.Steppings steppings8 = new ResourceAll.Steppings();
                steppings8.setName("接单");
                items.add(steppings8);
                break;
        }
        // The button list is replaced and redrawn on every bind, so a recycled holder never shows
        // the previous row's buttons.
        viewHolder.btnAdapter.setItems(items);
        viewHolder.btnAdapter.notifyDataSetChanged();
        // Each tap reports the bind-time position i and the tapped button's name; the listener's
        // owner decides what to do by that name.
        viewHolder.btnAdapter.setOnListItemClickListener((view, childPosition) -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(0, i, items.get(childPosition).getName());
            }
        });
        // A tap on the card itself sends "0" as the name, which matches none of the button names.
        viewHolder.cardView.setOnClickListener(v -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(0, i, "0");
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null == items) ? 0 : items.size();
    }

    /**
     * Only one listener is kept; setting another replaces it, and with null set, taps do nothing.
     */
    public void setOnListItemClickListener(OnServiceRecordItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        RingProgressBar ringProgressBar;
        TextView serviceCategoryName;
        TextView status;
        TextView customer;
        TextView serviceTime;
        TextView address;
        RecyclerView btnRecyclerView;
        ServiceRecordListBtnAdapter btnAdapter;

        /**
         * The holder looks up its views by id and sizes the ring's text and stroke. It also gives
         * each row its own button adapter, so rows never share a button list.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            ringProgressBar = itemView.findViewById(R.id.ring_progress_bar);
            serviceCategoryName = itemView.findViewById(R.id.tv_service_category_name);
            status = itemView.findViewById(R.id.status);
            customer = itemView.findViewById(R.id.customer);
            serviceTime = itemView.findViewById(R.id.service_time);
            address = itemView.findViewById(R.id.tv_address);

            ringProgressBar.setTextSize(36);
            ringProgressBar.setStrokeWidth(15);

            btnAdapter = new ServiceRecordListBtnAdapter();

            btnRecyclerView = itemView.findViewById(R.id.btn_recycler_view);
            // This uses the adapter's context field, which onCreateViewHolder sets before it
            // builds a holder; a holder built before that would get a null context.
            btnRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            btnRecyclerView.setAdapter(btnAdapter);
        }
    }
}
