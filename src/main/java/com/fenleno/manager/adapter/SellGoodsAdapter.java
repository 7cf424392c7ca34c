/*
 * Edits the goods list of a new purchase or sale order. Each row shows the name, the info text,
 * the first image and an editable quantity, and cut, plus and delete clicks go to the child-click
 * listener. A TextWatcher on the quantity writes typed numbers back into the bound
 * GoodsSkuRequest. It then reports the change to the EditListener, if one is set.
 */
package com.fenleno.manager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.callback.EditListener;
import com.fenleno.manager.entity.GoodsSkuRequest;
import com.fenleno.manager.view.NumberEditText;

import java.util.List;

/**
 * 新建采购单、销售单,商品清单
 */
public class SellGoodsAdapter extends BaseQuickAdapter<GoodsSkuRequest, BaseViewHolder> {

    String TAG = this.getClass().getSimpleName();
    /**
     * Optional; afterTextChanged checks it for null before calling it.
     */
    EditListener editListener;

    public SellGoodsAdapter(List<GoodsSkuRequest> data) {
        super(R.layout.it_order_goods, data);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuRequest item) {
        // The current item is stored as the view's plain tag, so the watcher reads the item this
        // recycled row holds now.
        helper.getView(R.id.num).setTag(item);
        // The previous bind's watcher is kept under the R.id.num tag key. Removing it first stops
        // the setText below from firing a stale watcher and notifying the listener during binding.
        TextWatcher oldWatcher = (TextWatcher) helper.getView(R.id.num).getTag(R.id.num);
        if (oldWatcher != null) ((NumberEditText) helper.getView(R.id.num)).removeTextChangedListener(oldWatcher);

        helper.addOnClickListener(R.id.cut).addOnClickListener(R.id.plus).
                addOnClickListener(R.id.delete)
                .setText(R.id.name, item.getName())
                .setText(R.id.info, item.getInfo())
                .setText(R.id.num, "" + item.getGoodsNumber());
        // Only the first image URL is shown; an empty list makes get(0) throw.
        Glide.with(mContext).load(item.getImageUrls().get(0)).into((ImageView) helper.getView(R.id.img));
        NumberEditText num = (NumberEditText) helper.getView(R.id.num);
        // Moves the cursor to the end of the quantity text; for example, "12" puts it at position
        // 2.
        num.setSelection(num.getText().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Empty text changes no quantity but still reaches the listener.
            @Override
            public void afterTextChanged(Editable s) {
                // The typed quantity goes to the row's current item (the view's tag, as rows are
                // recycled); the listener gets a null first argument and the new text. A quantity
                // too large for an int puts back the item's last one.
                if (s.length() > 0) {
                    try {
                        ((GoodsSkuRequest) num.getTag()).setGoodsNumber(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        s.replace(0, s.length(), "" + ((GoodsSkuRequest) num.getTag()).getGoodsNumber());
                        return;
                    }
                }
                if (editListener != null) {
                    editListener.onSelected(null, s);
                }
            }
        };
        num.addTextChangedListener(watcher);
        // Stored under the R.id.num key so the next convert of this view can find and remove it
        // before adding a new one.
        num.setTag(R.id.num, watcher);
    }

}
