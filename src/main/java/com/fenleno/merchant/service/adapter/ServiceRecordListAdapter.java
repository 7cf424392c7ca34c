/*
 * Lists service orders as cards showing category, customer, time, address, a status label, a ring
 * progress indicator and a row of action buttons. At construction it takes the first resource of
 * type JOINS_WORK_ORDER from ResourceAllManager. That resource's Steppings turn an order's status
 * code into a label and a progress value, and through showBtn into the buttons allowed next. Card
 * and button taps go to one OnServiceRecordItemClickListener as (type, position, value): type 0
 * carries "0" for the card, "1" for a 联系 button and "2" for a 查看 button, and type 1 carries a
 * step. Without such a resource, bind never sets the status, ring or buttons.
 */
package com.fenleno.merchant.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.entity.NormalServiceRecord;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.interfaces.OnServiceRecordItemClickListener;
import com.fenleno.widget.RingProgressBar;
import com.fenleno.widget.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceRecordListAdapter extends RecyclerView.Adapter<ServiceRecordListAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null when no JOINS_WORK_ORDER resource exists, and onBindViewHolder then skips all
     * status handling.
     */
    private ResourceAll resource;
    private List<NormalServiceRecord> items;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private OnServiceRecordItemClickListener onListItemClickListener;

    /**
     * Unlike the other adapters, context is passed in here, so onCreateViewHolder and the
     * ViewHolder constructor can use it before any bind; the loop keeps only the first matching
     * resource.
     */
    public ServiceRecordListAdapter(Context context, List<NormalServiceRecord> items) {
        this.items = items;
        this.context = context;
        //做判断 服务管理的标记
        for (ResourceAll res : ResourceAllManager.getInstance(context).getResourceAll()) {
            if ("JOINS_WORK_ORDER".equals(res.getResourceType())) {
                resource = res;
                break;
            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_service_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //根据状态码显示按钮 状态
        holder.serviceCategoryName.setText(items.get(position).getServiceCategoryName());
        holder.customer.setText(items.get(position).getReservationName());
        holder.serviceTime.setText(sdf.format(items.get(position).getServiceTime()));
        holder.address.setText(items.get(position).getAddress());

        if (resource != null) {
            // Cleared first so a recycled holder shows nothing stale when no Steppings matches.
            holder.status.setText("");
            holder.ringProgressBar.setVisibility(View.VISIBLE);
            holder.ringProgressBar.update(0, "0%");
            holder.btnAdapter.setItems(new ArrayList<ResourceAll.Steppings>());
            holder.btnAdapter.notifyDataSetChanged();
            // The first Steppings whose code equals the order's status is used, and the loop then
            // breaks; if none matches, the cleared state set above remains.
            for (final ResourceAll.Steppings serviceSteppings : resource.getSteppings()) {
                if (serviceSteppings.getCode().equals(items.get(position).getStatus())) {
                    holder.status.setText(serviceSteppings.getName());

                    holder.ringProgressBar.setVisibility(View.VISIBLE);
                    // The number passed to update matches its label as a share of 360: 108/360 =
                    // 30%, 216/360 = 60%, and SOLVE uses the full 360 for 100%.
                    if ("IN_SERVICE".equals(serviceSteppings.getCode())
                            || "TO_BE_CONFIRMED".equals(serviceSteppings.getCode())
                            || "TO_BE_THE_FINAL".equals(serviceSteppings.getCode())
                            || "PASS_AUDIT".equals(serviceSteppings.getCode())) {
                        holder.ringProgressBar.update(108, "30%");
                    } else if ("WAIT_PAY".equals(serviceSteppings.getCode())
                            || "TO_EVALUATE".equals(serviceSteppings.getCode())) {
                        holder.ringProgressBar.update(216, "60%");
                    } else if ("SOLVE".equals(serviceSteppings.getCode())) {
                        holder.ringProgressBar.update(360, "100%");
                    } else if ("INVALID".equals(serviceSteppings.getCode())) {
                        holder.ringProgressBar.update(0, "0%");
                        holder.ringProgressBar.setVisibility(View.GONE);
                    } else {
                        holder.ringProgressBar.update(0, "0%");
                    }

                    // Declared final so the click lambda below reads exactly the buttons bound to
                    // this row.
                    final List<ResourceAll.Steppings> list = showBtn(resource, serviceSteppings);
                    holder.btnAdapter.setItems(list);
                    holder.btnAdapter.notifyDataSetChanged();
                    // Type-0 buttons are matched by label rather than index, and any other label
                    // is ignored; type 1 forwards the tapped button's step with the row position
                    // captured at this bind.
                    holder.btnAdapter.setOnListItemClickListener((int type, int pos) -> {
                        switch (type) {
                            case 0:
                                if (onListItemClickListener != null) {
                                    if ("联系".equals(list.get(pos).getName())) {    //联系
                                        onListItemClickListener.onListItemClickListener(
                                                0, position, "1");
                                    } else if ("查看".equals(list.get(pos).getName())) {    //查看
                                        onListItemClickListener.onListItemClickListener(
                                                0, position, "2");
                                    }
                                }
                                break;
                            case 1:
                                if (onListItemClickListener != null) {
                                    onListItemClickListener.onListItemClickListener(
                                            1,
                                            position, list.get(pos).getStep());
                                }
                                break;
                        }
                    });
                    break;
                }
            }
        }

        // The card sends "0", which the receiver can tell apart from the "1" and "2" sent by the
        // 联系 and 查看 buttons.
        holder.cardView.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(
                        0, position, "0");
            }
        });
    }

    //显示按钮的逻辑
    protected List<ResourceAll.Steppings> showBtn(ResourceAll resource, ResourceAll.Steppings serviceSteppings) {
        // The fixed 联系 and 查看 entries come first, then the next-step options in the order nextStep
        // lists them.
        List<ResourceAll.Steppings> list = new ArrayList<>();
        //联系, 查看
        if ("FOR_SERVICE".equals(serviceSteppings.getCode())
                || "ENGINEER_ON_THE_WAY".equals(serviceSteppings.getCode())
                || "IN_SERVICE".equals(serviceSteppings.getCode())) {
            ResourceAll.Steppings step1 = new ResourceAll.Steppings();
            step1.setName("联系");
            list.add(step1);
            ResourceAll.Steppings step2 = new ResourceAll.Steppings();
            step2.setName("查看");
            list.add(step2);
        } else if ("TO_BE_THE_FINAL".equals(serviceSteppings.getCode())
                || "SOLVE".equals(serviceSteppings.getCode())) {
            ResourceAll.Steppings step = new ResourceAll.Steppings();
            step.setName("查看");
            list.add(step);
        } else if ("TO_BE_CONFIRMED".equals(serviceSteppings.getCode())) {    //查看
            ResourceAll.Steppings step = new ResourceAll.Steppings();
            step.setName("查看");
            list.add(step);
            // Returning early means TO_BE_CONFIRMED never reads nextStep and shows only 查看.
            return list;
        }

        //获取nextStep
        String[] split = serviceSteppings.getNextStep().split(",");
        for (int i = 0; i < split.length; i++) {
            //根据step与每个step匹配
            for (ResourceAll.Steppings steppings : resource.getSteppings()) {
                // Only the first Steppings with that step and stepType OPTION is checked; if its
                // clientButtonType lacks this client's type, the step is dropped rather than
                // searched for further.
                if (split[i].equals(steppings.getStep()) && "OPTION".equals(steppings.getStepType())) {
                    // The client type is derived from this application's package name, so the
                    // buttons shown depend on which package is running.
                    if (steppings.getClientButtonType().contains(ClientTypeUtil.getClientTypeByResource(context.getPackageName()))) {
                        list.add(steppings);
                    }
                    break;
                }
            }
        }

        return list;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            ringProgressBar = itemView.findViewById(R.id.ring_progress_bar);
            serviceCategoryName = itemView.findViewById(R.id.tv_service_category_name);
            status = itemView.findViewById(R.id.status);
            customer = itemView.findViewById(R.id.customer);
            serviceTime = itemView.findViewById(R.id.service_time);
            address = itemView.findViewById(R.id.tv_address);

            // The dp sizes are converted with the outer context, which the adapter's constructor
            // already set.
            ringProgressBar.setTextSize(DensityUtil.dpToPx(context, 16));
            ringProgressBar.setStrokeWidth(DensityUtil.dpToPx(context, 5));

            // Each holder owns one button adapter for its lifetime, and onBindViewHolder replaces
            // that adapter's items on every bind.
            btnAdapter = new ServiceRecordListBtnAdapter();
            btnRecyclerView = itemView.findViewById(R.id.btn_recycler_view);
            btnRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            btnRecyclerView.setAdapter(btnAdapter);
        }
    }

    public void setOnListItemClickListener(OnServiceRecordItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }
}
