/*
 * Lists the goods of a purchase being edited in the it_order_goods layout, each row with an
 * editable quantity field. convert rebinds that field's TextWatcher to the current item, so typed
 * quantities are reported through the EditListener as onSelected(item, text). The watcher is kept
 * in the field's tag under R.id.num so that the next bind can detach it. Taps on cut, plus and
 * delete are forwarded as item-child clicks.
 */
package com.fenleno.manager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.callback.EditListener;
import com.fenleno.manager.entity.PurchaseGoods;
import com.fenleno.manager.entity.Sku;
import com.fenleno.manager.view.NumberEditText;

import java.util.List;

public class EditPurchaseAdapter extends BaseQuickAdapter<PurchaseGoods, BaseViewHolder> {
    private EditListener editListener;
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_new_default_z)
            .error(R.mipmap.ic_new_default_z);

    public EditPurchaseAdapter(List<PurchaseGoods> data) {
        super(R.layout.it_order_goods, data);
    }

    /**
     * The listener is read on each text change, so it can be set before or after the list is
     * shown. While it is null, edits are not reported.
     */
    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseGoods item) {
        NumberEditText number = helper.getView(R.id.num);
        // The watcher of the item this row showed before goes first, so it reports no later text.
        number.removeTextChangedListener((TextWatcher) number.getTag(R.id.num));
        helper.addOnClickListener(R.id.cut).addOnClickListener(R.id.plus).addOnClickListener(R.id.delete)
                .setText(R.id.name, item.getGoodsName()).setText(R.id.num, item.getGoodsNumber() + "");
        TextView sku = helper.getView(R.id.info);
        sku.setText("");
        // Goods without SKU pairs show their info text instead.
        if (item.getMaps() == null) {
            sku.setText(String.format("%s", item.getInfo()));
        } else {
            for (Sku map : item.getMaps()) {
                sku.append(String.format("%s: %s;  ", map.getSkuKey(), map.getSkuValue()));
            }
        }
        // Places the cursor after the last digit, for example at position 2 for "12".
        number.setSelection(number.getText().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editListener != null) {
                    editListener.onSelected(item, number.getText());
                }
            }
        };
        number.addTextChangedListener(watcher);
        number.setTag(R.id.num, watcher);

        Glide.with(mContext).load(item.getWheelsImge()).apply(options)
                .into((ImageView) helper.getView(R.id.img));
    }
}
