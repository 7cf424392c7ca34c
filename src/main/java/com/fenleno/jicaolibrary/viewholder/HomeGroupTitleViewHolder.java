/*
 * Binds a group title row. The optional click listener on HomeGroupTitle decides two things:
 * whether the whole row is clickable and whether the "more" label is shown.
 */
package com.fenleno.jicaolibrary.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.R2;
import com.fenleno.jicaolibrary.base.BaseViewHolder;
import com.fenleno.jicaolibrary.entity.HomeGroupTitle;

public class HomeGroupTitleViewHolder extends BaseViewHolder<HomeGroupTitle> {


    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_more)
    TextView tvMore;

    public HomeGroupTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindHolder(HomeGroupTitle title, int position) {
        tvTitle.setText(title.getText());
        // Clearing the listener matters because holders are recycled and would otherwise keep a
        // previous title's listener. INVISIBLE, unlike GONE, keeps the label's space, so titles
        // line up either way.
        if (null == title.getListener()) {
            itemView.setOnClickListener(null);
            tvMore.setVisibility(View.INVISIBLE);
        } else {
            itemView.setOnClickListener(title.getListener());
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns its argument unchanged.
     */
    public static String getSubTitle(String title) {
        return title;
    }
}
