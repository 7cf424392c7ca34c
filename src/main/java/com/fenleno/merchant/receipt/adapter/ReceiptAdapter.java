/*
 * Shows receipt rows in a RecyclerView, inflating receipt_list_item for each row and filling a
 * ButterKnife-bound holder with customer name, status, address, service and total amount. Label
 * and value lines are built as HTML, with the value in a darker font colour. Taps on a row's
 * confirm and view buttons go to one listener set through setOnclickLinstener, as tag 0 or 1 plus
 * the bound position. The constructor keeps the caller's list reference, so the caller changes
 * that list and then notifies the adapter.
 */
package com.fenleno.merchant.receipt.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.merchant.R;
import com.fenleno.merchant.receipt.entity.Receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument, which may be null; getItemCount reports zero rows in
     * that case.
     */
    private List<Receipt.RowsBean> items = new ArrayList<>();

    private OnclickLinstener onclickLinstener;

    public ReceiptAdapter(List<Receipt.RowsBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // For a reservation name "Li", the string becomes the label, a full-width colon, then
        // <font color="#333333">Li</font>, which Html.fromHtml renders with only the name
        // coloured.
        holder.userName.setText(Html.fromHtml(String.format(Locale.getDefault(),"%s：<font color=\"#333333\">%s</font>","客户姓名",items.get(position).getReservationName())));
        // An empty status, or one other than UNPAID or RECEIVED, shows no state text and hides the
        // confirm button.
        holder.state.setText("");
        holder.confirmReceipt.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(items.get(position).getStatus())){
            // The comparison is exact and case-sensitive, so a status such as "unpaid" falls
            // through to the blank, hidden state set above.
            if (items.get(position).getStatus().equals("UNPAID")){
                holder.state.setText("未收款");
                holder.confirmReceipt.setVisibility(View.VISIBLE);
            }else if (items.get(position).getStatus().equals("RECEIVED")){
                holder.state.setText("已收款");
                holder.confirmReceipt.setVisibility(View.GONE);
            }
        }
        holder.address.setText(items.get(position).getAddress());
        holder.serviceName.setText(Html.fromHtml(String.format(Locale.getDefault(),"%s：<font color=\"#333333\">%s</font>","服务项目",items.get(position).getServiceItemName())));
        // %.2f needs getTotalMoney to yield a float or double, boxed or not; 12.5 shows as 12.50
        // and 3 as 3.00.
        holder.receiptPrice.setText(Html.fromHtml(String.format(Locale.getDefault(),"%s：<font color=\"#333333\">%.2f</font>","收款总金额",items.get(position).getTotalMoney())));

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the position is the one captured when this row was bound.
        holder.confirmReceipt.setOnClickListener(v -> {
            if (onclickLinstener != null){
                onclickLinstener.onclickLinstener(0,position);
            }
        });

        holder.seeRceipt.setOnClickListener(v -> {
            if (onclickLinstener != null){
                onclickLinstener.onclickLinstener(1,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.service_name)
        TextView serviceName;
        @BindView(R.id.receipt_price)
        TextView receiptPrice;
        @BindView(R.id.confirm_receipt)
        TextView confirmReceipt;
        @BindView(R.id.see_rceipt)
        TextView seeRceipt;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through ReceiptAdapter$ViewHolder_ViewBinding; a
            // missing or wrongly typed view throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnclickLinstener(OnclickLinstener onclickLinstener) {
        this.onclickLinstener = onclickLinstener;
    }

    public interface OnclickLinstener{
        /**
         * tag is 0 for the confirm button and 1 for the view button; i is the position the row was
         * bound with.
         */
        void onclickLinstener(int tag, int i);
    }
}
