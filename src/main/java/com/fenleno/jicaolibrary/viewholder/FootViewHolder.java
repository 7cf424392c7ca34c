/*
 * Footer row for a RecyclerView list. Once loading has finished, it hides the progress spinner and
 * then shows a built-in message, shows the caller's text, or hides the whole row.
 */
package com.fenleno.jicaolibrary.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.R2;

public class FootViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_footer)
    TextView tvFooter;

    public FootViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * This only acts when loadMore is true. With false, no view is touched.
     */
    public void bind(boolean loadMore, String text) {
        if (loadMore) {
            progressBar.setVisibility(View.GONE);
            // A null text selects the built-in end-of-list message. An empty string hides the
            // entire row. Any other text is shown as given.
            if (null == text)
                tvFooter.setText("- 没有更多了 -");
            else if (TextUtils.isEmpty(text)) {
                itemView.setVisibility(View.GONE);
            } else
                tvFooter.setText(text);
        }
    }
}
