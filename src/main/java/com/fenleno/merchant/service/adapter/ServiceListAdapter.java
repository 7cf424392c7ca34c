/*
 * Renders a vertical timeline of service records. Each row shows a time-and-title line and the
 * content text; SERVICE_DIARY records also get a horizontal strip of image URLs and a list of
 * "name：content" comment strings, fed into two nested adapters. Date headers, and the line joining
 * one dot to the next, are decided by comparing each record's create time with its neighbours, so
 * the list is expected to keep records of one day next to each other. Taps on images, comments and
 * the comment button all reach one OnListItemClickListener as a code plus the row position. Image
 * taps also store the tapped index in the public tappedImage field before the callback fires.
 */
package com.fenleno.merchant.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.entity.ServiceRecordList;
import com.fenleno.jicaolibrary.util.DateUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.interfaces.OnListItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ViewHolder> {

    /**
     * Assigned from the parent in onCreateViewHolder and null until then; onBindViewHolder and the
     * ViewHolder constructor both read it.
     */
    private Context context;

    private List<ServiceRecordList> items;

    /**
     * sdf1 formats date headers as year-month-day; sdf2 prefixes each title with the 24-hour
     * hour:minute of the create time.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

    private OnListItemClickListener onListItemClickListener;
    /**
     * Index of the last tapped image within a row's strip, written just before the code-2 callback
     * so the listener can read it; it is never reset between taps.
     */
    public int tappedImage;

    public ServiceListAdapter(List<ServiceRecordList> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must run before new ViewHolder below, because the holder's constructor builds its
        // LinearLayoutManagers from this field.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_service_detail_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only SERVICE_DIARY records show images, comments and the comment button; every other
        // record type takes the else branch, which applies the same date and line rules with those
        // parts hidden.
        if ("SERVICE_DIARY".equals(items.get(position).getServiceRecordResponse().getRecordType())) {
            holder.imageRecyclerView.setVisibility(View.VISIBLE);
            holder.tvCommentBtn.setVisibility(View.VISIBLE);
            holder.commentRecyclerView.setVisibility(View.VISIBLE);
            // The date header, line colour and dot are reset to defaults first because holders are
            // recycled; the position checks below only switch them on or clear them, so without
            // the reset a header or cleared line from an earlier row would carry over.
            holder.date.setVisibility(View.GONE);

            holder.tvLine.setBackgroundColor(Color.parseColor("#d4d4d4"));
            holder.tvDot.setBackground(context.getResources().getDrawable(R.drawable.icon_gray_circle));

            // The first row always gets the highlighted dot and a header, which reads 今天 when
            // DateUtil.isSameDay matches its create time with the current time and the sdf1 date
            // otherwise.
            if (position == 0) {
                holder.tvDot.setBackground(context.getResources()
                        .getDrawable(R.drawable.icon_primary_circle_service_list));
                holder.date.setVisibility(View.VISIBLE);
                if (DateUtil.isSameDay(items.get(position).getServiceRecordResponse().getCreateTime(),
                        new Date().getTime())) {
                    holder.date.setText("今天");
                } else {
                    holder.date.setText(sdf1.format(items.get(position).getServiceRecordResponse().getCreateTime()));
                }
                // getItemCount() <= 1 is tested first so position + 1 is never read on a one-item
                // list; the line is removed when there is no next row or the next row falls on
                // another day, so lines only join rows of one day.
                if (getItemCount() <= 1
                        || !DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position + 1).getServiceRecordResponse().getCreateTime())) {
                    holder.tvLine.setBackground(null);
                }
            } else if (position == (items.size() - 1)) {
                holder.tvLine.setBackground(null);
                if (!DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position - 1).getServiceRecordResponse().getCreateTime())) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(sdf1.format(items.get(position).getServiceRecordResponse().getCreateTime()));
                }
            } else {
                // Middle rows use both neighbours: the previous one decides the header, the next
                // one the line. With days A, A, B: row 0 shows a header and keeps its line, row 1
                // hides its header and drops its line because row 2 is B, and row 2 shows a B
                // header with no line.
                if (!DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position - 1).getServiceRecordResponse().getCreateTime())) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(sdf1.format(items.get(position).getServiceRecordResponse().getCreateTime()));
                }
                if (!DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position + 1).getServiceRecordResponse().getCreateTime())) {
                    holder.tvLine.setBackground(null);
                }
            }
            holder.title.setText(sdf2.format(items.get(position).getServiceRecordResponse().getCreateTime())
                    + " " + items.get(position).getServiceRecordResponse().getTitleDescribe());
            holder.describe.setText(items.get(position).getServiceRecordResponse().getContent());

            // A null picture list leaves the URL list empty, so the strip shows nothing instead of
            // a previous row's images.
            List<String> imageUrls = new ArrayList<>();
            List<ServiceRecordList.JoinsWorkPicList> joinsWorkPicList = items.get(position).getJoinsWorkPicList();
            if (joinsWorkPicList != null) {
                for (ServiceRecordList.JoinsWorkPicList picList : joinsWorkPicList) {
                    imageUrls.add(picList.getUrl());
                }
            }
            // setItems only swaps the nested adapter's list, so notifyDataSetChanged is what makes
            // the strip redraw.
            holder.serviceListImagesAdapter.setItems(imageUrls);
            holder.serviceListImagesAdapter.notifyDataSetChanged();
            // position is the value captured at this bind. Code 2 means an image was tapped;
            // its index pos1 is kept in tappedImage.
            holder.serviceListImagesAdapter.setOnItemClickListener((int pos1) -> {
                tappedImage = pos1;
                if (onListItemClickListener != null) {
                    onListItemClickListener.onListItemClickListener(2, position);
                }
            });

            List<String> commentTexts = new ArrayList<>();
            // Each comment becomes realName, a full-width colon, then content; a null or empty
            // child list gives an empty list, which clears comments left in a recycled holder.
            List<ServiceRecordList.ChildList> childList = items.get(position).getChildList();
            if (childList != null && childList.size() > 0) {
                for (ServiceRecordList.ChildList childList2 : childList) {
                    commentTexts.add(childList2.getRealName() + "：" + childList2.getContent());
                }
            }
            holder.serviceListCommentsAdapter.setItems(commentTexts);
            holder.serviceListCommentsAdapter.notifyDataSetChanged();
            // A comment tap at any index is reported as code 1 for this row, the same code the
            // comment button sends.
            holder.serviceListCommentsAdapter.setOnItemClickListener((int pos1) -> {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onListItemClickListener(1, position);
                }
            });
        } else {
            // Non-diary rows hide the nested lists but do not clear their adapters, which keep
            // what an earlier bind gave them.
            holder.imageRecyclerView.setVisibility(View.GONE);
            holder.tvCommentBtn.setVisibility(View.GONE);
            holder.commentRecyclerView.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.tvLine.setBackgroundColor(Color.parseColor("#d4d4d4"));
            holder.tvDot.setBackground(context.getResources().getDrawable(R.drawable.icon_gray_circle));

            if (position == 0) {
                holder.tvDot.setBackground(context.getResources()
                        .getDrawable(R.drawable.icon_primary_circle_service_list));
                holder.date.setVisibility(View.VISIBLE);
                if (DateUtil.isSameDay(items.get(position).getServiceRecordResponse().getCreateTime(),
                        new Date().getTime())) {
                    holder.date.setText("今天");
                } else {
                    holder.date.setText(sdf1.format(items.get(position).getServiceRecordResponse().getCreateTime()));
                }
                if (getItemCount() <= 1
                        || !DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position + 1).getServiceRecordResponse().getCreateTime())) {
                    holder.tvLine.setBackground(null);
                }
            } else if (position == (items.size() - 1)) {
                holder.tvLine.setBackground(null);
                if (!DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position - 1).getServiceRecordResponse().getCreateTime())) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(sdf1.format(items.get(position).getServiceRecordResponse().getCreateTime()));
                }
            } else {
                if (!DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position - 1).getServiceRecordResponse().getCreateTime())) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(sdf1.format(items.get(position).getServiceRecordResponse().getCreateTime()));
                }
                if (!DateUtil.isSameDay(
                        items.get(position).getServiceRecordResponse().getCreateTime(),
                        items.get(position + 1).getServiceRecordResponse().getCreateTime())) {
                    holder.tvLine.setBackground(null);
                }
            }
            holder.title.setText(sdf2.format(items.get(position).getServiceRecordResponse().getCreateTime())
                    + " " + items.get(position).getServiceRecordResponse().getTitleDescribe());
            holder.describe.setText(items.get(position).getServiceRecordResponse().getContent());
        }


        // Set on every bind, including rows where the button is GONE; it reports code 1 with the
        // position captured at this bind.
        holder.tvCommentBtn.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(1, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Non-static so its constructor can read the outer context; each holder owns one image adapter
     * and one comment adapter, created once and refilled on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView tvDot;
        TextView tvLine;
        TextView title;
        TextView describe;
        TextView tvCommentBtn;

        RecyclerView imageRecyclerView;
        RecyclerView commentRecyclerView;

        ServiceListImagesAdapter serviceListImagesAdapter;
        ServiceListCommentsAdapter serviceListCommentsAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            tvDot = itemView.findViewById(R.id.tv_dot);
            tvLine = itemView.findViewById(R.id.tv_line);
            title = itemView.findViewById(R.id.title);
            describe = itemView.findViewById(R.id.describe);
            tvCommentBtn = itemView.findViewById(R.id.tv_comment_btn);
            imageRecyclerView = itemView.findViewById(R.id.image_recycler_view);
            commentRecyclerView = itemView.findViewById(R.id.comment_recycler_view);

            // Images scroll horizontally and comments vertically; both adapters hold no items
            // until the first bind calls setItems.
            serviceListImagesAdapter = new ServiceListImagesAdapter();
            imageRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            imageRecyclerView.setAdapter(serviceListImagesAdapter);

            serviceListCommentsAdapter = new ServiceListCommentsAdapter();
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false));
            commentRecyclerView.setAdapter(serviceListCommentsAdapter);
        }
    }

    /**
     * Every call site checks this listener for null, so leaving it unset silences all callbacks.
     */
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

}
