/*
 * A dialog listing a fixed set of platform bank accounts in a RecyclerView. Each row of the
 * ACCOUNTS table becomes an AccountBean shown by AccountAdapter. A tap hands that bean to the
 * ChooseAccount callback and closes the dialog; the cancel view just closes it.
 */
package com.ec.peiqi.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.AccountAdapter;
import com.ec.peiqi.beans.AccountBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择平台收款账户，选中的账户交给 ChooseAccount
 */
public class CustomAccountDialog extends Dialog {

    /** 平台收款账户：开户行、户名、开户网点、账号 */
    private static final String[][] ACCOUNTS = {
            {"中国工商银行", "张三", "中国工商银行厚街支行", "6212  0000  0000  0000  000"},
            {"中国农业银行", "张三", "中国农业银行厚街支行", "6228  0000  0000  0000  000"},
    };

    /**
     * Everything is wired in the constructor, so the dialog is ready to show once it is
     * constructed.
     */
    public CustomAccountDialog(Activity context, final ChooseAccount chooseAccount) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_layout_account);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final AccountAdapter adapter = new AccountAdapter(context);
        recyclerView.setAdapter(adapter);
        List<AccountBean> list = new ArrayList<>();
        // Each ACCOUNTS row must have four entries in this order: bank name, holder name, branch
        // and account number, because they are read by index.
        for (String[] account : ACCOUNTS) {
            AccountBean bean = new AccountBean();
            bean.setBankName(account[0]);
            bean.setBankAccountName(account[1]);
            bean.setBannkArea(account[2]);
            bean.setBankNo(account[3]);
            list.add(bean);
        }
        // setNewData copies the list into the adapter and refreshes it.
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The position comes from BaseRecyclerAdapter, which never passes NO_POSITION, so
                // getItem is in range. The callback runs before the dialog closes.
                chooseAccount.getAccount(adapter.getItem(position));
                dismiss();
            }
        });
        // Cancel closes without calling ChooseAccount.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ChooseAccount {
        void getAccount(AccountBean bean);
    }
}
