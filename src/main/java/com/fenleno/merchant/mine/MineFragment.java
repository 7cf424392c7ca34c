/*
 * Fills the inherited "mine" page with a fixed menu of entries. Each entry names an activity to
 * open. Every entry but the last passes a Class object; the about entry passes the class name as a
 * String. The inherited base fragment supplies the title, the arrow view and the menu list used
 * here.
 */
package com.fenleno.merchant.mine;

import android.view.View;

import com.fenleno.common.misc.AboutActivity;
import com.fenleno.common.user.MineBaseFragment;
import com.fenleno.merchant.R;
import com.fenleno.merchant.certification.CertificationActivity;
import com.fenleno.merchant.sales.SalesManagementActivity;
import com.fenleno.merchant.service.ServiceRecordActivity;
import com.fenleno.merchant.walet.WalletActivity;
import com.fenleno.poinsmall.JifenActivity;
import com.fenleno.voucher.VoucherlistsActivity;
import com.fenleno.widget.entity.MenuItem;

public class MineFragment extends MineBaseFragment {

    @Override
    public void initData() {
        setTitle(R.string.mine);
        // The inherited arrow view is hidden before any menu entries are added.
        tvArrow.setVisibility(View.GONE);

        lmvMine.addMenu(new MenuItem("我的预约", ServiceRecordActivity.class, 0, 0, true));
        lmvMine.addMenu(new MenuItem("我的钱包", WalletActivity.class, 0, 0, true));
        lmvMine.addMenu(new MenuItem("我的卡包", VoucherlistsActivity.class, 0, 0));
        lmvMine.addMenu(new MenuItem("营销管理", SalesManagementActivity.class, 0, 0, true));
        lmvMine.addMenu(new MenuItem("我的积分", JifenActivity.class, 0, 0, true));
        lmvMine.addMenu(new MenuItem("实名认证", CertificationActivity.class, 0, 0, true));
        // Passes AboutActivity by its class name String rather than the Class object, and sets the
        // final flag to false, unlike most entries above.
        lmvMine.addMenu(new MenuItem("关于慧家助手", AboutActivity.class.getName(), 0, 0, false));
    }
}
